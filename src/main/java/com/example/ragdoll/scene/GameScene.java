/*
 * Runs one playable level. The constructor sets up the background, HUD and bookkeeping lists, then
 * a physics world stepped as an update handler, then builds the level objects from an XML file
 * chosen by the shared level id. That order matters: the contact listener is given switchList, and
 * objects are created in mPhysicsWorld, so both must exist first. Touching aims the HUD cannon and
 * moves a shot marker, and releasing fires a ragdoll from the muzzle. At most five ragdolls live
 * in a FIFO queue, a timed check in onManagedUpdate also drops fallen ones, and clearScene tears
 * down HUD, entities and physics world.
 */
package com.example.ragdoll.scene;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.game.GameHud;
import com.example.ragdoll.manager.BodyManager;
import com.example.ragdoll.manager.LevelManager;
import com.example.ragdoll.manager.TextureManager;
import com.example.ragdoll.object.Beam;
import com.example.ragdoll.object.Block;
import com.example.ragdoll.object.Bolt;
import com.example.ragdoll.object.Box;
import com.example.ragdoll.object.Cannon;
import com.example.ragdoll.object.Crate;
import com.example.ragdoll.object.Cross;
import com.example.ragdoll.object.Door;
import com.example.ragdoll.object.Jumper;
import com.example.ragdoll.object.Ragdoll;
import com.example.ragdoll.object.Rotator;
import com.example.ragdoll.object.Round;
import com.example.ragdoll.object.SlidingBlock;
import com.example.ragdoll.object.Star;
import com.example.ragdoll.object.Switch;
import com.example.ragdoll.object.Target;
import com.example.ragdoll.parsing.Child;
import com.example.ragdoll.physics.MaxStepPhysicsWorld;
import com.example.ragdoll.physics.PhysicsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.MathUtils;

public class GameScene extends BaseScene implements Scene.IOnSceneTouchListener
{
	/**
	 * The HUD is attached to the camera rather than to this scene, so clearScene has to empty it
	 * separately.
	 */
	private GameHud gameHud;
	private Ragdoll ragdoll;
	/**
	 * Fired ragdolls, oldest first; polled when a sixth is fired and scanned for ones that fell
	 * off screen.
	 */
	private Queue<Ragdoll> ragdollQueue;
	private MaxStepPhysicsWorld mPhysicsWorld;
	/**
	 * The same list instance is handed to the contact listener before any switch exists; addSwitch
	 * fills it later, so the listener sees every switch added.
	 */
	private ArrayList<Switch> switchList;
	/**
	 * Stars of this level, handed out as the live list through getStarList.
	 */
	private ArrayList<Star> starList;
	private BodyManager bodyManager;
	/**
	 * Seconds between fallen-ragdoll checks; totalElapsedTime accumulates frame time toward it.
	 */
	private final float UPDATE_TIME = 0.5f;
	private float totalElapsedTime = 0;

	public GameScene(TextureManager textureManager, MainActivity mainActivity) 
	{
		super(textureManager, mainActivity);
		this.setInitialDetail();
		this.setPhysicsWorld();
		this.loadLevelObjects();
	}

	private void setInitialDetail()
	{
		setUserData(Constants.GAME_SCENE);
		// set background
		setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, 
				textureManager.gameBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		setOnSceneTouchListener(this);
		// show game hud
		gameHud = new GameHud(textureManager, this.mainActivity);
		gameHud.addLabel();
		gameHud.addShot();
		gameHud.addButtons();
		gameHud.addCannon(0, 550);

		// The star count for this attempt starts at zero; GameOverScene compares it with the saved
		// best when the level ends.
		Utility.levelStar = 0 ;
		starList = new ArrayList<Star>();
		ragdollQueue = new LinkedList<Ragdoll>();
		switchList = new ArrayList<Switch>();
		bodyManager = new BodyManager(this.mainActivity);
		//add hud of the game.
		this.mainActivity.getEngine().getCamera().setHUD(gameHud);
	}

	/**
	 * Gravity is positive y because screen y grows downward, so bodies fall toward the bottom of
	 * the screen.
	 */
	private void setPhysicsWorld()
	{
		// earth gravity
		mPhysicsWorld = new MaxStepPhysicsWorld(60, new Vector2(0, 9.80665f), true);
		
		// contact handling between ragdolls and level objects
		mPhysicsWorld.setContactListener(new PhysicsListener(switchList, mPhysicsWorld, this, mainActivity));
		// the physics world is stepped as an update handler of the scene
		registerUpdateHandler(mPhysicsWorld);
	}

