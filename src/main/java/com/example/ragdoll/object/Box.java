/*
 * A dynamic box that falls and collides under physics, then removes itself once it drops below y =
 * 600. The check runs every frame in onManagedUpdate. The removal itself is posted to the update
 * thread through runOnUpdateThread rather than done inside the frame's update.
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

public class Box extends Sprite {

	private Body boxBody;
	/**
	 * Becomes false as soon as removal is posted, so the runnable is queued only once even though
	 * updates keep running until the sprite is detached.
	 */
	private boolean isInside;
	private PhysicsWorld mPhysicsWorld;
	private MainActivity mainActivity;

	public Box(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, 
			PhysicsWorld mPhysicsWorld, MainActivity mainActivity) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());

		isInside = true;
		this.mPhysicsWorld = mPhysicsWorld;
		this.mainActivity = mainActivity;	
		
		setUserData("BOX");

		// Density 0.6, elasticity 0.3 and friction 0.5.
		final FixtureDef BOX_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.6f, 0.3f, 0.5f, false,
				Constants.CATEGORYBIT_WALL, Constants.MASKBIT_WALL, (short) 0);

		boxBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, BOX_FIXTUREDEF);
		boxBody.setUserData("BOX");

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, boxBody, true, true));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Remove the box once, after it has fallen past y = 600
		if (isInside && (getY() > 600.0f)) {
			isInside = false;
			// The connector is removed first, so nothing reads the body once it is destroyed; the
			// sprite is detached last.
			mainActivity.runOnUpdateThread( new Runnable() {
				@Override
				public void run() {
					mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(Box.this));
					mPhysicsWorld.destroyBody(boxBody);
					Box.this.detachSelf();
				}
			});
		}
		// The normal sprite update still runs on the frame in which removal is posted.
		super.onManagedUpdate(pSecondsElapsed);
	}
}
