// Stand-in for AndEngine GLES1's Texture (not served by any registry): an atlas size, no pixels.
package org.anddev.andengine.opengl.texture;

public class Texture {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;

	/**
	 * Any width and height are kept here, while AndEngine GLES1's Texture throws
	 * IllegalArgumentException when they are not powers of two.
	 */
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}
}
