/*
 * Builds a falling ball: a sprite paired with a dynamic circle body whose density depends on its
 * colour flag, with the body driving the sprite's position and rotation on each physics step.
 * Every frame, the update hook checks the sprite's Y. The first time Y passes 600, it queues a
 * one-shot task on the update thread that unregisters the connector, destroys the body and
 * detaches the sprite.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Round extends Sprite {
	
	private PhysicsWorld mPhysicsWorld;
	private Body roundBody;
	private boolean isInside = true;
	private MainActivity mainActivity;

	public Round(final float pX, final float pY, final float pWidth,  
			final float pHeight, final boolean isRed, final TextureRegion pTextureRegion, 
			final PhysicsWorld mPhysicsWorld, final MainActivity mainActivity) {
		
        super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
        
        this.mPhysicsWorld = mPhysicsWorld;
        this.mainActivity = mainActivity;
        
        this.setUserData("ROUND");
        
		final FixtureDef ROUND_FIXTURE_DEF;
		// Red balls get density 1.0 and all others 3.0; both use elasticity 0.4 and friction 0.5,
		// are solid rather than sensors, and use the wall category and mask.
		if (isRed){
			ROUND_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.4f, 0.5f, false, 
					Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short)0);
		} else {
			ROUND_FIXTURE_DEF = PhysicsFactory.createFixtureDef(3.0f, 0.4f, 0.5f, false, 
					Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short)0);
		}

    	this.roundBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, ROUND_FIXTURE_DEF);
    	this.roundBody.setUserData("ROUND");
		// The connector copies the body's position and angle onto the sprite, so any position set
		// directly on the sprite is overwritten on the next step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, roundBody, true, true));
		
	}
	
	@Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
		
		// Once the ball falls below the scene, remove it from the world
		if (isInside){
			if (this.getY() > 600.0f){
				// Cleared before queueing, so later frames spent below the line do not queue the
				// removal again.
				this.isInside = false;
				this.mainActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// The connector is removed first, so nothing keeps reading the body once
						// it is destroyed.
						Round.this.mPhysicsWorld.unregisterPhysicsConnector(Round.this.mPhysicsWorld.
								getPhysicsConnectorManager().findPhysicsConnectorByShape(Round.this)); 
						Round.this.mPhysicsWorld.destroyBody(roundBody);
						Round.this.detachSelf();
					}
				});
			}
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	
	}
	
}