	private void loadLevelObjects()
	{	
		LevelManager levelManager = new LevelManager(this.mainActivity);
		// The level file name comes from the shared level id: id 3 loads xml/level3.xml.
		ArrayList<Child> childList = levelManager.loadLevel("xml/level"+Utility.levelId+".xml");

		// Each child is dispatched on its type string, and a type not listed here is skipped
		// without error. IRON5 becomes a sliding block rather than a plain block, and the two
		// ROUND types differ only in region and the isRed flag.
		for (Child child : childList)
		{
			if (child.getType().equals("IRON3"))
			{
				addBlock(child, textureManager.iron3Region);
			}
			else if (child.getType().equals("IRON4"))
			{
				addBlock(child, textureManager.iron4Region);
			}
			else if (child.getType().equals("IRON5"))
			{
				addSlider(child, textureManager.iron5Region);
			}
			else if (child.getType().equals("IRON6"))
			{
				addBlock(child, textureManager.iron6Region);
			}
			else if (child.getType().equals("IRON8"))
			{
				addBlock(child, textureManager.iron8Region);
			}
			else if (child.getType().equals("IRON11"))
			{
				addBlock(child, textureManager.iron11Region);
			}
			else if (child.getType().equals("BOLT"))
			{
				addBolt(child);
			}
			else if (child.getType().equals("BLUE_BOX"))
			{
				addBox(child, textureManager.blueBoxRegion);
			}
			else if (child.getType().equals("RED_BOX"))
			{
				addBox(child, textureManager.redBoxRegion);
			}
			else if (child.getType().equals("BLUE_ROUND"))
			{
				addRound(child, textureManager.blueRoundRegion, false);
			}
			else if (child.getType().equals("RED_ROUND"))
			{
				addRound(child, textureManager.redRoundRegion, true);
			}
			else if (child.getType().equals("JUMPER"))
			{
				addJumper(child);
			}
			else if (child.getType().equals("CRATE"))
			{
				addCrate(child);
			}
			else if (child.getType().equals("CROSS"))
			{
				this.addCross(child);
			}
			else if (child.getType().equals("BEAM"))
			{
				this.addBeam(child);
			}
			else if (child.getType().equals("TARGET"))
			{
				this.addTarget(child);
			}
			else if (child.getType().equals("ROTATOR"))
			{
				this.addRotator(child);
			}
			else if (child.getType().equals("SWITCH"))
			{
				this.addSwitch(child);
			}
			else if (child.getType().equals("STAR"))
			{
				this.addStar(child);
			}
		}
	}

	/**
	 * Stars are kept in starList as well as attached, so they can be reached later through
	 * getStarList.
	 */
	private void addStar(Child child)
	{
		Star star = new Star(child.getX(), child.getY(), 
				textureManager.starTileRegion, mPhysicsWorld);
		attachChild(star);
		starList.add(star);
	}

	private void addRotator(Child child)
	{
		// Rotators reuse the iron5 region for their bar and the bolt region for the pivot.
		TextureRegion blockRegion = textureManager.iron5Region;

		// A zero width means the level gave no size: the region's width and height are written
		// back into the Child, so a 128x32 region yields a 128x32 object. The height is replaced
		// even when the file set one.
		if (child.getWidth() == 0)
		{
			child.setWidth(blockRegion.getWidth());
			child.setHeight(blockRegion.getHeight());
		}
		Rotator rotator = new Rotator(child.getX(), child.getY(), child.getWidth(), child.getHeight(), 
				child.getRotation(), blockRegion, textureManager.boltRegion, mPhysicsWorld);
		attachChild(rotator);
	}

	private void addTarget(Child child)
	{
		TextureRegion targetRegion = textureManager.targetRegion;

		// Same zero-width default as the other objects, here sized from the target region.
		if (child.getWidth() == 0)
		{
			child.setWidth(targetRegion.getWidth());
			child.setHeight(targetRegion.getHeight());
		}
		
		Target target = new Target(child.getX(), child.getY(), child.getWidth(), child.getHeight(), 
				targetRegion, mPhysicsWorld, mainActivity);
		attachChild(target);
	}
	
	private void addBlock(Child child, TextureRegion blockRegion)
	{
		if (child.getWidth() == 0)
		{
			child.setWidth(blockRegion.getWidth());
			child.setHeight(blockRegion.getHeight());
		}
		Block block = new Block(child.getX(), child.getY(), child.getWidth(), child.getHeight(), 
				child.getRotation(), blockRegion,mPhysicsWorld);
		attachChild(block);
	}
	
	private void addSlider(Child child, TextureRegion blockRegion)
	{
		if (child.getWidth() == 0)
		{
			child.setWidth(blockRegion.getWidth());
			child.setHeight(blockRegion.getHeight());
		}
		SlidingBlock block = new SlidingBlock(child.getX(), child.getY(), child.getWidth(), child.getHeight(), 
				child.getRotation(), blockRegion,mPhysicsWorld, mainActivity);
		attachChild(block);
	}

