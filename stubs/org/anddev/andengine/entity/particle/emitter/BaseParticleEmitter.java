// Stand-in for AndEngine GLES1's BaseParticleEmitter (not served by any registry): says where the
// next particle starts.
package org.anddev.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;

	protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public abstract void getPositionOffset(float[] pOffset);
}
