/*
 * Builds the head part: a sprite tagged HEAD with a dynamic circle body fitted from the sprite.
 * The body is tagged RAGDOLL, and a connector copies its position and angle back onto the sprite.
 */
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
public class Head extends Sprite {
	
	private Body headBody;

	/**
	 * Creates a head sprite for the ragdoll.
	 * 
	 * @param pX
	 *            Head's X coordinate
	 * @param pY
	 *            Head's Y coordinate
	 * @param pAngle
	 *            Head's inclination
	 */
	public Head(final float pX, final float pY, final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld) {
		
        super(pX, pY, pTextureRegion.deepCopy());
        
        this.setUserData("HEAD");  
        // The rotation centre is set to the top-left corner before rotating, so pAngle turns the
        // image about that corner rather than its middle.
        this.setRotationCenter(0, 0);
        this.setRotation(pAngle);

        headBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, Constants.RADGOLL_FIXTURE_DEF);
        // The body shares the RAGDOLL tag with the chest's body, while the sprite keeps its own
        // HEAD tag.
        headBody.setUserData("RAGDOLL");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, headBody, true, true));
		
	}

	public Body getHeadBody() {
		return headBody;
	}

}
