/*
 * Creates the ragdoll part tagged "THAIGH": a horizontally flipped sprite set at the given angle,
 * backed by a dynamic Box2D box body built from it, with a connector that copies the body's
 * position and rotation onto the sprite on each update.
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

public class RightThaigh extends Sprite{
	private Body rightThaighBody;
	
	public RightThaigh(float pX, float pY, float pAngle,
			TextureRegion pTextureRegion, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion.deepCopy());
		setUserData("THAIGH");
		setRotation(pAngle);
		// The angle is applied about the top-left corner rather than the sprite's centre.
		setRotationCenter(0, 0);
		setFlippedHorizontal(true);
		
		rightThaighBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, Constants.RADGOLL_FIXTURE_DEF);
		// Every ragdoll body carries this same "RAGDOLL" tag, which the contact listener checks.
		rightThaighBody.setUserData("RAGDOLL");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, rightThaighBody, true, true));
	}
	
	public Body getRightThaighBody(){
		return rightThaighBody;
	}
}
