package com.example.ragdoll.parsing;

/**
 * One polygon vertex, in pixels about the body's centre.
 */
public class BodyVertex {

    /**
     * Unset coordinates stay 0, the body's centre.
     */
    private float x;
    private float y;

    public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
    
}
