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
public class RightHand extends Sprite {
	
	/**
	 * Mirrored box part of the ragdoll, tagged "HAND" on the sprite and "RAGDOLL" on the body.
	 */
	private Body rightHandBody;

	/**
	 * Creates a right hand sprite for the ragdoll.
	 * 
	 * @param pX
	 *            Right hand's X coordinate
	 * @param pY
	 *            Right hand's Y coordinate
	 * @param pAngle
	 *            Right hand's inclination
	 */
	public RightHand(final float pX, final float pY, final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld) {
		
        super(pX, pY, pTextureRegion.deepCopy());
        
        this.setUserData("HAND");  
        // The horizontal flip changes only the rendering, not the collision box.
        this.setFlippedHorizontal(true);
       
        this.setRotationCenter(0f, 0f);
        this.setRotation(pAngle);
		
        // The body ignores the sprite's rotation and starts at angle 0.
        rightHandBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, Constants.RADGOLL_FIXTURE_DEF);
        rightHandBody.setUserData("RAGDOLL");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, rightHandBody, true, true));
		
	}

	public Body getRightHandBody() {
		return rightHandBody;
	}

}
