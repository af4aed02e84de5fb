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
public class LeftThaigh extends Sprite {
	
	/**
	 * Box part of the ragdoll, tagged "THAIGH" on the sprite and "RAGDOLL" on the body.
	 */
	private Body leftThaighBody;

	/**
	 * Creates a left thaigh sprite for the ragdoll.
	 * 
	 * @param pX
	 *            Left thaigh's X coordinate
	 * @param pY
	 *            Left thaigh's Y coordinate
	 * @param pAngle
	 *            Left thaigh's inclination
	 */
	public LeftThaigh(final float pX, final float pY, final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld) {
		
        super(pX, pY, pTextureRegion.deepCopy());
        
        this.setUserData("THAIGH");
        // The top-left pivot is set before rotating, as in Head and LeftHand.
        this.setRotationCenter(0, 0);
        this.setRotation(pAngle);

        // The body uses only the sprite's position and size, so the initial pAngle is dropped.
        leftThaighBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, Constants.RADGOLL_FIXTURE_DEF);
        leftThaighBody.setUserData("RAGDOLL");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, leftThaighBody, true, true));
        
	}
	
	public Body getLeftThaighBody() {
		return leftThaighBody;
	}

}
