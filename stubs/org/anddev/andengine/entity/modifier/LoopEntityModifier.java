// Stand-in for AndEngine GLES1's LoopEntityModifier (not served by any registry): repeats its
// modifier pLoopCount times, or forever for -1. The listeners are not called.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final int mLoopCount;
	private final IEntityModifier mEntityModifier;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener,
			final int pLoopCount, final ILoopEntityModifierListener pLoopModifierListener,
			final IEntityModifier pEntityModifier) {
		this.mLoopCount = pLoopCount;
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float secondsUsed = 0;
		while (secondsUsed < pSecondsElapsed && !this.isFinished()) {
			secondsUsed += this.mEntityModifier.onUpdate(pSecondsElapsed - secondsUsed, pEntity);
			if (this.mEntityModifier.isFinished()) {
				this.mLoop++;
				this.mEntityModifier.reset();
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}

	public interface ILoopEntityModifierListener {
	}
}
