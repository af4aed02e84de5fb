package org.anddev.andengine.engine.options;

/**
 * Stand-in for AndEngine GLES1's TouchOptions (not AndEngine's code): whether touches wait for the
 * engine's next update.
 */
public class TouchOptions {

	private boolean mRunOnUpdateThread;

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		this.mRunOnUpdateThread = pRunOnUpdateThread;
		return this;
	}

	public boolean isRunOnUpdateThread() {
		return this.mRunOnUpdateThread;
	}
}
