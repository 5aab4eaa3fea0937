// Stand-in for AndEngine GLES1's IUpdateHandler (not served by any registry): run once a frame.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
