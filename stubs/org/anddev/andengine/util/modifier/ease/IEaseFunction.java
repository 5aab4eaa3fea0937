// Stand-in for AndEngine GLES1's IEaseFunction (not served by any registry).
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/**
	 * Maps the share of the time that has passed, 0 to 1, to the share of the way.
	 */
	float getPercentage(float pPercentageDone);
}
