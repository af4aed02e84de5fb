/*
 * Turns a Block into a loose, falling block: after the base constructor builds the body, it is
 * switched to a dynamic body and retagged SLIDER. The update hook removes the block, in the same
 * order as Round, once its Y passes 600.
 */
package com.example.ragdoll.object;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.ragdoll.MainActivity;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SlidingBlock extends Block {
	
	private PhysicsWorld mPhysicsWorld;
	private boolean isInside = true;
	private MainActivity mainActivity;

	public SlidingBlock(final float pX, final float pY, final float pWidth, final float pHeight, 
			final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld, 
			final MainActivity mainActivity) {
		
		super(pX, pY, pWidth, pHeight, pAngle, pTextureRegion, mPhysicsWorld);
		
		this.mainActivity = mainActivity;
		this.mPhysicsWorld = mPhysicsWorld;
		// Switched only after super returns, because blockBody exists only once the base
		// constructor has run.
		this.blockBody.setType(BodyDef.BodyType.DynamicBody);
		this.blockBody.setUserData("SLIDER");
	}
	
	@Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
		
		// Once the block falls below the scene, remove it from the world
		if (isInside){
			if (this.getY() > 600.0f){
				// Set at once, so the removal is queued at most one time even though the block
				// stays below the line for several frames.
				this.isInside = false;
				this.mainActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						SlidingBlock.this.mPhysicsWorld.unregisterPhysicsConnector(SlidingBlock.this.mPhysicsWorld.
								getPhysicsConnectorManager().findPhysicsConnectorByShape(SlidingBlock.this)); 
						SlidingBlock.this.mPhysicsWorld.destroyBody(blockBody);
						SlidingBlock.this.detachSelf();
					}
				});
			}
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	
	}

}
