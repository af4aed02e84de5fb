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
public class LeftLeg extends Sprite {
	
	/**
	 * Box part of the ragdoll, tagged "LEG" on the sprite and "RAGDOLL" on the body.
	 */
	private Body leftLegBody;
		
	/**
	 * Creates a left leg sprite for the ragdoll.
	 * 
	 * @param pX
	 *            Left leg's X coordinate
	 * @param pY
	 *            Left leg's Y coordinate
	 * @param pAngle
	 *            Left leg's inclination
	 */
	public LeftLeg(final float pX, final float pY, final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld) {
		
        super(pX, pY, pTextureRegion.deepCopy());
        
        // Here rotation is applied before the center change, so it pivots around the sprite's
        // middle.
        this.setRotation(pAngle);
        this.setRotationCenter(0f, 0f);
        
        this.setUserData("LEG");
        // The body angle is not taken from pAngle; the connector later drives the sprite rotation.
        leftLegBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, Constants.RADGOLL_FIXTURE_DEF);
        leftLegBody.setUserData("RAGDOLL");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, leftLegBody, true, true));
        
	}

	public Body getLeftLegBody() {
		return leftLegBody;
	}

}
