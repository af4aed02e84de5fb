/*
 * Holds public texture regions and fonts for each screen (game, level select, game over, menu and
 * loading) and fills them through Utility's load helpers. Each load method first sets the static
 * BitmapTextureAtlasTextureRegionFactory asset base path to its screen's folder, so the relative
 * paths that follow resolve there and any later load elsewhere sees the new base. Fields stay null
 * until their screen's method runs, and calling a method again replaces its fields.
 */
package com.example.ragdoll.manager;

import android.graphics.Color;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Utility;

import java.util.HashMap;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureManager 
{
	// GAME
	public TextureRegion gameBgRegion;
	/**
	 * Ragdoll part textures keyed by HEAD, CHEST, ELBOW, HAND, LEG and THAIGH; lookups must use
	 * these exact strings.
	 */
	public HashMap<String, TextureRegion> ragdollMap;
	public TextureRegion cannonRegion, cannonBaseRegion, redBoxRegion, blueBoxRegion, redRoundRegion, 
	blueRoundRegion, targetRegion, boltRegion, jumperRegion, crossRegion;
	public TextureRegion iron3Region, iron5Region, iron11Region, iron6Region, iron8Region, iron4Region, doorRegion, crateRegion;
	public TiledTextureRegion switchTileRegion;
	
	public TiledTextureRegion starTileRegion;
	
	public TextureRegion replayBtnRegion, backBtnRegion;
	
	// SHOT
	public TextureRegion shotRegion;
	
	// FONT
	public Font gameFont;
	
	// LEVEL SELECT
	public TextureRegion levelBtnRegion, levelSelectLblRegion, pointLblRegion, levelLockLblRegion;
	
	public Font levelSelectFont;
	
	// GAME OVER
	public TextureRegion levelCompleteRegion, menuBtnRegion, nextBtnRegion, retryBtnRegion;
	
	// MENU
	public TextureRegion playBtnRegion;
	public TiledTextureRegion soundTileRegion;
	
	// LOADING
	public TextureRegion menuBgRegion;
	
	private MainActivity mainActivity;
	
	public TextureManager(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
		// Created once here, so repeated loadGameTexture calls overwrite the six entries rather
		// than adding new ones.
		ragdollMap = new HashMap<String, TextureRegion>();
	}
	
	public void loadGameTexture()
	{
		// Must run before the loads below, because their relative paths resolve against this base;
		// a load moved above it would read from the previous screen's folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		
		// BG
		gameBgRegion = Utility.loadTexture(1024, 1024, "bg/gameBg.png", mainActivity);
		
		// RAGDOLL
		ragdollMap.put("HEAD", Utility.loadTexture(16, 32, "dummy/head.png", mainActivity));
		ragdollMap.put("CHEST", Utility.loadTexture(64, 64, "dummy/chest.png", mainActivity));
		ragdollMap.put("ELBOW", Utility.loadTexture(8, 32, "dummy/elbow.png", mainActivity));
		ragdollMap.put("HAND", Utility.loadTexture(8, 32, "dummy/hand.png", mainActivity));
		ragdollMap.put("LEG", Utility.loadTexture(8, 64, "dummy/leg.png", mainActivity));
		ragdollMap.put("THAIGH", Utility.loadTexture(16, 64, "dummy/thaigh.png", mainActivity));
		
		// OTHER
		cannonRegion = Utility.loadTexture(128, 64, "cannon/canon.png", mainActivity);
		cannonBaseRegion = Utility.loadTexture(64, 64, "cannon/canon_base.png", mainActivity);
		redBoxRegion = Utility.loadTexture(64, 64, "other/red_box.png", mainActivity);
		blueBoxRegion = Utility.loadTexture(64, 64, "other/blue_box.png", mainActivity);
		redRoundRegion = Utility.loadTexture(64, 64, "other/red_round.png", mainActivity);
		blueRoundRegion = Utility.loadTexture(64, 64, "other/blue_round.png", mainActivity);
		targetRegion = Utility.loadTexture(128, 128, "other/target.png", mainActivity);
		boltRegion = Utility.loadTexture(32, 32, "other/bolt.png", mainActivity);
		jumperRegion = Utility.loadTexture(128, 256, "other/jumper.png", mainActivity);
		crossRegion = Utility.loadTexture(128, 128, "other/cross.png", mainActivity);
		
		// BLOCKS
		iron3Region = Utility.loadTexture(512, 32, "block/iron3.png", mainActivity);
		iron5Region = Utility.loadTexture(512, 32, "block/iron5.png", mainActivity);
		iron11Region = Utility.loadTexture(256, 32, "block/iron11.png", mainActivity);
		iron6Region = Utility.loadTexture(256, 32, "block/iron6.png", mainActivity);
		iron8Region = Utility.loadTexture(256, 32, "block/iron8.png", mainActivity);
		iron4Region = Utility.loadTexture(512, 32, "block/iron4.png", mainActivity);
		switchTileRegion = Utility.loadTiledTexture(128, 32, 2, 1, "other/switch.png", mainActivity);
		doorRegion = Utility.loadTexture(256, 32, "other/door.png", mainActivity);
		crateRegion = Utility.loadTexture(128, 128, "other/crate.png", mainActivity);
		
		// STAR
		starTileRegion = Utility.loadTiledTexture(256, 256, 4, 4, "other/star.png", mainActivity);
		
		// SHOT
		shotRegion = Utility.loadTexture(64, 64, "other/shot.png", mainActivity);
	
		// REPLAY AND BACK BUTTON
		replayBtnRegion = Utility.loadTexture(64, 64, "button/replaybtn.png", mainActivity);
		backBtnRegion = Utility.loadTexture(64, 64, "button/backbtn.png", mainActivity);
		
		gameFont = Utility.loadFont(30, Color.BLACK, mainActivity);
	}
	
	public void loadLevelSelectTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");
		
		// LEVEL BUTTON AND LABEL
		levelBtnRegion = Utility.loadTexture(128, 128, "button/levelbtn.png", mainActivity);
		levelSelectLblRegion = Utility.loadTexture(1024, 128, "label/selectlevellbl.png", mainActivity);
		pointLblRegion = Utility.loadTexture(32, 32, "label/starpoint.png", mainActivity);
		levelLockLblRegion = Utility.loadTexture(64, 64, "label/levellocked.png", mainActivity);
		
		// FontFactory keeps its own static base path, set apart from the texture factory's.
		FontFactory.setAssetBasePath("levelselect/");
		levelSelectFont = Utility.loadFont(40, Color.WHITE, mainActivity);
	}
	
	public void loadGameOverTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		
		levelCompleteRegion = Utility.loadTexture(1024, 128, "label/levelcompletelbl.png", mainActivity);
		menuBtnRegion = Utility.loadTexture(512, 128, "button/menubtn.png", mainActivity);
		nextBtnRegion = Utility.loadTexture(512, 128, "button/nextbtn.png", mainActivity);
		retryBtnRegion = Utility.loadTexture(512, 128, "button/retrybtn.png", mainActivity);
	}
	
	public void loadMenuTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		
		playBtnRegion = Utility.loadTexture(256, 128, "button/playbtn.png", mainActivity);
		soundTileRegion = Utility.loadTiledTexture(512, 128, 2, 1, "button/musicbtn.png", mainActivity);
	}
	
	public void loadLoadingTexture()
	{
		// Only the menu background is loaded here, under "loading/", although its field belongs to
		// the loading group.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		
		menuBgRegion = Utility.loadTexture(1024, 1024, "bg/menubg.png", mainActivity);
	}
}
