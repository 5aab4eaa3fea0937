/*
 * Drives a BlowManager through Robolectric's ShadowAudioRecord. Each test installs a source that
 * fills every read with one level and starts sampling, then checks one of four things: the
 * listener events, the accepted limit range, the sampling thread and recorder after stop, or what
 * happens when the microphone cannot be opened. feed turns a list of levels into samples and waits
 * until the sampler has read past the last one. The atomic reads counter is shared: the source on
 * the sampler thread increments it, and the test thread polls it.
 */
package com.misatix.candle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

/** Blow detection's rules, on a fresh BlowManager fed levels through Robolectric's AudioRecord. */
@RunWith(RobolectricTestRunner.class)
public class BlowManagerTest {
	/**
	 * Built by reflection for each test rather than taken from getInstance, so every test starts
	 * from its own manager with the default limit and no listeners, apart from the shared one
	 * CandleTest reads.
	 */
	private final BlowManager manager = ReflectionHelpers.callConstructor(BlowManager.class);
	/**
	 * Counts reads the source has begun. The sampler thread writes it and the test thread polls
	 * it, hence the atomic.
	 */
	private final AtomicInteger reads = new AtomicInteger();

	/**
	 * Runs after every test, pass or fail, so no sampler thread or installed source carries over
	 * into the next test.
	 */
	@After
	public void stop() {
		manager.stop();
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void eventsFollowTheLevelAroundTheLimit() throws Exception {
		final Recorder twice = new Recorder();
		final Recorder removed = new Recorder();
		manager.addBlowListener(twice);
		// Added a second time, yet the expected list holds each event once, so a repeated add does
		// not double the calls.
		manager.addBlowListener(twice);
		manager.addBlowListener(removed);
		// Removed before any read, so this listener must see no events at all.
		manager.removeBlowListener(removed);
		// The first read only seeds; 75 is the default limit: no blowing right after a 75.
		feed(80, 80, 10, 75, 75, 90, 100, 30);
		assertEquals(Arrays.asList("blowing 80", "stop", "start", "blowing 100", "stop"), twice.events);
		assertTrue(removed.events.isEmpty());
	}

	@Test
	public void setLimitTakesOnlyOneTo126() {
		assertTrue(manager.setLimit(1));
		assertTrue(manager.setLimit(126));
		// The rejected values leave the limit as it was: 126 from the last accepted call is still
		// there after 0 and 127 fail.
		assertFalse(manager.setLimit(0));
		assertFalse(manager.setLimit(127));
		assertEquals(126, (int) ReflectionHelpers.getField(manager, "limit_value"));
	}

	@Test
	public void startRunsOneSamplerAndStopReleasesTheRecorder() throws Exception {
		// feed(0) already starts sampling on silence, so the start() below is a second call; the
		// count of one sampler shows that it adds none.
		feed(0);
		manager.start();
		// Taken before stop so this same recorder can be checked once stop has run.
		final AudioRecord record = ReflectionHelpers.getField(manager, "record");
		final List<Thread> samplers = new ArrayList<Thread>();
		for (final Thread thread : Thread.getAllStackTraces().keySet()) {
			// this$0 is the enclosing BlowManager of an inner-class thread, so samplers of other
			// managers, such as the app's shared one, are not counted.
			if (thread.getClass().getName().endsWith("SamplingTask")
					&& ReflectionHelpers.getField(thread, "this$0") == manager) {
				samplers.add(thread);
			}
		}
		assertEquals(1, samplers.size());
		final List<Throwable> crashes = new ArrayList<Throwable>();
		// Installed before stop so that any exception the sampler throws while shutting down is
		// caught; the empty list asserted below shows there was none.
		samplers.get(0).setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		manager.stop();
		// Bounded at 5 s so a sampler that never ends fails the assertion below instead of hanging
		// the run.
		samplers.get(0).join(5000);
		assertFalse(samplers.get(0).isAlive());
		assertEquals(Arrays.asList(), crashes);
		// AudioRecord.release() leaves the recorder in STATE_UNINITIALIZED, so this state shows
		// that stop released it.
		assertEquals(AudioRecord.STATE_UNINITIALIZED, record.getState());
	}

	@Test
	public void stopReturnsOnlyAfterTheReadUnderWayHasBeenActedOn() throws Exception {
		final Recorder recorder = new Recorder();
		manager.addBlowListener(recorder);
		final CountDownLatch reading = new CountDownLatch(1);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
				// Levels 100, 10, 100: the third read is still under way when stop() comes.
				final int read = reads.getAndIncrement();
				// -2560 and -25600 are levels 10 and 100 times -256, the same scale feed uses.
				Arrays.fill(audioData, offset, offset + size, (short) (read == 1 ? -2560 : -25600));
				// Only the third read blocks, and it waits until thread_running turns false, so it
				// returns after stop() has begun.
				if (read == 2) {
					reading.countDown();
					try {
						while ((boolean) ReflectionHelpers.getField(manager, "thread_running")) {
							Thread.sleep(1);
						}
						// The extra 50 ms makes the returned level land well after stop() was
						// called. A stop() that returned at once would leave only "stop" in the
						// list.
						Thread.sleep(50);
					} catch (InterruptedException e) {
						// An interrupt of the sampler during this wait surfaces as an
						// AssertionError on the sampler's thread.
						throw new AssertionError(e);
					}
				}
				return size;
			}
		});
		manager.start();
		// Waiting on the latch makes sure stop() is called while the third read is still inside
		// the source.
		assertTrue(reading.await(5, TimeUnit.SECONDS));
		manager.stop();
		// The "start" comes from the third read, which returned after stop() was called.
		assertEquals(Arrays.asList("stop", "start"), recorder.events);
	}

	@Test
	@Config(shadows = BusyMicrophone.class)
	public void startOnABusyMicrophoneListensToNothing() {
		manager.start();
		// native_setup failing leaves the AudioRecord uninitialized, and the test expects the
		// manager to keep no recorder then.
		assertEquals(null, ReflectionHelpers.getField(manager, "record"));
	}

	/** A microphone that another app holds: the recorder does not initialize. */
	@Implements(AudioRecord.class)
	public static class BusyMicrophone {
		/**
		 * Robolectric matches a shadow method by name and parameter types, so this list must equal
		 * that of AudioRecord's native_setup on the SDK level under test, or the shadow is not
		 * applied.
		 */
		@Implementation
		protected int native_setup(Object recorder, Object attributes, int[] sampleRate,
				int channelMask, int channelIndexMask, int audioFormat, int buffSizeInBytes,
				int[] sessionId, Parcel attributionSource, long nativeRecordInJavaObj,
				int maxSharedAudioHistoryMs, int halInputFlags) {
			return AudioRecord.ERROR;
		}
	}

	/** Starts sampling on these levels, one a read (the last repeats), and waits until all are read. */
	private void feed(final int... levels) throws InterruptedException {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offset, int size, boolean blocking) {
				// Clamped to the last index, so once the list runs out every read repeats the last
				// level: with eight levels, reads 8, 9 and 10 all give levels[7].
				final int read = Math.min(reads.getAndIncrement(), levels.length - 1);
				// Level n becomes the sample -n*256, so 80 gives -20480. Levels up to 128 fit a
				// short; 129 would wrap.
				Arrays.fill(audioData, offset, offset + size, (short) (-levels[read] * 256));
				return size;
			}
		});
		manager.start();
		final long deadline = System.currentTimeMillis() + 5000;
		// Waits until read number levels.length has begun. For eight levels that is the ninth
		// read, so the sampler has already taken back the eighth. The 5 s deadline keeps a sampler
		// that never reads from hanging the test.
		while (reads.get() <= levels.length && System.currentTimeMillis() < deadline) {
			Thread.sleep(1);
		}
	}

	/**
	 * Logs each callback as a string in call order, so a test can compare whole sequences at once.
	 */
	private static class Recorder implements OnBlowListener {
		final List<String> events = new ArrayList<String>();

		@Override
		public void onBlowStart() {
			events.add("start");
		}

		@Override
		public void onBlowing(int level) {
			events.add("blowing " + level);
		}

		@Override
		public void onBlowStop() {
			events.add("stop");
		}
	}
}