	private void addBolt(Child child)
	{
		// Bolts take only a position from the level, with no size or rotation.
		Bolt bolt = new Bolt(child.getX(), child.getY(), textureManager.boltRegion, mPhysicsWorld);
		attachChild(bolt);
	}

	private void addBox(Child child, TextureRegion boxRegion)
	{
		if (child.getWidth() == 0)
		{
			child.setWidth(boxRegion.getWidth());
			child.setHeight(boxRegion.getHeight());
		}
		Box box = new Box(child.getX(), child.getY(), child.getWidth(), child.getHeight(), 
				boxRegion, mPhysicsWorld, mainActivity);
		attachChild(box);
	}
	
	private void addRound(Child child, TextureRegion roundRegion, boolean isRed)
	{
		if (child.getWidth() == 0)
		{
			child.setWidth(roundRegion.getWidth());
			child.setHeight(roundRegion.getHeight());
		}
		// isRed is true only for RED_ROUND children.
		Round round = new Round(child.getX(), child.getY(), child.getWidth(), child.getHeight(),
				isRed, roundRegion, mPhysicsWorld, mainActivity);
		attachChild(round);
	}
	private void addJumper(Child child)
	{
		TextureRegion jumperRegion = textureManager.jumperRegion;

		if (child.getWidth() == 0)
		{
			child.setWidth(jumperRegion.getWidth());
			child.setHeight(jumperRegion.getHeight());
		}
		Jumper jumper = new Jumper(child.getX(), child.getY(), child.getWidth(), child.getHeight(), 
				child.getRotation(), jumperRegion, mPhysicsWorld);
		attachChild(jumper);
	}
	
	private void addCrate(Child child)
	{
		TextureRegion crateRegion = textureManager.crateRegion;

		if (child.getWidth() == 0)
		{
			child.setWidth(crateRegion.getWidth());
			child.setHeight(crateRegion.getHeight());
		}
		
		Crate crate = new Crate(child.getX(), child.getY(), child.getWidth(), child.getHeight(), 
								textureManager.crateRegion, mPhysicsWorld);
		attachChild(crate);
	}
	
	private void addBeam(Child child)
	{
		// Beams reuse the iron5 region for their bar, as rotators and sliders do.
		TextureRegion beamRegion = textureManager.iron5Region;

		if (child.getWidth() == 0)
		{
			child.setWidth(beamRegion.getWidth());
			child.setHeight(beamRegion.getHeight());
		}
		
		Beam beam = new Beam(child.getX(), child.getY(), child.getWidth(), child.getHeight(), 
				child.getRotation(), beamRegion, textureManager.boltRegion, mPhysicsWorld, this);
		attachChild(beam);
		
		// The bolt must draw above its beam; setting its z-index alone does not reorder children,
		// so sortChildren is needed to apply it.
		beam.getBoltSprite().setZIndex(beam.getZIndex() + 1);
		sortChildren();
	}
	
	
	private void addSwitch(Child child)
	{
		// One SWITCH child describes two objects: the switch at its own position and a door built
		// from the door coordinates and the doorFrom and doorTo values.
		Switch sw = new Switch(child.getX(), child.getY(), 
							child.getRotation(), textureManager.switchTileRegion, mPhysicsWorld);
		attachChild(sw);
		switchList.add(sw);
		
		Door door = new Door(child.getDoorX(), child.getDoorY(), 
									child.getDoorFrom(), child.getDoorTo(),
									textureManager.doorRegion, mPhysicsWorld);
		attachChild(door);
		// The door is linked to its switch here, and the switch also sits in switchList, the list
		// shared with the contact listener.
		sw.setDoor(door);
	}
	
