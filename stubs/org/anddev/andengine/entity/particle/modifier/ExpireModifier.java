// Stand-in for AndEngine GLES1's particle ExpireModifier (not served by any registry): keeps its
// values.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.BaseValueInitializer;

public class ExpireModifier extends BaseValueInitializer implements IParticleModifier {
	public ExpireModifier(final float pLifeTime) {
		super(pLifeTime);
	}
}
