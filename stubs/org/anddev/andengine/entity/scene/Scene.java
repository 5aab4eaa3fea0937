// Stand-in for AndEngine GLES1's Scene (not served by any registry): layers, touch areas and touch
// listeners. A touch goes to the areas that contain it, newest registered first: the area itself,
// then the area listener; where none takes it, the scene listener.
package org.anddev.andengine.entity.scene;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private ColorBackground mBackground;

	public Scene(final int pLayerCount) {
		for (int i = 0; i < pLayerCount; i++) {
			this.attachChild(new Entity());
		}
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	/**
	 * An area is registered once, however often this is called.
	 */
	public void registerTouchArea(final ITouchArea pTouchArea) {
		// AndEngine's Scene adds the area again on every call; this stub skips an area it already
		// has.
		if (!this.mTouchAreas.contains(pTouchArea)) {
			this.mTouchAreas.add(pTouchArea);
		}
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public List<ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final ListIterator<ITouchArea> areas = this.mTouchAreas.listIterator(this.mTouchAreas.size());
		while (areas.hasPrevious()) {
			final ITouchArea area = areas.previous();
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])
						|| this.mOnAreaTouchListener != null && this.mOnAreaTouchListener
								.onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) {
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null
				&& this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
				float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
