// Stand-in for AndEngine GLES1's CircleOutlineParticleEmitter (not served by any registry): every
// particle starts at a random point on its circle.
package org.anddev.andengine.entity.particle.emitter;

import java.util.Random;

public class CircleOutlineParticleEmitter extends BaseParticleEmitter {
	private final Random mRandom = new Random();
	private final float mRadius;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY,
			final float pRadius) {
		super(pCenterX, pCenterY);
		this.mRadius = pRadius;
	}

	@Override
	public void getPositionOffset(final float[] pOffset) {
		final double angle = this.mRandom.nextDouble() * 2 * Math.PI;
		pOffset[0] = this.getCenterX() + (float) Math.cos(angle) * this.mRadius;
		pOffset[1] = this.getCenterY() + (float) Math.sin(angle) * this.mRadius;
	}
}
