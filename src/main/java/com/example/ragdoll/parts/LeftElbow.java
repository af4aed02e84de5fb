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
public class LeftElbow extends Sprite {
	
	/**
	 * Box part of the ragdoll, tagged "ELBOW" on the sprite and "RAGDOLL" on the body.
	 */
	private Body leftElbowBody;
	
	/**
	 * Creates a left elbow sprite for the ragdoll.
	 * 
	 * @param pX
	 *            Left elbow's X coordinate
	 * @param pY
	 *            Left elbow's Y coordinate
	 * @param pAngle
	 *            Left elbow's inclination
	 */
	public LeftElbow(final float pX, final float pY, final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld) {
		
        super(pX, pY, pTextureRegion.deepCopy());
        
        this.setUserData("ELBOW");  
        // This rotation uses the default center because the center is changed only after it.
        this.setRotation(pAngle);
        
        this.setRotationCenter(0f, 0f);
        
        // The body takes only the sprite's position and size; the angle set above is not passed to
        // it.
        leftElbowBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, Constants.RADGOLL_FIXTURE_DEF);
        leftElbowBody.setUserData("RAGDOLL");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, leftElbowBody, true, true));
        
	}

	public Body getLeftElbowBody() {
		return leftElbowBody;
	}

}
