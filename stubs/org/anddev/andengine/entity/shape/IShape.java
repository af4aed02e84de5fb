package org.anddev.andengine.entity.shape;

/**
 * Stand-in for AndEngine GLES1's IShape (not AndEngine's code): what physics needs of a shape.
 */
public interface IShape {
	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();

	public void setPosition(final float pX, final float pY);

	public void setRotation(final float pRotation);
}
