// Stand-in for AndEngine GLES1's particle ColorModifier (not served by any registry): keeps its
// values.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseValueInitializer;

public class ColorModifier extends BaseValueInitializer implements IParticleModifier {
	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen,
			final float pToGreen, final float pFromBlue, final float pToBlue, final float pFromTime,
			final float pToTime) {
		super(pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue, pFromTime,
				pToTime);
	}
}
