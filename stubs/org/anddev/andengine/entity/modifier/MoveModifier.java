// Stand-in for AndEngine GLES1's MoveModifier (not served by any registry): moves along a line
// through an ease function.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;
	private final IEaseFunction mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX,
			final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		final float eased = this.mEaseFunction.getPercentage(pPercentageDone);
		pEntity.setPosition(interpolate(this.mFromX, this.mToX, eased),
				interpolate(this.mFromY, this.mToY, eased));
	}
}
