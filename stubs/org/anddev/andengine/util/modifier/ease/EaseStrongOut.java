// Stand-in for AndEngine GLES1's EaseStrongOut (not served by any registry): a quintic ease-out,
// fast at first and slowing to a stop.
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentageDone) {
		final float remaining = 1 - pPercentageDone;
		return 1 - remaining * remaining * remaining * remaining * remaining;
	}
}
