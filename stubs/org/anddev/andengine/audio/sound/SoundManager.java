// Stand-in for AndEngine GLES1's SoundManager (not served by any registry): owns one SoundPool.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();
}
