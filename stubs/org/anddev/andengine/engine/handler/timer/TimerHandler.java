// Stand-in for AndEngine GLES1's TimerHandler (not served by any registry): calls its callback once,
// when its time has passed.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mTimerSecondsElapsed;
	private boolean mCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mCallbackTriggered) {
			this.mTimerSecondsElapsed += pSecondsElapsed;
			if (this.mTimerSecondsElapsed >= this.mTimerSeconds) {
				this.mCallbackTriggered = true;
				this.mTimerCallback.onTimePassed(this);
			}
		}
	}
}
