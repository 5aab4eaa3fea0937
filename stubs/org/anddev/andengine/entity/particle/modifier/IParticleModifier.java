// Stand-in for AndEngine GLES1's IParticleModifier (not served by any registry): a particle
// initializer that would also change the particle over its life.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier extends IParticleInitializer {
}
