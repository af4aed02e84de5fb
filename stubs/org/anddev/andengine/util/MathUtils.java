package org.anddev.andengine.util;

/**
 * Stand-in for AndEngine GLES1's MathUtils (not AndEngine's code).
 */
public class MathUtils {

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	public static float radToDeg(final float pRadian) {
		return (float) Math.toDegrees(pRadian);
	}
}
