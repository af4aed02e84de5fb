package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for AndEngine GLES1's GLHelper (not AndEngine's code).
 */
public class GLHelper {

	public static void enableDither(final GL10 pGL) {
		// Calls glEnable every time, unlike AndEngine, which skips the call while dither is
		// already on.
		pGL.glEnable(GL10.GL_DITHER);
	}
}
