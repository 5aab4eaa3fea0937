// Stand-in for the AndEngine GLES1 initializers that set a particle's looks and motion (not served
// by any registry): each only keeps its values, and a particle gets nothing from it.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public abstract class BaseValueInitializer implements IParticleInitializer {
	private final float[] mValues;

	protected BaseValueInitializer(final float... pValues) {
		this.mValues = pValues;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
	}
}
