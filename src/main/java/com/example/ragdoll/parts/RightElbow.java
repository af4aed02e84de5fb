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
public class RightElbow extends Sprite {
	
	/**
	 * Mirrored box part of the ragdoll, tagged "ELBOW" on the sprite and "RAGDOLL" on the body.
	 */
	private Body rightElbowBody;

	/**
	 * Creates a right elbow sprite for the ragdoll.
	 * 
	 * @param pX
	 *            Right elbow's X coordinate
	 * @param pY
	 *            Right elbow's Y coordinate
	 * @param pAngle
	 *            Right elbow's inclination
	 */
	public RightElbow(final float pX, final float pY, final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld) {
		
        // Unlike the other parts, this one shares the passed region instead of a deep copy.
        super(pX, pY, pTextureRegion);
        
        this.setUserData("ELBOW");  
        this.setRotation(pAngle);
        
        this.setRotationCenter(0f, 0f);
        // The flip mirrors only the artwork; the box body has the same shape either way.
        this.setFlippedHorizontal(true);
        
        rightElbowBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, Constants.RADGOLL_FIXTURE_DEF);
        rightElbowBody.setUserData("RAGDOLL");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, rightElbowBody, true, true));
		
	}

	public Body getRightElbowBody() {
		return rightElbowBody;
	}

}
