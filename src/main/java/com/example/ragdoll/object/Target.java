/*
 * Creates a target: a sprite driven by a dynamic circle body tagged TARGET. On each update, once
 * the sprite's Y passes 600, a flag stops further checks. A task queued on the update thread then
 * unregisters the connector, destroys the body and detaches the sprite, in that order.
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

public class Target extends Sprite{
	
	private Body targetBody;
	private boolean isInside = true;
	private MainActivity mainActivity;
	private PhysicsWorld mPhysicsWorld;

	public Target(final float pX, final float pY, final float pWidth, final float pHeight, 
			final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld, final MainActivity mainActivity){
        
		  super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		  
	      this.mainActivity = mainActivity;
	      this.mPhysicsWorld = mPhysicsWorld;
	      
	      this.setUserData("TARGET");
	      
	      // Density 0.6, elasticity 0.4 and friction 0.8, lighter than either Round variant, with
	      // the wall collision filter.
	      final FixtureDef TARGET_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.6f, 0.4f, 0.8f, false, 
	    		  Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short)0);
	      
	      this.targetBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, TARGET_FIXTUREDEF);
	      this.targetBody.setUserData("TARGET");
	      
	      mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, targetBody, true, true));
	 
	}
	
	@Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        
		// Once the target falls below the scene, remove it from the world
		if (isInside){
			if (this.getY() > 600.0f){
			      
				// Cleared right away, because the queued task runs later and this check would
				// otherwise pass again on the following frames.
				isInside = false;
					
				// Queued rather than run here, so the body and sprite are removed outside this
				// entity's own update.
				Target.this.mainActivity.runOnUpdateThread(new Runnable() {
					public void run() {							  		   	
						Target.this.mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(Target.this)); 
						Target.this.mPhysicsWorld.destroyBody(targetBody);
						Target.this.detachSelf();  
					}
				});
			      
			}
		}
		
        // The base update still runs this frame, even after the removal is queued.
        super.onManagedUpdate(pSecondsElapsed);
        
    }

}
