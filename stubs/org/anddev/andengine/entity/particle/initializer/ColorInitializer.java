// Stand-in for AndEngine GLES1's ColorInitializer
// (not served by any registry): keeps its values.
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer extends BaseValueInitializer {
	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}
}
