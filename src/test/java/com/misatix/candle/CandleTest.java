/*
 * Boots the app the way the launcher would and checks its behaviour end to end under Robolectric.
 * The launch intent names the activity class, setup() drives it to resumed, and idling the main
 * Looper in fake time runs the engine's 16 ms frames, timers and modifiers. Touches go through the
 * render view and keys through the activity, while sprites, scene, ads and the sound pool are read
 * by reflection. The blow tests feed the shared BlowManager through ShadowAudioRecord. After each
 * test the activity is paused and the audio source cleared.
 */
package com.misatix.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

/** The app's jobs, from the manifest's launcher intent on, through touches, keys and time. */
@RunWith(RobolectricTestRunner.class)
public class CandleTest {
	private ActivityController<? extends Activity> controller;
	private candle activity;
	private Sprite fire;
	private Sprite candleSprite;
	private Scene scene;

	@Before
	public void startFromLauncher() throws Exception {
		// The class comes from the manifest's launcher intent rather than a class literal, so the
		// test boots whatever activity the manifest names.
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.misatix.candle");
		controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup();
		// The cast fails if the launcher activity is not candle.
		activity = (candle) controller.get();
		// Runs about three 16 ms frames before the fields are read.
		idle(50);
		fire = field("mFire");
		candleSprite = field("mCandle");
		scene = field("mScene");
	}

