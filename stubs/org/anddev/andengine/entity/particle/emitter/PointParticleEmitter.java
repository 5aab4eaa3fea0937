// Stand-in for AndEngine GLES1's PointParticleEmitter (not served by any registry): every particle
// starts on its point.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(final float pX, final float pY) {
		super(pX, pY);
	}

	@Override
	public void getPositionOffset(final float[] pOffset) {
		pOffset[0] = this.getCenterX();
		pOffset[1] = this.getCenterY();
	}
}
