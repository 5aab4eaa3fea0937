// Stand-in for AndEngine GLES1's IParticleInitializer (not served by any registry).
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public interface IParticleInitializer {
	void onInitializeParticle(Particle pParticle);
}
