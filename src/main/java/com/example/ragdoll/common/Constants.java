/*
 * Holds compile-time values shared across the game: camera size, the scene ids that MainActivity
 * switches on, user-data strings used as tags, one fixture definition, and the Box2D collision
 * category and mask bits.
 */
package com.example.ragdoll.common;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

public class Constants {

	/**
	 * Camera size in world units; the engine scales it to the screen, and HUD layout such as
	 * GameHud's centred label is computed against it.
	 */
	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600 ;
	
	//scene

	public static final int LOADING_SCENE = 0;
	/**
	 * Scene ids serve as switch case labels in MainActivity, so they must stay distinct
	 * compile-time constants, and each scene's stored user data must match its id for the back key
	 * to work.
	 */
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;
	/**
	 * Highest level number; Utility.levelId starts at 1.
	 */
	public static final int LAST_LEVEL=24;
	
	/**
	 * Tags are compared as strings against user data, so changing a value means changing it
	 * wherever it is both set and read.
	 */
	public static final String USERDATA_WALL ="WALL";
	public static final String USERDATA_RAGDOLL ="RAGDOLL";
	
	public static final String RAGDOLL_HEAD ="HEAD";
	public static final String RAGDOLL_CHEST ="CHEST";
	public static final String RAGDOLL_ELBOW ="ELBOW";
	public static final String RAGDOLL_HAND ="HAND";
	
	public static final String RAGDOLL_THAIGH ="THAIGH";
	public static final String RAGDOLL_LEG ="LEG";

	public static final String USERDATA_LEFT_ELBOW ="LEFT_ELBOW";
	public static final String USERDATA_LEFT_HAND ="LEFT_HAND";
	
	public static final String USERDATA_LEFT_THAIGH ="LEFT_THAIGH";
	public static final String USERDATA_LEFT_LEG ="LEFT_LEG";

	public static final String USERDATA_RIGHT_ELBOW ="RIGHT_ELBOW";
	public static final String USERDATA_RIGHT_HAND ="RIGHT_HAND";
	
	public static final String USERDATA_RIGHT_THAIGH ="RIGHT_THAIGH";
	public static final String USERDATA_RIGHT_LEG ="RIGHT_LEG";

	
	public static final String USERDATA_BASE = "BASE";
	public static final String USERDATA_SWITCH = "SWITCH";
	public static final String USERDATA_TARGET = "TARGET";
	public static final String USERDATA_DOOR = "DOOR";
	public static final String USERDATA_BEAM = "BEAM";
	
	public static final String USERDATA_RED_BOX = "RED_BOX";
	public static final String USERDATA_BLUE_BOX = "BLUE_BOX";
	public static final String USERDATA_RED_ROUND = "RED_ROUND";
	public static final String USERDATA_BLUE_ROUND= "BLUE_ROUND";
	
	public static final String USERDATA_JUMPER = "JUMPER";
	public static final String USERDATA_SLIDER = "SLIDER";
	
	public static final String USERDATA_ROUND="ROUND";
	public static final String USERDATA_BLOCK="BLOCK";
	public static final String USERDATA_BOX="BOX";
	public static final String USERDATA_CROSS="CROSS";
	public static final String USERDATA_BOLT="BOLT";
	public static final String USERDATA_STAR="STAR";
	
	public static final String USERDATA_CRATE="CRATE";
	public static final String USERDATA_ROTATOR="ROTATOR";
	public static final String USERDATA_IRON3="IRON3";
	public static final String USERDATA_IRON11="IRON11";
	public static final String USERDATA_IRON4="IRON4";
	public static final String USERDATA_IRON5="IRON5";
	public static final String USERDATA_IRON6="IRON6";
	public static final String USERDATA_IRON8="IRON8";


	/**
	 * Density 0.6, elasticity 0.2 and friction 0.6, in the order PhysicsFactory.createFixtureDef
	 * takes them.
	 */
	public static final FixtureDef RADGOLL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.6f, 0.2f, 0.6f);
	
	/**
	 * Box2D lets two fixtures collide only when each one's category bits ANDed with the other's
	 * mask bits are non-zero.
	 */
	public static final short CATEGORYBIT_RAGDOLL = 2;
	public static final short CATEGORYBIT_WALL = 1;
	
	/**
	 * Ragdoll mask 1 against ragdoll category 2 gives 2 & 1 = 0, so ragdoll parts pass through
	 * each other but still hit walls, since 1 & 1 = 1.
	 */
	public static final short MASKBIT_RAGDOLL = CATEGORYBIT_WALL;
	/**
	 * 1 + 2 = 3 lets walls collide with walls and with ragdoll parts; the int sum may be assigned
	 * to short because it is a constant expression that fits.
	 */
	public static final short MASKBIT_WALL  = CATEGORYBIT_RAGDOLL + CATEGORYBIT_WALL;
}
