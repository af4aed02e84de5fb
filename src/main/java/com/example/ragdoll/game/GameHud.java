/*
 * Draws the in-game overlay on the camera: a level label, a hidden shot sprite, a cannon on its
 * base, and back and replay buttons. Callers build it piece by piece with the add methods, and
 * getCannon and getShotSprite return null until addCannon and addShot have run. Touches on the
 * registered buttons come back to onAreaTouched, which enlarges the pressed sprite and, on
 * release, asks MainActivity to switch scenes.
 */
package com.example.ragdoll.game;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.TextureManager;
import com.example.ragdoll.object.Cannon;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameHud extends HUD implements IOnAreaTouchListener{

	private TextureManager textureManager;
	private MainActivity mainActivity;
	private Cannon cannon;
	private Sprite shotSprite;
	
	/**
	 * User-data tags that tell the two buttons apart in onAreaTouched.
	 */
	private final String USERDATA_BACK="BACK";
	private final String USERDATA_REPLAY="REPLAY";	
	
	public GameHud(TextureManager textureManager,MainActivity mainActivity){
		this.textureManager=textureManager;
		this.mainActivity=mainActivity;
		
		// Without this listener, touches on registered areas would not reach onAreaTouched.
		this.setOnAreaTouchListener(this);
	}
	//add text on hud
	public void addLabel(){
		String count="Level - "+Utility.levelId;
		// Centres the text roughly by allowing 16 pixels per character, half on each side: "Level
		// - 1" has 9 characters, so pX = 512 - 72 = 440.
		float pX=Constants.CAMERA_WIDTH/2-count.length()*8;
		Text text=new Text(pX, 10, textureManager.gameFont, count);
		this.attachChild(text);
	}
	
	public void addShot(){
		shotSprite= new Sprite(0, 0, textureManager.shotRegion.deepCopy());
		// Starts hidden; callers reach it through getShotSprite.
		shotSprite.setVisible(false);
		this.attachChild(shotSprite);
	}
	
	//to add a cannon base and rotating cannon on base
	 
	public void addCannon(float pX,float pY){
		Sprite cannonBaseSprite=new Sprite(pX, pY,
				textureManager.cannonBaseRegion.getWidth(),
				textureManager.cannonBaseRegion.getHeight(),
				textureManager.cannonBaseRegion.deepCopy());
		this.attachChild(cannonBaseSprite);
		
		// Places the cannon a quarter of its width left of the base and half its height above it;
		// with the base at (100, 400) and an 80x40 cannon, the cannon sits at (80, 380).
		cannon=new Cannon(cannonBaseSprite.getX()-textureManager.cannonRegion.getWidth()*0.25f,
				cannonBaseSprite.getY()-textureManager.cannonRegion.getHeight()*0.5f,
				textureManager.cannonRegion.getWidth(),
				textureManager.cannonRegion.getHeight(),
				textureManager.cannonRegion);
		this.attachChild(cannon);
	}
	
	public void addButtons(){
		Sprite backButtonSprite=new Sprite(10, 10, textureManager.backBtnRegion.deepCopy());
		// Registering makes the sprite deliver touches to onAreaTouched; attaching it only draws
		// it.
		this.registerTouchArea(backButtonSprite);
		backButtonSprite.setUserData(USERDATA_BACK);
		this.attachChild(backButtonSprite);
		
		
		// Right-aligns the replay button with a 10-pixel margin: a 64-pixel-wide button lands at
		// 1024 - 64 - 10 = 950.
		float pX=Constants.CAMERA_WIDTH-textureManager.replayBtnRegion.getWidth()-10;
		Sprite replayButtonSprite=new Sprite(pX, 10, textureManager.replayBtnRegion.deepCopy());
		this.registerTouchArea(replayButtonSprite);
		replayButtonSprite.setUserData(USERDATA_REPLAY);
		this.attachChild(replayButtonSprite);
	}
	
    public Cannon getCannon(){ 
      return cannon; 
     }
     public Sprite getShotSprite(){
    	  return shotSprite;
     }
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Pressing enlarges the sprite by 10%, moving or releasing restores normal size, and only
		// release triggers an action.
		if(pTouchArea instanceof Sprite){
			Sprite pressedSprite=(Sprite) pTouchArea;
			if(pSceneTouchEvent.isActionDown()){
				pressedSprite.setScale(1.1f);
			}
			else if (pSceneTouchEvent.isActionMove()) {
				pressedSprite.setScale(1.0f);
			}
			else if(pSceneTouchEvent.isActionUp()){
				pressedSprite.setScale(1.0f);
				
				// Every registered sprite needs non-null user data, since toString is called on
				// it.
				String spriteName=pressedSprite.getUserData().toString();
				if(spriteName.equals(USERDATA_BACK)){
					// Back goes to level select; replay requests GAME_SCENE again, which setScene
					// rebuilds as a fresh GameScene.
					mainActivity.setScene(Constants.LEVEL_SELECT_SCENE);
				}
				else if(spriteName.equals(USERDATA_REPLAY)){
					mainActivity.setScene(Constants.GAME_SCENE);
				}
			}
			
			// Touches on sprites are consumed; other touch areas return false.
			return true;
		}
		return false;
	}
   
}
