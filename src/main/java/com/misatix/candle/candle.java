/*
 * Runs a portrait candle game: a flame sprite sits on a candle and goes out when the user taps it
 * or when the blow listener reports a blow, and a tap on the candle relights it. onLoadResources
 * fills the texture regions and the sound, and onLoadScene then builds the candle, starts the
 * looping flame animation and calls createHUD for the exit menu, the ten store tiles and the
 * bottom strip. Whether the flame is lit is carried by its position (parked at 1200 when out) and
 * by which of the two sprites is a registered touch area. The back key toggles the exit menu,
 * which also shows a full-screen ad. Blow detection runs from onResumeGame until onPauseGame or a
 * back-key press.
 */
package com.misatix.candle;

import android.content.Intent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class candle extends BaseGameActivity implements Scene.IOnSceneTouchListener,
		Scene.IOnAreaTouchListener, OnBlowListener {
	// // Constants ////
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Reused for every atlas in onLoadResources. Each atlas is handed to the texture manager
	 * before the field is reassigned, so afterwards it refers only to the last one (the bottom
	 * strip).
	 */
	private Texture mBitmapTextureAtlas;
	private TextureRegion mCandleTextureRegion;
	private TextureRegion mParticleFireTextureRegion;
	private TextureRegion mParticleSmokeTextureRegion;
	private TextureRegion mBottomTextureRegion;
	// // Fields ////
	private Camera mCamera;
	private Scene mScene;
	private Sprite mCandle, mFire;
	private PhysicsWorld mPhysicsWorld;
	private IEntityModifier mBreathingModifier;
	private IEntityModifier mExtinguishModifier;
	private IEntityModifier mRelightModifier;
	/**
	 * Pivot height used to shrink the flame when it is tapped out, kept so that the candle-tap
	 * relight branch can reuse it.
	 */
	private float mScaleCenterY;
	private TextureRegion mMenuBoardTextureRegion;
	private TextureRegion mNoTextureRegion;
	private TextureRegion mYesTextureRegion;
	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private Sprite mGame1;
	private TextureRegion mGame1TextureRegion;
	private TextureRegion mGame2TextureRegion;
	private Sprite mGame2;
	private HUD hud;
	/**
	 * Transparent 320x128 holder for the ten 64x64 store tiles, laid out in two rows of five. It
	 * is parked at y -128, just above the screen, until showExitMenu slides it down.
	 */
	private Rectangle gameboard;
	private TextureRegion mGame3TextureRegion;
	private Sprite mGame3;
	private TextureRegion mGame4TextureRegion;
	private Sprite mGame4;
	private TextureRegion mGame5TextureRegion;
	private Sprite mGame5;
	private TextureRegion mGame6TextureRegion;
	private TextureRegion mGame7TextureRegion;
	private Sprite mGame6;
	private Sprite mGame7;
	private TextureRegion mGame10TextureRegion;
	private Sprite mGame10;
	private TextureRegion mGame9TextureRegion;
	private Sprite mGame9;
	private TextureRegion mGame8TextureRegion;
	private Sprite mGame8;
	/**
	 * Non-null only while this activity is registered as a blow listener; onPauseGame and the back
	 * key reset it to null so that the shutdown runs only once.
	 */
	private BlowManager blow_manager = null;
	private Intent intent;
	private static final String FULLAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
	public static AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * Created with the activity, so its runnables run on the main thread. Touch handlers run on
	 * the update thread (see onLoadEngine), and the yes button posts through this handler to move
	 * finish() onto the main looper.
	 */
	private final Handler exitHandler = new Handler();
	/**
	 * True between showExitMenu and hideExitMenu; onBackPressed reads it to decide which of the
	 * two to call.
	 */
	private boolean isexitmenushowed = false;

	/**
	 * Ad objects are driven from the main thread, so the check and the show are wrapped in
	 * runOnUiThread. If no ad has finished loading, the call does nothing and the exit menu still
	 * appears.
	 */
	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Check if ad was loaded and then display the ad
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

	/**
	 * Requests an interstitial on the main thread. It relies on interstitialAd having been created
	 * in onSetContentView, and onLoadScene calls it once so that an ad can be ready by the time
	 * the exit menu opens.
	 */
	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Create ad request
				AdRequest adRequest = new AdRequest.Builder().build();
				// Begin loading ad
				interstitialAd.loadAd(adRequest);
			}
		});
	}

	/**
	 * Replaces the engine's default content view with a RelativeLayout that holds the GL surface
	 * and a smart banner. It uses mEngine, so onLoadEngine must already have run.
	 */
	@Override
	protected void onSetContentView() {
		final RelativeLayout mainLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams mainLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(FULLAD_UNIT_ID);

		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

		// The base class expects mRenderSurfaceView to be set, and the engine renders into it only
		// once it is attached as the renderer.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);

		// Keeps the base class's surface size, which follows the ratio policy, and centres it, so
		// any letterbox bars fall evenly on both sides.
		final RelativeLayout.LayoutParams renderSurfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		renderSurfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// Starts from a copy of the surface parameters, then overrides the width and height so the
		// banner spans the full width at its natural height, pinned to the bottom.
		final RelativeLayout.LayoutParams admobLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		admobLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		admobLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		admobLayoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
		
		mainLayout.addView(mRenderSurfaceView, renderSurfaceViewLayoutParams);
		mainLayout.addView(adView, admobLayoutParams);// AdView over the bottom of the OpenGL view
		
		setContentView(mainLayout, mainLayoutLayoutParams);

	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		// Touch callbacks are delivered on the engine's update thread. This lets the handlers
		// below change modifiers, positions and touch areas without racing the scene update.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		TextureRegionFactory.setAssetBasePath("gfx/");
		// Candle&Fire ///Image
		this.mBitmapTextureAtlas = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mCandleTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "candle.png", 0, 0);
		this.mParticleFireTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "fire.png",
						300, 0);
		this.mParticleSmokeTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "smoke.png",
						300, 330);

		// Each atlas must be loaded here, before the field is pointed at a new Texture, or its
		// regions would have no uploaded texture behind them.
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuBoardTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"menuboard.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mYesTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menuyes.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mNoTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "menuno.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// game 1
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 2
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 3
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 4
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame4TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 5
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame5TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game5.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 6
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame6TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game6.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 7
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame7TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game7.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 8
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame8TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game8.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 9
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame9TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game9.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// game 10
		this.mBitmapTextureAtlas = new Texture(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame10TextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "game10.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// A wide, short atlas for the strip that createHUD pins to the bottom of the screen.
		this.mBitmapTextureAtlas = new Texture(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBottomTextureRegion = TextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "bottom.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);

		// SFX
		SoundManager manager = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		try {
			sFireOff = SoundFactory.createSoundFromAsset(manager, this,
					"candleoff.ogg");
		} catch (final IOException e) {
			Debug.e(e.toString());
		}
	}

	/**
	 * Played each time the flame goes out, from both the tap path and the blow path.
	 */
	private static Sound sFireOff;

	/**
	 * Builds every overlay that stays fixed to the camera. Buttons and tiles are attached as
	 * children, so their coordinates are relative to the board or the gameboard, and each is also
	 * registered with the HUD so it receives touches. It must run after onLoadResources has filled
	 * the regions and after mCamera exists.
	 */
	private void createHUD() {
		this.hud = new HUD();
		this.menuBoardSprite = new Sprite(0, 0, this.mMenuBoardTextureRegion);
		// Centres the board horizontally and places it exactly one board height above the top
		// edge, fully hidden. A board 256 wide would sit at x 160 - 128 = 32.
		this.menuBoardSprite.setPosition(CAMERA_WIDTH * 0.5f
				- this.menuBoardSprite.getWidth() * 0.5f,
				-this.menuBoardSprite.getHeight());

		this.hud.attachChild(this.menuBoardSprite);

		// Positioned relative to the board. A down event enlarges the button to 110% as press
		// feedback, and release restores it and posts exitRunnable. Returning true for every event
		// keeps touches from passing through to anything underneath.
		this.menuYesSprite = new Sprite(33, 82, this.mYesTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					exitHandler.post(exitRunnable);
				}
				return true;
			}
		};

		this.hud.registerTouchArea(this.menuYesSprite);
		this.menuBoardSprite.attachChild(this.menuYesSprite);

		// Same press feedback as the yes button; release slides the menu away through
		// hideExitMenu.
		this.menuNoSprite = new Sprite(207, 82, this.mNoTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					hideExitMenu();
				}
				return true;
			}
		};

		this.hud.registerTouchArea(this.menuNoSprite);
		this.menuBoardSprite.attachChild(this.menuNoSprite);

		// Alpha 0 hides only the rectangle's own fill. The tile children keep their own alpha, so
		// they stay visible.
		this.gameboard = new Rectangle(0, 0, CAMERA_WIDTH, 128);
		this.gameboard.setPosition(0, -128);
		this.gameboard.setAlpha(0);
		this.hud.attachChild(this.gameboard);

		// mGame1
		this.mGame1 = new Sprite(0, 0, this.mGame1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.smashbugs.activity"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame1);
		this.gameboard.attachChild(this.mGame1);

		// mGame2
		this.mGame2 = new Sprite(this.mGame1.getX() + 64, 0,
				this.mGame2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.fastrunner.activity"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame2);
		this.gameboard.attachChild(this.mGame2);

		// mGame3
		this.mGame3 = new Sprite(this.mGame2.getX() + 64, 0,
				this.mGame3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.focus1234.activity"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame3);
		this.gameboard.attachChild(this.mGame3);

		// mGame4
		this.mGame4 = new Sprite(this.mGame3.getX() + 64, 0,
				this.mGame4TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.jump1000tower.activity"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame4);
		this.gameboard.attachChild(this.mGame4);

		// mGame5
		this.mGame5 = new Sprite(this.mGame4.getX() + 64, 0,
				this.mGame5TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.soccerout.activity"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame5);
		this.gameboard.attachChild(this.mGame5);

		// mGame6
		this.mGame6 = new Sprite(0, 64, this.mGame6TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.basketballmachine.activity"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame6);
		this.gameboard.attachChild(this.mGame6);

		// mGame7
		this.mGame7 = new Sprite(this.mGame6.getX() + 64, 64,
				this.mGame7TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.holiday.piano"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame7);
		this.gameboard.attachChild(this.mGame7);

		// mGame8
		this.mGame8 = new Sprite(this.mGame7.getX() + 64, 64,
				this.mGame8TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.zombiearrow.activity"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame8);
		this.gameboard.attachChild(this.mGame8);

		// mGame9
		this.mGame9 = new Sprite(this.mGame8.getX() + 64, 64,
				this.mGame9TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.ssbirds.Customize"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame9);
		this.gameboard.attachChild(this.mGame9);

		// mGame10
		this.mGame10 = new Sprite(this.mGame9.getX() + 64, 64,
				this.mGame10TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri
							.parse("market://details?id=com.tinyracing.activity"));
					startActivity(intent);
				}
				return true;
			}
		};
		this.hud.registerTouchArea(this.mGame10);
		this.gameboard.attachChild(this.mGame10);

		// Img
		Sprite bottom = new Sprite(0, CAMERA_HEIGHT - 40,
				this.mBottomTextureRegion);
		this.hud.attachChild(bottom);

		this.mCamera.setHUD(this.hud);
	}

	/**
	 * The scene has two layers: the candle goes on the first and the flame on the last, so the
	 * flame is drawn over the candle. The HUD is built only after both sprites exist.
	 */
	@Override
	public Scene onLoadScene() {
		this.loadInterstitialAds();// preload the full screen ad
		this.mScene = new Scene(2);
		this.mScene.setBackground(new ColorBackground(0, 0, 0));
		this.mScene.setOnSceneTouchListener(this);

		// Registered as an update handler below, and onSceneTouchEvent checks it for null, but no
		// bodies are added to it here.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH),
				false);

		// Centred horizontally, with y chosen so that only the top two thirds of the candle fit on
		// screen. For a height of 300, y = 480 - 198 = 282, and the last 102 units run past the
		// bottom edge.
		this.mCandle = new Sprite(
				(CAMERA_WIDTH - this.mCandleTextureRegion.getWidth()) / 2,
				CAMERA_HEIGHT - this.mCandleTextureRegion.getHeight() * 0.66f,
				this.mCandleTextureRegion);
		// Centred horizontally and placed 250 units above the candle's top. The candle-tap relight
		// uses the same formula to return the flame here.
		this.mFire = new Sprite(
				(CAMERA_WIDTH - this.mParticleFireTextureRegion.getWidth()) / 2,
				this.mCandle.getY() - 250, this.mParticleFireTextureRegion);
		// Rotation pivots on the flame's bottom edge, so the sway below tilts the flame about its
		// base.
		this.mFire.setRotationCenterY(this.mFire.getHeight());
		this.mFire.setScaleCenterY(mFire.getY() + this.mFire.getHeight());
		
		// One breathing cycle lasts 1 s: the flame shrinks to 94% over 0.5 s, then grows back to
		// full size over 0.5 s.
		final SequenceEntityModifier sequence = new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1, 0.94f),
				new ScaleModifier(0.5f, 0.94f, 1));
		
		this.mBreathingModifier = new LoopEntityModifier(null, -1, null, sequence);  // -1: loop forever
		
		this.mFire.registerEntityModifier(mBreathingModifier);
		// Sway loop lasting 0.6 + 0.3 + 0.6 + 0.3 = 1.8 s. The flame tilts to 2°, then starts
		// again at 3° and returns to 0°, and mirrors the same steps on the negative side.
		this.mFire.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new RotationModifier(0.6f, 0, 2), 
						                   new RotationModifier(0.3f, 3, 0),
						                   new RotationModifier(0.6f, 0, -2),
						                   new RotationModifier(0.3f, -3, 0))));
		

		// Both sprites start as touch areas, so a tap on the candle while the flame is lit goes to
		// the relight branch and restarts the flame from a small size.
		this.mScene.registerTouchArea(this.mFire);
		this.mScene.getLastChild().attachChild(this.mFire);
		this.mScene.registerTouchArea(this.mCandle);
		this.mScene.getFirstChild().attachChild(this.mCandle);

		this.createHUD();

		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		this.mScene.setOnAreaTouchListener(this);
		return this.mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Reacts only to ACTION_DOWN. A down on the flame puts it out and a down on the candle
	 * relights it, and the method returns true for any down and false for every other action.
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			if (pTouchArea.equals(this.mFire)) {
				// Stops both the breathing and the sway loops, leaving the flame at whatever scale
				// and rotation they had reached.
				this.mFire.clearEntityModifiers();
				// Pivot two thirds down the flame: y + h - h/3. With y = 32 and h = 150 that gives
				// 32 + 100 = 132. mScaleCenterY is only assigned here, and the relight branch reuses
				// it.
				mScaleCenterY = this.mFire.getY() + this.mFire.getHeight()
						- this.mFire.getHeight() / 3;
				this.mFire.setScaleCenterY(mScaleCenterY);

				// Shrinks the flame to 10% in 0.2 s. The 0.2 s timer below is given the same
				// duration, so it fires once the shrink has finished.
				this.mExtinguishModifier = new SequenceEntityModifier(new ScaleModifier(0.2f, 1, 0.1f));
				this.mFire.registerEntityModifier(this.mExtinguishModifier);
				// Completes the put-out step: the flame is parked at (1200,1200), far outside the
				// 320x480 view, which also makes onBlowStart's x < 1000 test treat it as out. The
				// touch areas are then swapped so that only the candle answers taps, and smoke and
				// the sound start.
				this.getEngine().registerUpdateHandler(
						new TimerHandler(0.2f, new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
										mFire.unregisterEntityModifier(mExtinguishModifier);
										mFire.setPosition(1200, 1200);
										mScene.unregisterTouchArea(mFire);
										mScene.registerTouchArea(mCandle);
										// Centres the smoke emitter on the candle's middle by
										// subtracting half the smoke texture's width, and places
										// it 10 units below the candle's top.
										addsmoke(
												mCandle.getX()
														+ mCandle.getWidth()
														/ 2
														- mParticleSmokeTextureRegion
																.getWidth()
														/ 2, mCandle.getY()+10,
												mParticleSmokeTextureRegion, mScene);
										sFireOff.play();

								}
						}));

			} else if (pTouchArea.equals(this.mCandle)) {
				// Relight branch. It puts the flame back at its onLoadScene position and grows it
				// from 10% to full size over 0.2 s, pivoting on the height stored in
				// mScaleCenterY.
				this.mFire.clearEntityModifiers();
				this.mFire.setPosition(
						(CAMERA_WIDTH - this.mParticleFireTextureRegion
								.getWidth()) / 2, this.mCandle.getY() - 250);
				this.mFire.setScaleCenterY(mScaleCenterY);

				this.mRelightModifier = new SequenceEntityModifier(new ScaleModifier(0.2f, 0.1f, 1));
				this.mFire.registerEntityModifier(this.mRelightModifier);
				this.getEngine().registerUpdateHandler(
						new TimerHandler(0.2f, new ITimerCallback() {
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
										mFire.unregisterEntityModifier(mRelightModifier);
								}
						}));

				// The pivot is set back to the flame's base, as in onLoadScene, for the breathing
				// loop registered next.
				this.mFire.setScaleCenterY(mFire.getY() + this.mFire.getHeight());
				
				final SequenceEntityModifier sequence = new SequenceEntityModifier(
						new ScaleModifier(0.5f, 1, 0.94f),
						new ScaleModifier(0.5f, 0.94f, 1));
				
				// Only the breathing loop is created again here; the rotation loop from
				// onLoadScene is not.
				this.mBreathingModifier = new LoopEntityModifier(null, -1, null, sequence);
				this.mFire.registerEntityModifier(this.mBreathingModifier);
				// Swaps the touch areas back, so that the next flame tap puts it out again and the
				// candle stops answering taps.
				this.mScene.registerTouchArea(this.mFire);
				this.mScene.unregisterTouchArea(this.mCandle);
			}
			return true;
		}
		return false;
	}

	/**
	 * Claims every down event on the scene once the physics world exists, and returns false for
	 * all other events.
	 */
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		if (this.mPhysicsWorld != null) {
			if (pSceneTouchEvent.isActionDown()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the shared BlowManager, adds this activity as a listener and starts detection, each
	 * time the game resumes.
	 */
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		blow_manager = BlowManager.getInstance();
		blow_manager.addBlowListener(this);
		blow_manager.start();
	}

	/**
	 * Stops detection and drops the listener while the game is paused; the null check skips this
	 * when the back key has already done it.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		if (blow_manager != null) {
			blow_manager.stop();
			blow_manager.removeBlowListener(this);
			blow_manager = null;
		}
	}

	/**
	 * A back press stops blow detection before the exit menu is shown. hideExitMenu does not
	 * restart it; only onResumeGame starts it again.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK && blow_manager != null) {
			blow_manager.stop();
			blow_manager.removeBlowListener(this);
			blow_manager = null;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/**
	 * One-shot burst effect. Twenty particles start on a circle of radius 0.5 around (pX, pY), and
	 * each one's velocity is its offset from the centre times 65, so they fly outward at about 0.5
	 * × 65 = 32.5 units/s. Each starts red and fades to yellow while growing from 0.5 to 3 and
	 * fading out over 1.5 s.
	 */
	public static void addExplode(final float pX, final float pY,
			final TextureRegion pTexture, final Scene scene) {
		final CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(
				pX, pY, 0.5f);
		final ParticleSystem particleSystem = new ParticleSystem(
				particleEmitter, 20, 20, 20, pTexture);
		particleSystem
				.addParticleInitializer(new IParticleInitializer() {
					public void onInitializeParticle(
							final Particle pParticle) {
						pParticle.getPhysicsHandler().setVelocityX(
								(pParticle.getX() - particleEmitter.getCenterX()) * 65);
						pParticle.getPhysicsHandler().setVelocityY(
								(pParticle.getY() - particleEmitter.getCenterY()) * 65);
					}
				});
		// Additive blending (source alpha, one) makes overlapping particles brighten rather than
		// cover each other.
		particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f,
				360.0f));
		particleSystem.addParticleInitializer(new ColorInitializer(1.0f,
				0.0f, 0.0f));
		particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(
				0.5f, 3.0f, 0, 1.5f));
		particleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f,
				0, 1.5f));
		particleSystem.addParticleModifier(new ColorModifier(1.0f, 1.0f,
				0.0f, 1.0f, 0.0f, 1.0f, 0, 1.5f));

		scene.attachChild(particleSystem);

		// Spawning stops after 1 s, and after 2 s the system is detached so that it no longer
		// updates or draws. Each timer unregisters itself after firing.
		scene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
				scene.unregisterUpdateHandler(pTimerHandler);
			}
		}));
		
		scene.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.detachChildren();
				scene.detachChild(particleSystem);
				scene.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Smoke plume rising from (pX, pY). It emits 10 to 14 particles per second, capped at 90, and
	 * each particle drifts upward because negative y points up in this coordinate space.
	 */
	public static void addsmoke(final float pX, final float pY,
			final TextureRegion pTexture, final Scene scene) {
		final ParticleSystem particleSystem = new ParticleSystem(
				new PointParticleEmitter(pX, pY), 10, 14, 90, pTexture);
		particleSystem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		// The x speed ranges from -5 to 5 for a slight spread, and the y speed from -15 to -90, so
		// the smoke rises at different rates.
		particleSystem.addParticleInitializer(new VelocityInitializer(
				-5.0f, 5.0f, -15.0f, -90.0f));
		// A constant upward acceleration of 10 to 15 units/s² makes each particle rise faster over
		// time.
		particleSystem.addParticleInitializer(new AccelerationInitializer(-1.0f, 1.0f, -10, -15));
		// Each particle lives 5.5 s. Over its first 5 s it shrinks from full size to 30% and fades
		// to transparent.
		particleSystem.addParticleModifier(new ExpireModifier(5.5f));
		particleSystem.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(1, 0.3f, 0,
				5));
		particleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f,
				0, 5));

		scene.attachChild(particleSystem);

		// Emission stops at 4.5 s, and at 7 s the whole system is detached, taking with it any
		// particles still alive. Every call creates its own system, so repeated put-outs stack
		// separate plumes.
		scene.registerUpdateHandler(new TimerHandler(4.5f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);
						scene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
		
		scene.registerUpdateHandler(new TimerHandler(7, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				particleSystem.detachChildren();
				scene.detachChild(particleSystem);
				scene.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Called by the BlowManager when a blow begins. It acts only while the flame is lit, which it
	 * tests by x below 1000, since the flame is parked at 1200 when out. The steps mirror the tap
	 * path, except that the pivot is not stored in mScaleCenterY.
	 */
	@Override
	public void onBlowStart() {
		if (mFire.getX()<1000){			
			mFire.clearEntityModifiers();
			this.mFire.setScaleCenterY(mFire.getY() + this.mFire.getHeight()
					- this.mFire.getHeight()/3);
			
			this.mExtinguishModifier = new SequenceEntityModifier(new ScaleModifier(0.2f, 1, 0.1f));
			this.mFire.registerEntityModifier(this.mExtinguishModifier);
			this.getEngine().registerUpdateHandler(
					new TimerHandler(0.2f, new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							mFire.unregisterEntityModifier(mExtinguishModifier);
							// Unlike the tap path, the flame's scale is reset to full size after
							// parking; the candle-tap relight still begins its grow from 10%.
							mFire.setPosition(1200, 1200); // move the fire out of the visible scene
							mFire.setScale(1.0f);
							mScene.unregisterTouchArea(mFire);
							mScene.registerTouchArea(mCandle);
							// Same centring as the tap path, but 30 units below the candle's top
							// instead of 10.
							addsmoke(
									mCandle.getX()
											+ mCandle.getWidth()
											/ 2
											- mParticleSmokeTextureRegion
													.getWidth()
											/ 2, mCandle.getY() + 30,
									mParticleSmokeTextureRegion, mScene);
							sFireOff.play();
					
						}
					}));
		}
	}

	/**
	 * Only the start of a blow matters to the flame, so the stop and level callbacks do nothing.
	 */
	@Override
	public void onBlowStop() {
	}

	@Override
	public void onBlowing(int level) {
		
	}
////////////////////////////////////////////////////////////////Exit
	
	private void exit() {
		this.finish();
	}

	/**
	 * Opens the exit menu. The interstitial is shown if loaded, the board slides over 2 s from
	 * half above the top edge (y -h/2) to vertically centred, and the tile grid drops from -128 to
	 * y 5 over 1 s. Starting values are fixed, not the current position, so a mid-animation call
	 * snaps to them first.
	 */
	private void showExitMenu() {
		showInterstitialAds();
		isexitmenushowed = true;
		this.menuBoardSprite.clearEntityModifiers();
		this.menuBoardSprite
				.registerEntityModifier(new MoveModifier(
						2,
						this.menuBoardSprite.getX(),
						this.menuBoardSprite.getX(),
						-this.menuBoardSprite.getHeight() * 0.5f,
						CAMERA_HEIGHT * 0.5f - this.menuBoardSprite.getHeight()
								* 0.5f, EaseStrongOut.getInstance()));

		this.gameboard.clearEntityModifiers();
		this.gameboard.registerEntityModifier(new MoveModifier(
				1,
				this.gameboard.getX(),
				this.gameboard.getX(),
				-128,
				5,
				EaseStrongOut.getInstance()));
	}

	/**
	 * Reverses showExitMenu over 1 s each: the board moves from centred to one full height above
	 * the top, and the tile grid goes back to y -128. The flag is cleared at once, before the
	 * slides finish.
	 */
	private void hideExitMenu() {
		this.menuBoardSprite.clearEntityModifiers();

		this.menuBoardSprite.registerEntityModifier(new MoveModifier(
				1,
				this.menuBoardSprite.getX(),
				this.menuBoardSprite.getX(),
				CAMERA_HEIGHT * 0.5f - this.menuBoardSprite.getHeight() * 0.5f,
				-this.menuBoardSprite.getHeight(), EaseStrongOut.getInstance()));

		this.gameboard.clearEntityModifiers();
		this.gameboard.registerEntityModifier(new MoveModifier(
				1,
				this.gameboard.getX(),
				this.gameboard.getX(),
				5,
				-128,
				EaseStrongOut.getInstance()));
		isexitmenushowed = false;
	}

	/*
	 * Posted by the exit menu's 'yes' button to close the activity.
	 */
	final Runnable exitRunnable = new Runnable() {
		public void run() {
			exit();
		}
	};

	/**
	 * Back only toggles the exit menu and never calls super, so the activity closes only through
	 * the yes button's exitRunnable.
	 */
	@Override
	public void onBackPressed() {
		if (!isexitmenushowed) {
			showExitMenu();
		} else {
			hideExitMenu();
		}

	}

}
