// Stand-in for AndEngine GLES1's VelocityInitializer
// (not served by any registry): keeps its values.
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer extends BaseValueInitializer {
	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX,
			final float pMinVelocityY, final float pMaxVelocityY) {
		super(pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY);
	}
}
