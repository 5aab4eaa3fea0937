// Stand-in for AndEngine GLES1's ScaleModifier (not served by any registry).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		pEntity.setScale(interpolate(this.mFromScale, this.mToScale, pPercentageDone));
	}
}
