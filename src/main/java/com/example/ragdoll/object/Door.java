/*
 * Builds a hinged door: a dynamic box body joined to a static sensor base by a revolute joint. The
 * joint's lower and upper limits are both set to the starting angle, so the door is held at
 * pFromRotation. pToRotation is only stored here. The body, the joint and that target angle are
 * exposed through getters, so other code can change the limits or the motor to swing the door.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.ragdoll.common.Constants;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Door extends Sprite {
	private Body doorBody;
	private RevoluteJoint doorJoint;
	/**
	 * Target angle in degrees; this class only returns it through getToRotation.
	 */
	private float pToRotation;
	
	public Door(float pX, float pY, float pFromRotation, float pToRotation,
			TextureRegion pTextureRegion, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion.deepCopy());
		this.pToRotation = pToRotation;
		setRotation(pFromRotation);
		
		setUserData("DOOR");

		final FixtureDef DOOR_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.5f, 0.2f, 0.5f, false, 
				Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

		// Same values as the door, but the fourth argument makes it a sensor, so the base anchors
		// the hinge without colliding.
		final FixtureDef BASE_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.5f, 0.2f, 0.5f, true,
				Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

		doorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, DOOR_FIXTUREDEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, doorBody, true, true));
		
		doorBody.setUserData("DOOR");
		
		Body baseBody;
		// The base sits at the door's top-left; for a half turn (-180 or 180) it moves half the
		// door's width to the right.
		if (pFromRotation != -180 && pFromRotation != 180){
			// A 30x30 box, so its centre sits 15 pixels right of and below the chosen corner.
			baseBody = PhysicsFactory.createBoxBody(mPhysicsWorld, 
				new Rectangle(pX, pY, 30, 30), BodyDef.BodyType.StaticBody, BASE_FIXTUREDEF);
		} else {
			baseBody = PhysicsFactory.createBoxBody(mPhysicsWorld, 
					new Rectangle(pX + getWidth() * 0.5f, pY, 30, 30), BodyDef.BodyType.StaticBody, BASE_FIXTUREDEF);
		}
		baseBody.setUserData("DOOR");
		
		RevoluteJointDef revDef = new RevoluteJointDef();
		revDef.bodyA = baseBody;
		revDef.bodyB = doorBody;
		revDef.localAnchorA.set(0, 0);
		// 2 m left of the door's centre; at the 32 pixels per meter used in Beam, that is 64
		// pixels.
		revDef.localAnchorB.set(-2.0f, 0);
		revDef.collideConnected = false;
		// Equal lower and upper limits lock the joint angle: a start of 90 degrees pins both
		// limits at about 1.571 rad.
		revDef.enableLimit = true;
		revDef.lowerAngle = MathUtils.degToRad(pFromRotation);
		revDef.upperAngle = MathUtils.degToRad(pFromRotation);
		// The motor is off, but its torque limit of 1000 is preset in case it is turned on later
		// through the joint.
		revDef.enableMotor = false;
		revDef.motorSpeed = 0.0f;
		revDef.maxMotorTorque = 1000.0f;
		// createJoint returns the general joint type; casting to RevoluteJoint lets callers change
		// its limits and motor.
		doorJoint = (RevoluteJoint) mPhysicsWorld.createJoint(revDef);
	}
	
	public Body getDoorBody() {
		return doorBody;
	}
	
	public float getToRotation() {
		return pToRotation;
	}
	
	public RevoluteJoint getDoorJoint() {
		return doorJoint;
	}
}