	@After
	public void pause() {
		controller.pause();
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void startShowsCandleFlameExitBoardAndAds() {
		assertSame(scene, activity.getEngine().getScene());
		// The flame starts at y 32 and the exit board at y -200, above the 480-high camera.
		assertEquals(32, fire.getY(), 0);
		// The flame sits in the scene's last child and the candle in its first, so the scene
		// updates the candle's layer before the flame's.
		assertSame(scene.getLastChild(), fire.getParent());
		assertSame(scene.getFirstChild(), candleSprite.getParent());
		assertEquals(-200, this.<Sprite>field("menuBoardSprite").getY(), 0);
		final ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(content.getChildAt(0), candle.adView.getParent());
		// True because the stub marks an interstitial loaded as soon as loadAd is called.
		assertTrue(this.<InterstitialAd>field("interstitialAd").isLoaded());
	}

	@Test
	public void tapOnFlamePutsItOut() {
		// (160, 100) is on the flame. The 300 ms lets the put-out run its course.
		tap(160, 100);
		idle(300);
		assertFlameOut();
		// Once the flame is out, the candle becomes touchable so it can be relit.
		assertTrue(scene.getTouchAreas().contains(candleSprite));
	}

	@Test
	public void tapOnCandleRelightsFlame() {
		tap(160, 100);
		idle(300);
		// (160, 400), lower on screen than the flame, hits the candle.
		tap(160, 400);
		idle(300);
		assertEquals(130, fire.getX(), 0);
		assertEquals(32, fire.getY(), 0);
		assertTrue(fire.getScaleX() >= 0.94f);
		// After relighting, the flame is again the only touch area.
		assertEquals(Arrays.asList(fire), scene.getTouchAreas());
	}

	@Test
	public void blowPutsOutOnlyLitFlame() throws Exception {
		final AtomicInteger level = new AtomicInteger();
		final AtomicInteger reads = new AtomicInteger();
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
				Arrays.fill(audioData, offset, offset + size, (short) level.get());
				reads.incrementAndGet();
				return size;
			}
		});
		// Three reads of silence first, so the sampler has a quiet level before the blow.
		awaitReads(reads);
		// -19200 is 75 × -256, in the level scale that BlowManagerTest uses.
		level.set(-19200);
		awaitReads(reads);
		idle(300);
		assertFlameOut();
		assertEquals(1, fire.getScaleX(), 0);

		// A second quiet-then-blow cycle with the flame already out. Nothing moves, no new
		// particle system is added (still 3 children) and the sound count stays at 1.
		level.set(0);
		awaitReads(reads);
		level.set(-19200);
		awaitReads(reads);
		idle(300);
		assertEquals(1200, fire.getX(), 0);
		assertEquals(3, scene.getChildCount());
		assertEquals(1, soundsPlayed());
	}

	@Test
	public void pauseStopsBlowListening() {
		controller.pause();
		// Reads the app's shared manager, so the pause must have removed the activity there.
		assertFalse(blowListeners().contains(activity));
		controller.resume();
		assertTrue(blowListeners().contains(activity));
	}

	@Test
	public void backSlidesExitMenuInAndNoSlidesItOut() {
		back();
		// 2100 ms gives the menu and game board time to finish sliding.
		idle(2100);
		assertEquals(140, this.<Sprite>field("menuBoardSprite").getY(), 0);
		assertEquals(5, this.<Entity>field("gameboard").getY(), 0);
		// False because the interstitial was shown as the menu came in, and the stub clears loaded
		// on show.
		assertFalse(this.<InterstitialAd>field("interstitialAd").isLoaded());
		assertFalse(blowListeners().contains(activity));

		// (247, 254) is the button the test name calls No; (73, 254), used below, is Yes.
		tap(247, 254);
		idle(1100);
		assertEquals(-200, this.<Sprite>field("menuBoardSprite").getY(), 0);
		assertEquals(-128, this.<Entity>field("gameboard").getY(), 0);
	}

	@Test
	public void yesFinishesActivity() {
		back();
		idle(2100);
		tap(73, 254);
		idle(50);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameIconOpensItsStorePage() {
		back();
		idle(2100);
		tap(96, 100);
		// Robolectric records started activities, so the store intent is read without leaving the
		// app.
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.holiday.piano", started.getDataString());
	}

	@Test
	public void explodeThrowsParticlesOutwardAndEnds() {
		// Adds an explosion at the camera centre (160, 240). It is expected to become the scene's
		// last child.
		candle.addExplode(160, 240, field("mParticleSmokeTextureRegion"), scene);
		final ParticleSystem explosion = (ParticleSystem) scene.getLastChild();
		idle(500);
		assertTrue(explosion.getChildCount() > 0);
		for (int i = 0; i < explosion.getChildCount(); i++) {
			final Particle particle = (Particle) explosion.getChild(i);
			final float dx = particle.getX() - 160;
			final float dy = particle.getY() - 240;
			final float vx = particle.getPhysicsHandler().getVelocityX();
			final float vy = particle.getPhysicsHandler().getVelocityY();
			// Every particle moves at 65 × 0.5 = 32.5 units a second.
			assertEquals(65 * 0.5f, Math.hypot(vx, vy), 0.01);
			// The cosine between velocity and offset from (160, 240) is 1 within 1e-4, so each
			// particle moves straight outward.
			assertEquals(1, (vx * dx + vy * dy) / Math.hypot(dx, dy) / Math.hypot(vx, vy), 1e-4);
		}
		// At 1100 ms in total the spawning count is taken. At 1900 ms no new particles have come,
		// but the system is still attached. By 2100 ms it is detached and empty.
		idle(600);
		final int spawned = explosion.getChildCount();
		idle(800);
		assertEquals(spawned, explosion.getChildCount());
		assertSame(scene, explosion.getParent());
		idle(200);
		assertNull(explosion.getParent());
		assertEquals(0, explosion.getChildCount());
	}

	/**
	 * Out means the flame is moved to (1200, 1200), far outside the 320x480 camera, and dropped
	 * from the touch areas. An explosion is added last and the fire-off sound plays once.
	 */
	private void assertFlameOut() {
		assertEquals(1200, fire.getX(), 0);
		assertEquals(1200, fire.getY(), 0);
		assertFalse(scene.getTouchAreas().contains(fire));
		assertTrue(scene.getLastChild() instanceof ParticleSystem);
		assertEquals(1, soundsPlayed());
	}

	private <T> T field(final String name) {
		return ReflectionHelpers.getField(activity, name);
	}

	private void idle(final long millis) {
		// Advances Robolectric's fake clock and runs everything due on the main Looper, including
		// the engine's posted frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Touches the render view where the 320x480 camera point (x, y) shows. */
	private void tap(final float x, final float y) {
		final View view = field("mRenderSurfaceView");
		// The inverse of Engine.onTouch's mapping: on a 640x960 view, (160, 100) becomes (320,
		// 200), and 320 × 320 / 640 maps back to 160.
		final float viewX = x * view.getWidth() / 320;
		final float viewY = y * view.getHeight() / 480;
		final long now = SystemClock.uptimeMillis();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
		}
		// 20 ms covers one 16 ms frame, so touches queued for the update thread are handled before
		// the test goes on.
		idle(20);
	}

	private void back() {
		// A full press, down then up, as a real key gives it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private int soundsPlayed() {
		final Sound sound = ReflectionHelpers.getStaticField(candle.class, "sFireOff");
		final SoundPool pool = ReflectionHelpers.getField(sound, "mSoundPool");
		// Counts plays recorded by Robolectric's SoundPool shadow on the pool behind sFireOff,
		// since the Sound stub plays through that pool.
		return ReflectionHelpers.<List<?>>getField(Shadow.extract(pool), "playedSounds").size();
	}

	private static Vector<?> blowListeners() {
		// The shared instance's listener Vector, the one the activity registers with.
		return ReflectionHelpers.getField(BlowManager.getInstance(), "listeners");
	}

	/** Waits for three more reads: by then the sampling thread has acted on the level last set. */
	private static void awaitReads(final AtomicInteger reads) throws InterruptedException {
		// Three reads past the current count, bounded by a 5 s deadline so a stalled sampler
		// cannot hang the test.
		final int target = reads.get() + 3;
		final long deadline = System.currentTimeMillis() + 5000;
		while (reads.get() < target && System.currentTimeMillis() < deadline) {
			Thread.sleep(1);
		}
	}
}
