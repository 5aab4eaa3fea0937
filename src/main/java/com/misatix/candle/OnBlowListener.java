/*
 * Callbacks for rising, sustained and falling microphone levels.
 */
package com.misatix.candle;

public interface OnBlowListener {
	public void onBlowStart();
	public void onBlowing(int level);
	public void onBlowStop();
}
