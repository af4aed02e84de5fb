/*
 * Creates a dynamic crate: a box body whose transform a physics connector copies onto the sprite
 * after each step. No removal logic exists here, so the crate's body stays in the world.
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

public class Crate extends Sprite {

	public Crate(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, 
			PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

		setUserData("CRATE");

		// Density 0.5, with elasticity and friction both 0.2, which is lower than Box's 0.3 and
		// 0.5.
		final FixtureDef CRATE_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.5f, 0.2f, 0.2f, false,
				Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

		final Body crateBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, CRATE_FIXTUREDEF);
		crateBody.setUserData("CRATE");

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, crateBody, true, true));
	}
}
