package org.anddev.andengine.engine.handler.timer;

/**
 * Stand-in for AndEngine GLES1's ITimerCallback (not AndEngine's code).
 */
public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
