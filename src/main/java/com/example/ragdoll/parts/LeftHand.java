package com.example.ragdoll.parts;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.ragdoll.common.Constants;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A ragdoll part.
 */
public class LeftHand extends Sprite {
	
	/**
	 * Box part of the ragdoll, tagged "HAND" on the sprite and "RAGDOLL" on the body.
	 */
	private Body leftHandBody;
	
	/**
	 * Creates a left hand sprite for the ragdoll.
	 * 
	 * @param pX
	 *            Left hand's X coordinate
	 * @param pY
	 *            Left hand's Y coordinate
	 * @param pAngle
	 *            Left hand's inclination
	 */
	public LeftHand(final float pX, final float pY, final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld) {
		
        super(pX, pY, pTextureRegion.deepCopy());
        
        this.setUserData("HAND");  
        // The rotation center is set before rotating, so the hand pivots on its top-left corner.
        this.setRotationCenter(0, 0);
        this.setRotation(pAngle);

        // The body is created with angle 0, whatever pAngle was given.
        leftHandBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, Constants.RADGOLL_FIXTURE_DEF);
        leftHandBody.setUserData("RAGDOLL");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, leftHandBody, true, true));
        
	}

	public Body getLeftHandBody() {
		return leftHandBody;
	}

}
