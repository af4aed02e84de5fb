/*
 * Creates an animated, scaled pickup backed by a static sensor circle, which reports contacts but
 * does not push other bodies. getStarBody hands that body to callers.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Star extends AnimatedSprite {

	private Body starBody;
	
	public Star(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final PhysicsWorld mPhysicsWorld){
				
		super(pX, pY, pTiledTextureRegion.deepCopy());
		
    	// Advances one frame every 100 ms and loops.
    	this.animate(100);
		this.setScale(0.65f);
    	this.setUserData("STAR");
		
		// The body is centred on the sprite's centre, and its radius is 0.2 of the width, so a
		// 50-px-wide frame gives a 10-px circle.
		final float CENTER_X = this.getX() + this.getWidth() * 0.5f;
		final float CENTER_Y = this.getY() + this.getHeight() * 0.5f;

		final FixtureDef STAR_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.1f, 0.1f, true);
		starBody = PhysicsFactory.createCircleBody(mPhysicsWorld, CENTER_X, CENTER_Y, 0.2f * this.getWidth(), 0, 
				BodyDef.BodyType.StaticBody, STAR_FIXTURE_DEF);			
		
		this.starBody.setUserData("STAR");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, starBody, true, true));
		
	}

	public Body getStarBody() {
		return starBody;
	}
	
}
