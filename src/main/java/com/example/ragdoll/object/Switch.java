/*
 * Places a static, rotated box that collides under the wall category and mask, and holds a Door
 * that callers attach with setDoor; until then getDoor returns null. The sprite and the body are
 * rotated by the same angle, and the connector keeps them aligned.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.ragdoll.common.Constants;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Switch extends AnimatedSprite {
	
	private Body switchBody;
	private Door door;
	
	public Switch(final float pX, final float pY, final float pRotation, final TiledTextureRegion pTiledTextureRegion, 
			final PhysicsWorld mPhysicsWorld){
		
		super(pX, pY, pTiledTextureRegion.deepCopy());
		
		this.setUserData("SWITCH");
		this.setRotation(pRotation);
		
		// Density 0.5, elasticity 0.2 and friction 0.5, solid rather than a sensor.
		final FixtureDef SWITCH_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.5f, 0.2f, 0.5f, false, Constants.CATEGORYBIT_WALL,
				Constants.MASKBIT_WALL, (short) 0);
		this.switchBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody,
				SWITCH_FIXTUREDEF);
		// Box2D takes radians, so the degree rotation is converted while the position is kept; for
		// example, 90 degrees becomes about 1.571.
		this.switchBody.setTransform(this.switchBody.getPosition(), MathUtils.degToRad(pRotation));
		this.switchBody.setUserData("SWITCH");		
		
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, switchBody, true, true));
		
	}

	public Door getDoor() {
		return door;
	}

	public void setDoor(Door door) {
		this.door = door;
	}

	public Body getSwitchBody() {
		return switchBody;
	}

}
