/*
 * Turns microphone input into blow events for registered listeners. start opens a 44.1 kHz mono
 * 16-bit recorder and launches a sampling thread that reads a buffer, reduces it to one level and
 * compares it with the previous level against a threshold. stop ends that thread, waits for it,
 * then frees the recorder. Callbacks run on the sampling thread, which shares the listeners,
 * threshold and recorder with callers.
 */
package com.misatix.candle;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaRecorder.AudioSource;
import android.util.Log;

import java.util.Vector;

public class BlowManager {
	/**
	 * Samples per read; at 44100 Hz, 2205 samples are about 50 ms.
	 */
	private final int BUF_SIZE = 2205;
	private final int MIN_VALUE = 0;
	private final int MAX_VALUE = 127;

	private Vector<OnBlowListener> listeners = null;
	private AudioRecord record = null;
	private short[] buffer = null;
	private SamplingTask task = null;
	private volatile boolean thread_running = false;

	/**
	 * -1 means no previous level yet, so the first reading only seeds it.
	 */
	private int old_value = -1;
	private int cur_value = 0;
	private int limit_value = 75;

	private static BlowManager instance = null;
	private static int[] mSampleRates = new int[] { 8000, 11025, 22050, 44100 };

	public static BlowManager getInstance() {
		if (instance == null)
			instance = new BlowManager();
		return instance;
	}

	private BlowManager() {
		listeners = new Vector<OnBlowListener>();
		listeners.clear();
	}

	public void addBlowListener(OnBlowListener listener) {
		// A listener equal to one already registered is ignored, so it is notified once per event.
		if (listeners.indexOf(listener) == -1) {
			listeners.add(listener);
		}
	}

	public void removeBlowListener(OnBlowListener listener) {
		if (listeners.indexOf(listener) >= 0) {
			listeners.remove(listener);
		}
	}

	public boolean setLimit(int limit) {
		// Both bounds are exclusive: 1 to 126 is accepted, while 0 or 127 is rejected and the old
		// limit kept.
		if (limit > MIN_VALUE && limit < MAX_VALUE) {
			limit_value = limit;
			return true;
		}
		return false;
	}

	public void stop() {
		if (thread_running) {
			thread_running = false;
			// The recorder is released only after the sampling thread has finished its last read.
			try {
				task.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			task = null;
		}
		if (record != null) {
			record.stop();
			record.release();
			record = null;
		}
		buffer = null;
	}

	public void start() {
		buffer = new short[BUF_SIZE];
		while (record == null) {
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
					44100);
		}
		// A busy or forbidden microphone gives an uninitialized recorder: no listening until the
		// next start.
		if (record.getState() != AudioRecord.STATE_INITIALIZED) {
			record.release();
			record = null;
			return;
		}
		record.startRecording();
		// A second start while sampling keeps the running thread and only supplies a fresh buffer.
		if (thread_running == false) {
			old_value = -1;
			task = new SamplingTask();
			thread_running = true;
			task.start();
		}
	}

	private class SamplingTask extends Thread {
		public void run() {
			while (thread_running) {
				if (record != null) {
					// Sample the middle of the buffer as the current level
					record.read(buffer, 0, BUF_SIZE);
					// Integer division maps a 16-bit sample to 0..128; for example, -20000/256 =
					// -78, giving 78.
					cur_value = Math.abs(buffer[BUF_SIZE/2]/256);
					if (old_value < 0) {
						old_value = cur_value;
						continue;
					}

					// Rising across the limit: with limit 75, old 60 and cur 80 fire onBlowStart
					// only.
					if (old_value < (limit_value)
							&& cur_value >= (limit_value)) {
						for (int i = 0; i < listeners.size(); i++) {
							listeners.get(i).onBlowStart();
						}
					}
					// Falling below the limit, for example old 90 to cur 40, fires onBlowStop.
					if (old_value >= (limit_value)
							&& cur_value < (limit_value)) {
						for (int i = 0; i < listeners.size(); i++) {
							listeners.get(i).onBlowStop();
						}
					}
					// Staying above: old 80 and cur 90 fire onBlowing(90); an old value exactly at
					// the limit does not.
					if (old_value > (limit_value)
							&& cur_value >= (limit_value)) {
						for (int i = 0; i < listeners.size(); i++) {
							listeners.get(i).onBlowing(cur_value);
						}
					}
					old_value = cur_value;
				}
			}
		}
	}

	/**
	 * Tries rates in ascending order, 8-bit before 16-bit and mono before stereo, and returns the
	 * first recorder that initializes, or null.
	 */
	private AudioRecord findAudioRecord() {
		for (int rate : mSampleRates) {
			for (short audioFormat : new short[] {
					AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_16BIT }) {
				for (short channelConfig : new short[] {
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.CHANNEL_IN_STEREO }) {
					try {
						Log.d("AAA",
								"Attempting rate " + rate + "Hz, bits: "
										+ audioFormat + ", channel: "
										+ channelConfig);
						int bufferSize = AudioRecord.getMinBufferSize(rate,
								channelConfig, audioFormat);
						if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
							// check if we can instantiate and have a success
							AudioRecord recorder = new AudioRecord(
									AudioSource.DEFAULT, rate, channelConfig,
									audioFormat, bufferSize);
							if (recorder.getState() == AudioRecord.STATE_INITIALIZED)
								return recorder;
						}
					} catch (Exception e) {
						Log.e("AAA", rate + "Exception, keep trying.", e);
					}
				}
			}
		}
		return null;
	}
}
