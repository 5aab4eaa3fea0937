// Stand-in for AndEngine GLES1's SoundFactory (not served by any registry): loads sounds from the
// assets into the SoundManager's SoundPool.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager,
			final Context pContext, final String pAssetPath) throws IOException {
		try (AssetFileDescriptor assetFileDescriptor = pContext.getAssets()
				.openFd(sAssetBasePath + pAssetPath)) {
			return new Sound(pSoundManager.mSoundPool,
					pSoundManager.mSoundPool.load(assetFileDescriptor, 1));
		}
	}
}