	private void addCross(Child child)
	{
		// The cross is the only object here that takes bodyManager, which setInitialDetail
		// creates.
		Cross cross = new Cross(child.getX(), child.getY(), child.getRotation(), 
				textureManager.crossRegion, textureManager.boltRegion, bodyManager, mPhysicsWorld);
		attachChild(cross);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		Cannon cannon = gameHud.getCannon();
		// aim the cannon at the touch point
		cannon.setTouchAngle(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

		// Down and move both centre the shot marker on the finger by subtracting half its size;
		// only down makes it visible.
		if (pSceneTouchEvent.isActionDown()) 
		{
			Sprite shotSprite = gameHud.getShotSprite();
			shotSprite.setPosition(pSceneTouchEvent.getX() - shotSprite.getWidth() * 0.5f,
					pSceneTouchEvent.getY() - shotSprite.getHeight() * 0.5f);
			gameHud.getShotSprite().setVisible(true);
		} 
		else if (pSceneTouchEvent.isActionMove()) 
		{
			Sprite shotSprite = gameHud.getShotSprite();
			shotSprite.setPosition(pSceneTouchEvent.getX() - shotSprite.getWidth() * 0.5f,
					pSceneTouchEvent.getY() - shotSprite.getHeight() * 0.5f);
		}
		else if (pSceneTouchEvent.isActionUp()) 
		{
			// Muzzle point: start 0.34 of the cannon width in from its left edge, then go half its
			// width along the barrel angle. With the cannon at (0, 550), width 200 and angle 0,
			// xShot = 0 + 68 + 100 = 168 and yShot = 550.
			float xShot = cannon.getX() + cannon.getWidth() * 0.34f + 
					(cannon.getWidth() * 0.5f) * FloatMath.cos(
							MathUtils.degToRad(cannon.getAngle()));
			float yShot = cannon.getY() + 
					(cannon.getWidth() * 0.5f) *	FloatMath.sin(
							MathUtils.degToRad(cannon.getAngle()));

			// The ragdoll is rotated 90 degrees past the barrel angle, then fired toward the
			// marker's top-left corner, which is the release point minus half the marker size.
			this.ragdoll = new Ragdoll(xShot, yShot, cannon.getAngle() + 90, this, 
					textureManager, mPhysicsWorld, mainActivity);
			ragdollQueue.add(ragdoll);
					
			Sprite shotSprite = gameHud.getShotSprite();
			shotSprite.setVisible(false);
			
			ragdoll.fire(pSceneTouchEvent.getX() - shotSprite.getWidth() * 0.5f,
					pSceneTouchEvent.getY() - shotSprite.getHeight() * 0.5f, gameHud.getCannon());
			
			// Caps live ragdolls at five: the sixth shot polls and removes the first one fired,
			// reusing the ragdoll field to hold it.
			if (ragdollQueue.size() > 5)
			{
				ragdoll = ragdollQueue.poll();
				ragdoll.removeRagdoll();
			}
			
			if (Utility.flagSound)
			{
				this.mainActivity.getAudioManager().fireSound.play();
			}
		}
		// Scene touches are always consumed, whatever their action.
		return true;
	}
	

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		// The check runs once the accumulated time passes UPDATE_TIME; the frame that runs it
		// resets the total without adding its own seconds.
		if (totalElapsedTime > this.UPDATE_TIME)
		{
			totalElapsedTime = 0f;
			// remove at most one ragdoll that has fallen off screen per check
			for (Ragdoll ragdoll : ragdollQueue)
			{
				// A chest below y = 1024 counts as fallen off screen.
				if (ragdoll.getChestSprite().getY() > 1024f)
				{
					ragdoll.removeRagdoll();
					ragdollQueue.remove(ragdoll);
					// Breaking right after the removal stops the for-each from continuing over a
					// modified LinkedList, which would throw ConcurrentModificationException.
					break;
				}
			}
		}
		else
		{
			totalElapsedTime += pSecondsElapsed;
		}
		// Calling super keeps the registered physics world and all children updating each frame.
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	@Override
	public void clearScene() {
		// Teardown runs on the engine's update thread, so nothing is detached or destroyed in the
		// middle of a frame update.
		mainActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				// The HUD hangs on the camera rather than in this scene, so it is emptied
				// explicitly first.
				gameHud.clearEntityModifiers();
				gameHud.clearUpdateHandlers();
				gameHud.clearTouchAreas();
				gameHud.detachChildren();
				clearChildScene();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
				detachChildren();
				// Joints are destroyed before bodies, because destroying a Box2D body also
				// destroys its joints and the reverse order would leave stale joint handles in
				// this loop.
				Iterator<Joint> i = mPhysicsWorld.getJoints();
		        while (i.hasNext()) {
		                Joint joint = i.next();
		                if (joint != null)
		                	mPhysicsWorld.destroyJoint(joint);
		        }
		        
				Iterator<Body> it=  mPhysicsWorld.getBodies();
				while (it.hasNext()) {
		                Body body = it.next();
		                if (body != null)
		                        mPhysicsWorld.destroyBody(body);
		        }
				
				mPhysicsWorld.clearForces();
				mPhysicsWorld.clearPhysicsConnectors();
				// Dispose releases the native Box2D world, so this scene's physics world cannot be
				// used again afterwards.
				mPhysicsWorld.dispose();
			}
		}) ;
	}
	/**
	 * Returns the live list, not a copy, so callers see and change the scene's own stars.
	 */
	public ArrayList<Star> getStarList()
	{
		return starList;
	}
}
