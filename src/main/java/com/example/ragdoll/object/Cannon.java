package com.example.ragdoll.object;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * The barrel on the cannon base. It turns about a pivot 0.34 of its width in from its left edge
 * and half its height down, which sits on the base.
 */
public class Cannon extends Sprite {

	private static final float PIVOT_X = 0.34f;
	private static final float PIVOT_Y = 0.5f;

	public Cannon(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		// The rotation centre is in the sprite's own pixels from its top-left corner, so a 100 px
		// wide barrel turns 34 px in.
		setRotationCenter(pWidth * PIVOT_X, pHeight * PIVOT_Y);
	}

	/**
	 * Turns the barrel to face the touch point.
	 */
	public void setTouchAngle(float pX, float pY) {
		// The angle is taken from the pivot, so a touch 100 px right of it and 100 px above it
		// gives atan2(-100, 100) = -45 degrees.
		setRotation(MathUtils.radToDeg((float) Math.atan2(pY - getCenterY(), pX - getCenterX())));
	}

	/**
	 * Barrel angle in degrees; 0 points right and negative angles point up, since y grows down.
	 */
	public float getAngle() {
		return getRotation();
	}

	public float getCenterX() {
		// This is the pivot in scene coordinates, not the sprite's middle.
		return getX() + getWidth() * PIVOT_X;
	}

	public float getCenterY() {
		return getY() + getHeight() * PIVOT_Y;
	}
}
