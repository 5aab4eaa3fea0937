// Stand-in for AndEngine GLES1's Rectangle (not served by any registry): a sized entity that can be
// a touch area; nothing is drawn.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Rectangle extends Entity implements Scene.ITouchArea {
	private final float mWidth;
	private final float mHeight;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * Where the scene point lies from this rectangle's corner; its parents' positions count.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		float x = pX;
		float y = pY;
		// Only positions are taken off, so rotation and scale are ignored. AndEngine's shapes
		// instead apply the whole scene-to-local transformation, rotation and scale included.
		for (Entity entity = this; entity != null; entity = entity.getParent()) {
			x -= entity.getX();
			y -= entity.getY();
		}
		return new float[] { x, y };
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < this.mWidth && local[1] >= 0 && local[1] < this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
