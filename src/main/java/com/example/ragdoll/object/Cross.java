/*
 * Builds a cross from a shape description that BodyManager loads from "xml/cross.xml", centred on
 * the sprite. The cross is then pinned at its centre to a static Bolt by a revolute joint, so it
 * spins with a light motor brake. The Bolt is made here only for its body and is not attached to
 * any scene.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.manager.BodyManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Cross extends Sprite {
	private Body crossBody;

	public Cross(float pX, float pY, float pRotation, TextureRegion pCrossRegion,
			TextureRegion pBoltRegion, BodyManager bodyManager, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pCrossRegion.deepCopy());
		setUserData("CROSS");
		setRotation(pRotation);

		// Pixel centre of the sprite: a 64x64 region at (100, 200) gives (132, 232). This centre,
		// not the top-left corner, is passed to BodyManager.
		float pCenterX = getX() + getWidth() * 0.5f;
		float pCenterY = getY() + getHeight() * 0.5f;
		
		final FixtureDef CROSS_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.8f, 0.4f, 0.2f, false, 
				Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

		// Taken from the pool and handed back right after the body is created.
		final Vector2 position = Vector2Pool.obtain(pCenterX, pCenterY);
		crossBody = bodyManager.createBody(position, "CROSS", "xml/cross.xml", 
				pRotation, mPhysicsWorld, CROSS_FIXTUREDEF);
		crossBody.setUserData("CROSS");
		Vector2Pool.recycle(position);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, crossBody, true, true));

		// The bolt's top-left corner is placed at the cross's centre.
		Bolt bolt = new Bolt(getWidth() * 0.5f + pX, getHeight() * 0.5f + pY, pBoltRegion, mPhysicsWorld);

        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        // initialize turns a single world point into a local anchor on each body; using the cross
        // body's world centre puts the pivot there.
        revoluteJointDef.initialize(bolt.getBoltBody(), crossBody, crossBody.getWorldCenter());
        revoluteJointDef.collideConnected = false;
        revoluteJointDef.enableLimit = false;
        revoluteJointDef.enableMotor = true;
        revoluteJointDef.motorSpeed = 0;
        // A torque limit of 1 at speed 0 gives only slight resistance to spinning, compared with
        // 10 on Beam.
        revoluteJointDef.maxMotorTorque = 1;
        mPhysicsWorld.createJoint(revoluteJointDef);
	}
}
