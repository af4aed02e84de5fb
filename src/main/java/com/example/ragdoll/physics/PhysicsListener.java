/*
 * Reacts to Box2D contacts by the string tags stored as body user data: a switch touched by a
 * slider, ragdoll, round, box or beam body opens the door tied to that switch; a jumper pushes
 * nearby dynamic bodies; the ragdoll reaching the target ends the game once; and the ragdoll
 * touching a star collects it. Body destruction, door changes and the scene switch are posted
 * through runOnUpdateThread instead of being made inside the callback, while jumper forces are
 * applied at once. Only beginContact does any work.
 */
package com.example.ragdoll.physics;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.object.Door;
import com.example.ragdoll.object.Star;
import com.example.ragdoll.object.Switch;
import com.example.ragdoll.scene.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.util.MathUtils;

public class PhysicsListener implements
		ContactListener {
	
	private ArrayList<Switch> switchList;
	private PhysicsWorld mPhysicsWorld;
	private GameScene mScene;
	private boolean isGameComplete;
	private MainActivity mainActivity;
	public PhysicsListener(ArrayList<Switch> switchList, PhysicsWorld mPhysicsWorld, GameScene mScene, MainActivity mainActivity){
		this.mPhysicsWorld = mPhysicsWorld;
		this.mScene = mScene;
		this.switchList = switchList;
		this.mainActivity = mainActivity;
	}

	@Override
	public void beginContact(Contact contact) {		
        Body bodyA = contact.getFixtureA().getBody();
        Body bodyB = contact.getFixtureB().getBody();
        // Both bodies in a contact must carry user data, or toString throws a
        // NullPointerException.
        String nameA = bodyA.getUserData().toString();
        String nameB = bodyB.getUserData().toString();
        
        // The five switch branches differ only in the partner tag, and each passes the SWITCH body
        // to openDoor.
        if((nameA.equals("SWITCH") && nameB.equals("SLIDER")) || (nameB.equals("SWITCH") && nameA.equals("SLIDER"))){
        	if(nameA.equals("SWITCH")){
        		openDoor(bodyA);
        	}
        	else{
        		openDoor(bodyB);
        	}
        }
        else if((nameA.equals("SWITCH") && nameB.equals("RAGDOLL")) || (nameB.equals("SWITCH") && nameA.equals("RAGDOLL"))){
        	if(nameA.equals("SWITCH")){
        		openDoor(bodyA);
        	}
        	else{
        		openDoor(bodyB);
        	}
        }
        else if((nameA.equals("SWITCH") && nameB.equals("ROUND")) || (nameB.equals("SWITCH") && nameA.equals("ROUND"))){
        	if(nameA.equals("SWITCH")){
        		openDoor(bodyA);
        	}
        	else{
        		openDoor(bodyB);
        	}
        }
        else if((nameA.equals("SWITCH") && nameB.equals("BOX")) || (nameB.equals("SWITCH") && nameA.equals("BOX"))){
        	if(nameA.equals("SWITCH")){
        		openDoor(bodyA);
        	}
        	else{
        		openDoor(bodyB);
        	}
        }
        else if((nameA.equals("SWITCH") && nameB.equals("BEAM")) || (nameB.equals("SWITCH") && nameA.equals("BEAM"))){
        	if(nameA.equals("SWITCH")){
        		openDoor(bodyA);
        	}
        	else{
        		openDoor(bodyB);
        	}
        }
        else if(nameA.equals("JUMPER") || nameB.equals("JUMPER")){
        	if(nameA.equals("JUMPER")){
        		applyJumperEffect(bodyA);
        	}
        	else{
        		applyJumperEffect(bodyB);
        	}
        }
        else if(!isGameComplete && ((nameA.equals("TARGET") && nameB.equals("RAGDOLL")) || (nameB.equals("TARGET") && nameA.equals("RAGDOLL")))){
        	gameComplete();
        }
        else if((nameA.equals("STAR") && nameB.equals("RAGDOLL")) || (nameB.equals("STAR") && nameA.equals("RAGDOLL"))){
        	if(nameA.equals("STAR")){
        		doStarTask(bodyA);
        	}
        	else{
        		doStarTask(bodyB);
        	}
        }
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}
	
	private void gameComplete(){
		isGameComplete = true;
		// After one second of scene time the callback posts the scene switch and removes its own
		// handler from the scene.
		mScene.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {                  
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The switch waits for the next update: made here, inside the scene's update, it
                // would let objects falling off screen in this same update queue the removal of
                // their bodies after the scene's teardown has disposed the world.
                mainActivity.runOnUpdateThread(new Runnable() {
                    public void run() {
	            mainActivity.setScene(Constants.GAME_OVER_SCENE);
                    }
                });
                mScene.unregisterUpdateHandler(pTimerHandler);
	        }
        }));
	}
	
	/**
	 * The star is matched by body against the scene's star list inside the posted runnable, so if
	 * two ragdoll parts touch it in one step, the second runnable finds no match and the star
	 * counts only once.
	 */
	private void doStarTask(final Body starBody){
		mainActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				ArrayList<Star> starList = mScene.getStarList();
				for(int i=0; i<starList.size(); i++){
					if(starBody.equals(starList.get(i).getStarBody())){
						mPhysicsWorld.destroyBody(starBody);
						starList.get(i).setVisible(false);
						// Removing shifts the later entries down, so the loop must break straight
						// after.
						starList.remove(i);
						Utility.levelStar += 1;
						break;
					}
				}
			}
		});
	}
	
	/**
	 * Pushes every dynamic body whose centre lies within 5 world units of the jumper's centre.
	 * Strength falls off linearly over R = 50, so a non-ragdoll body 2 units away gets
	 * (50-2)/50*8000 = 7680, while a ragdoll body at that distance gets only 96.
	 */
	private void applyJumperEffect(final Body body){
		Iterator<Body> bodyIterator = mPhysicsWorld.getBodies();
		Vector2 jumperPosition = Vector2Pool.obtain(body.getWorldCenter());
		
		final float RANGE = 5;
		final float R = 50;
		float MAX_FORCE;
		while (bodyIterator.hasNext()) {
			Body b = bodyIterator.next();
			// User data is read for every body, including static ones, before the type check.
			if(b.getUserData().toString().equals("RAGDOLL")){
				MAX_FORCE = 100f;
			}
			else{
				MAX_FORCE = 8000f;
			}
			
			if(b.getType().equals(BodyDef.BodyType.DynamicBody)){
				Vector2 bodyPosition = Vector2Pool.obtain(b.getWorldCenter());
				float dX = bodyPosition.x - jumperPosition.x;
				float dY = bodyPosition.y - jumperPosition.y;
				float dist = FloatMath.sqrt(dX * dX + dY * dY);
				float strength = (R - dist) / R;
				float force = strength * MAX_FORCE;
				
				// The push follows the jumper's own angle, not the line from the jumper to the
				// body.
				float angle = body.getAngle();
				
				if (dist < RANGE) {
					
					Vector2 power = Vector2Pool.obtain(force * FloatMath.cos(angle), force * FloatMath.sin(angle));
					b.applyForce(power, b.getWorldCenter(), true);
					Vector2Pool.recycle(power);
				}
				Vector2Pool.recycle(bodyPosition);
			}
		}
		Vector2Pool.recycle(jumperPosition);
	}

	/**
	 * Finds the Switch that owns this body and posts its change: the sprite shows frame 1, and
	 * both joint limits are pinned to the door's target rotation in radians, so the joint can sit
	 * only at that angle. A body that is not in switchList does nothing.
	 */
	private void openDoor(Body switchBody){
		for(int i=0; i<switchList.size(); i++){
			final Switch mSwitch = switchList.get(i);
			if(mSwitch.getSwitchBody().equals(switchBody)){
				mainActivity.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						mSwitch.setCurrentTileIndex(1);
						Door door = mSwitch.getDoor();
						door.getDoorJoint().setLimits(MathUtils.degToRad(door.getToRotation()), MathUtils.degToRad(door.getToRotation()));
					}
				});
				
				break;
			}
		}
	}
}
