/*
 * Creates a static circular body under a sprite, to act as a fixed pivot that other bodies can be
 * jointed to. No physics connector is registered, and the sprite is not attached to any scene
 * here.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.ragdoll.common.Constants;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bolt extends Sprite {
	/**
	 * Read through getBoltBody, for example as the first body of the joint in Cross.
	 */
	private Body boltBody;

	public Bolt(float pX, float pY, TextureRegion pTextureRegion, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion.deepCopy());
		setUserData("BOLT");
		final FixtureDef BOLT_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.8f, 0.4f, 0.5f, false,
				Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

		boltBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, BOLT_FIXTUREDEF);
		boltBody.setUserData("BOLT");
	}

	public Body getBoltBody() {
		return boltBody;
	}
}
