// Stand-in for AndEngine GLES1's DurationEntityModifier (not served by any registry): runs for a
// duration and sets its value from the share of it that has passed, ending exactly on 1.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float remaining = this.mDuration - this.mSecondsElapsed;
		// After finishing, each call here sets the end value again and returns 0, whereas
		// AndEngine's modifier ignores calls once it has finished.
		if (pSecondsElapsed >= remaining) {
			this.mSecondsElapsed = this.mDuration;
			this.onSetValue(pEntity, 1);
			return remaining;
		}
		this.mSecondsElapsed += pSecondsElapsed;
		this.onSetValue(pEntity, this.mSecondsElapsed / this.mDuration);
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentageDone);

	/**
	 * Exactly pFrom at 0 and pTo at 1.
	 */
	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom * (1 - pPercentage) + pTo * pPercentage;
	}
}
