/*
 * Builds the chest part: a sprite tagged CHEST with a dynamic box body smaller than the image.
 * Like the head's body, it is tagged RAGDOLL, and a connector drives it onto the sprite.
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
public class Chest extends Sprite {
	
	private Body chestBody;

	/**
	 * Creates chest body for the ragdoll.
	 * 
	 * @param pX
	 *            Chest's X coordinate
	 * @param pY
	 *            Chest's Y coordinate
	 * @param pAngle
	 *            Chest's inclination
	 */
	public Chest(final float pX, final float pY, final float pAngle, final TextureRegion pTextureRegion, final PhysicsWorld mPhysicsWorld) {
		
        super(pX, pY, pTextureRegion.deepCopy());
        
        this.setUserData("CHEST");
        this.setRotation(pAngle);
		
        // Centre of the sprite's rectangle, used as the body's position.
        final float pCenterX = this.getX() + this.getWidth() * 0.5f;
        final float pCenterY = this.getY() + this.getHeight() * 0.5f;
        
        // The box is half the sprite's width and 0.7 of its height, so a 40 by 60 image gives a 20
        // by 42 box, rotated by the same pAngle as the sprite.
        chestBody = PhysicsFactory.createBoxBody(mPhysicsWorld, pCenterX, pCenterY,
                this.getWidth() * 0.5f , this.getHeight() * 0.7f, pAngle, BodyDef.BodyType.DynamicBody, 
                Constants.RADGOLL_FIXTURE_DEF);
        
        chestBody.setUserData("RAGDOLL");
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, chestBody, true, true));
        
	}

	public Body getChestBody() {
		return chestBody;
	}

}
