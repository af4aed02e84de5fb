/*
 * Moves a shape with a Box2D body like the stock connector, but pulls the shape's top-left corner
 * back by extra multiples of its own half size, set per axis, and copies the body angle in
 * degrees.
 */
package com.example.ragdoll.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.util.MathUtils;

// Physics Connector that places the shape relative to the body position,
// shifted by the given displacement factors
public class CustomPhysicsConnector extends PhysicsConnector {

	private float flagDisplacementY, flagDisplacementX;

	public CustomPhysicsConnector(IShape pShape, final Body pBody,
			final boolean pUdatePosition, final boolean pUpdateRotation,
			final float flagDisplacementX, final float flagDisplacementY) {
		super(pShape, pBody, pUdatePosition, pUpdateRotation);
		this.flagDisplacementY = flagDisplacementY;
		this.flagDisplacementX = flagDisplacementX;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final IShape shape = this.mShape;
		final Body body = this.mBody;

		if (this.mUpdatePosition) {
			final Vector2 position = body.getPosition();
			final float pixelToMeterRatio = this.mPixelToMeterRatio;

			// With half width 10, factor 0.5 and a body at 3 m with 32 px per meter, x is 96 - (10
			// + 10*0.5*2) = 76; factor 0 gives the usual centring, and factor 1 shifts a further
			// full width.
			shape.setPosition((position.x * pixelToMeterRatio)
					- (this.mShapeHalfBaseWidth + this.mShapeHalfBaseWidth
							* this.flagDisplacementX * 2),
					(position.y * pixelToMeterRatio)
							- (this.mShapeHalfBaseHeight + this.mShapeHalfBaseHeight
									* this.flagDisplacementY * 2));
		}

		if (this.mUpdateRotation) {
			final float radians = body.getAngle();
			shape.setRotation(MathUtils.radToDeg(radians));
		}
	}
}
