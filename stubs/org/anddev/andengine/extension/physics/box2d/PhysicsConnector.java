package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.MathUtils;

/**
 * Stand-in for AndEngine GLES1's Box2D extension PhysicsConnector (not AndEngine's code): each
 * update puts the shape's centre on its body, at 32 pixels per metre, and turns it to the body's
 * angle.
 */
public class PhysicsConnector implements IUpdateHandler {

	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	protected final IShape mShape;
	protected final Body mBody;
	protected final boolean mUpdatePosition;
	protected final boolean mUpdateRotation;
	protected final float mPixelToMeterRatio;
	protected final float mShapeHalfBaseWidth;
	protected final float mShapeHalfBaseHeight;

	public PhysicsConnector(final IShape pShape, final Body pBody, final boolean pUdatePosition,
			final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUdatePosition;
		this.mUpdateRotation = pUpdateRotation;
		this.mPixelToMeterRatio = PIXEL_TO_METER_RATIO_DEFAULT;
		this.mShapeHalfBaseWidth = pShape.getWidth() * 0.5f;
		this.mShapeHalfBaseHeight = pShape.getHeight() * 0.5f;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			this.mShape.setPosition(position.x * this.mPixelToMeterRatio - this.mShapeHalfBaseWidth,
					position.y * this.mPixelToMeterRatio - this.mShapeHalfBaseHeight);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation(MathUtils.radToDeg(this.mBody.getAngle()));
		}
	}
}
