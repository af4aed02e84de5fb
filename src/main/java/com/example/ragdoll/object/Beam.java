/*
 * Builds a swinging beam: a dynamic box body for the beam sprite, pinned by a revolute joint to a
 * static square base near the beam's left end. A bolt sprite is added to the given scene beside
 * the pivot, but it gets no body here. The physics connector copies the body's position and
 * rotation back onto the sprite after each world step.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.scene.GameScene;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Beam extends Sprite {
	/**
	 * Attached to the scene rather than to the beam, so it does not turn with the beam.
	 */
	private Sprite boltSprite;
	
	public Beam(float pX, float pY, float pWidth, float pHeight, float pRotation,
			TextureRegion pTextureRegion, TextureRegion boltRegion, PhysicsWorld mPhysicsWorld, GameScene gameScene) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		
		setUserData("BEAM");
		setRotation(pRotation);

		// Density 0.5, elasticity 0.4 and friction 0.5; the wall category and mask bits decide
		// what the beam collides with, and group index 0 leaves filtering to those bits alone.
		final FixtureDef BEAM_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.5f, 0.4f, 0.5f, false, 
				Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

		final Body beamBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, BEAM_FIXTUREDEF);
		beamBody.setUserData("BEAM");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, beamBody, true, true));

		boltSprite = new Sprite(pX - boltRegion.getWidth() * 0.15f, pY, boltRegion.deepCopy());
		gameScene.attachChild(boltSprite);

		// A sensor fixture, so the base collides with nothing and only anchors the joint.
		final FixtureDef BASE_FIXTUREDEF = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.0f, true);

		final Body baseBody = PhysicsFactory.createBoxBody(mPhysicsWorld, 
				new Rectangle(pX - 10.0f, pY - 10.0f, 40.0f, 40.0f), BodyDef.BodyType.StaticBody, BASE_FIXTUREDEF);
		baseBody.setUserData("BASE");
		
		RevoluteJointDef revDef = new RevoluteJointDef();
		revDef.bodyA = baseBody;
		revDef.bodyB = beamBody;
		// With a motor speed of 0, the torque limit of 10 works as a brake against swinging rather
		// than as a drive.
		revDef.enableMotor = true;
		revDef.collideConnected = false;
		// Anchor A is the base's centre; for a 128-pixel beam, anchor B works out to -64 / 32 = -2
		// m from the beam's centre.
		revDef.localAnchorA.set(0, 0);
		// Pivot at the beam's left end; 32 pixels per meter
		revDef.localAnchorB.set(-(getWidth() * 0.5f) / 32.0f, 0);
		revDef.motorSpeed = 0;
		revDef.maxMotorTorque = 10.0f;
		// The returned joint is not kept, so this class cannot change it later.
		mPhysicsWorld.createJoint(revDef);

	}	
	
	public Sprite getBoltSprite() {
		return boltSprite;
	}
}
