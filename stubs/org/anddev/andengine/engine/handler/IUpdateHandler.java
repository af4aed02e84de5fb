package org.anddev.andengine.engine.handler;

/**
 * Stand-in for AndEngine GLES1's IUpdateHandler (not AndEngine's code): called on every update.
 */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
