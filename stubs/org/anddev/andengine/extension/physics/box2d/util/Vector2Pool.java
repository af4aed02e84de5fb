package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

/**
 * Stand-in for AndEngine GLES1's Box2D extension Vector2Pool (not AndEngine's code): reuses
 * recycled vectors.
 */
public class Vector2Pool {

	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	public static synchronized Vector2 obtain() {
		final Vector2 vector = POOL.poll();
		return vector != null ? vector : new Vector2();
	}

	public static Vector2 obtain(final float pX, final float pY) {
		return obtain().set(pX, pY);
	}

	public static Vector2 obtain(final Vector2 pCopyFrom) {
		return obtain().set(pCopyFrom);
	}

	public static synchronized void recycle(final Vector2 pVector2) {
		POOL.push(pVector2);
	}
}
