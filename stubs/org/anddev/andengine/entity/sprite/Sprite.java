// Stand-in for AndEngine GLES1's Sprite (not served by any registry): a rectangle the size of its
// texture region; nothing is drawn.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Rectangle {
	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}
}
