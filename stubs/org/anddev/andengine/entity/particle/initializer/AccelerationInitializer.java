// Stand-in for AndEngine GLES1's AccelerationInitializer
// (not served by any registry): keeps its values.
package org.anddev.andengine.entity.particle.initializer;

public class AccelerationInitializer extends BaseValueInitializer {
	public AccelerationInitializer(final float pMinAccelerationX, final float pMaxAccelerationX,
			final float pMinAccelerationY, final float pMaxAccelerationY) {
		super(pMinAccelerationX, pMaxAccelerationX, pMinAccelerationY, pMaxAccelerationY);
	}
}
