/*
 * Places a static box body under a rotated sprite, built the same way as Block. The only
 * difference is the "JUMPER" tag on both sprite and body, which lets the two be told apart by
 * their user data.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.ragdoll.common.Constants;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Jumper extends Sprite {
	private Body jumperBody;
	
	public Jumper(float pX, float pY, float pWidth, float pHeight, float pRotation, 
			TextureRegion pTextureRegion, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		setUserData("JUMPER");
		setRotation(pRotation);

		// Density 0.5, elasticity 0.2 and friction 0.5; the wall bits control what collides with
		// it.
		final FixtureDef JUMPER_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.5f, 0.2f, 0.5f, false,
				Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

		jumperBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, JUMPER_FIXTUREDEF);
		// Sets the body angle from pRotation, converted from degrees to radians, and keeps the
		// position.
		jumperBody.setTransform(jumperBody.getPosition(), MathUtils.degToRad(pRotation));
		jumperBody.setUserData("JUMPER");

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, jumperBody, true, true));
	}
}
