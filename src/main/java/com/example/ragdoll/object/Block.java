/*
 * Places a static box body under a rotated sprite, so gravity and contacts never move it. The
 * physics connector still copies the body's transform onto the sprite after each step.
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

public class Block extends Sprite {

	/**
	 * Protected, so subclasses can reach the body.
	 */
	protected Body blockBody;

	public Block(float pX, float pY, float pWidth, float pHeight, float pRotation, 
	        TextureRegion pTextureRegion, PhysicsWorld mPhysicsWorld) {
	    super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

	    setRotation(pRotation);
	    setUserData("BLOCK");

	    final FixtureDef BLOCK_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.5f, 0.4f, 0.5f, false, 
	    		Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

	    // Density 0.5, elasticity 0.4 and friction 0.5; the wall bits control which bodies hit it.
	    blockBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, 
	    		BLOCK_FIXTUREDEF);
	    // Sets the body's angle from pRotation, converted from degrees to radians (90 becomes
	    // about 1.571), and keeps the body's current position.
	    blockBody.setTransform(blockBody.getPosition(), MathUtils.degToRad(pRotation));
	    blockBody.setUserData("BLOCK");

	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, blockBody, true, true));
	}
}
