// Stand-in for AndEngine GLES1's particle AlphaModifier (not served by any registry): keeps its
// values.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseValueInitializer;

public class AlphaModifier extends BaseValueInitializer implements IParticleModifier {
	public AlphaModifier(final float pFromAlpha, final float pToAlpha,
			final float pFromTime, final float pToTime) {
		super(pFromAlpha, pToAlpha, pFromTime, pToTime);
	}
}
