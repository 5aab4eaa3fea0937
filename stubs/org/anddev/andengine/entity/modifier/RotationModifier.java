// Stand-in for AndEngine GLES1's RotationModifier (not served by any registry).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation,
			final float pToRotation) {
		super(pDuration);
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		pEntity.setRotation(interpolate(this.mFromRotation, this.mToRotation, pPercentageDone));
	}
}
