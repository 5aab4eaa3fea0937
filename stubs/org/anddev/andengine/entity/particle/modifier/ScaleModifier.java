// Stand-in for AndEngine GLES1's particle ScaleModifier (not served by any registry): keeps its
// values.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseValueInitializer;

public class ScaleModifier extends BaseValueInitializer implements IParticleModifier {
	public ScaleModifier(final float pFromScale, final float pToScale,
			final float pFromTime, final float pToTime) {
		super(pFromScale, pToScale, pFromTime, pToTime);
	}
}
