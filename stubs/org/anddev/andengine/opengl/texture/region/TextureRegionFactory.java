// Stand-in for AndEngine GLES1's TextureRegionFactory (not served by any registry): a region gets
// the size of its asset image, read from the image's header.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset: " + sAssetBasePath + pAssetPath, e);
		}
		// Nothing is added to the texture here, while AndEngine's createFromAsset adds the asset
		// to the texture as a source so that it is loaded with it.
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY,
				options.outWidth, options.outHeight);
	}
}
