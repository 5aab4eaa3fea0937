// Stand-in for AndEngine GLES1's RotationInitializer
// (not served by any registry): keeps its values.
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer extends BaseValueInitializer {
	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		super(pMinRotation, pMaxRotation);
	}
}
