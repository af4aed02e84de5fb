package org.anddev.andengine.util;

import android.util.Log;

/**
 * Stand-in for AndEngine GLES1's Debug (not AndEngine's code): logs to the Android log.
 */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, pThrowable.getMessage(), pThrowable);
	}
}
