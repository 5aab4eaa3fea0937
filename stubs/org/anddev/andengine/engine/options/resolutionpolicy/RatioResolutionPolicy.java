// Stand-in for AndEngine GLES1's RatioResolutionPolicy (not served by any registry): the render view
// keeps this width to height ratio.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	public float getRatio() {
		return this.mRatio;
	}
}
