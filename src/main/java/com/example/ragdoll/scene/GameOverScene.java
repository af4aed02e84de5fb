/*
 * Shows the end-of-level screen. On construction it records progress through the data manager,
 * then lays out a column of Retry, optional Next and Menu buttons. Each button is tagged with a
 * user-data string, and the area-touch handler reads that tag on release to pick the next scene,
 * advancing the shared level id first for Next. clearScene empties the scene on the engine's
 * update thread.
 */
package com.example.ragdoll.scene;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.DataManager;
import com.example.ragdoll.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class GameOverScene extends BaseScene implements Scene.IOnAreaTouchListener
{
	private final String USERDATA_MENU = "MENU";
	private final String USERDATA_RETRY = "RETRY";
	private final String USERDATA_NEXT = "NEXT";

	public GameOverScene(TextureManager textureManager, MainActivity mainActivity) 
	{
		super(textureManager, mainActivity);
		this.loadInitialData();
		this.addLabel();
		this.addButton();
	}

	private void addLabel()
	{
		// Centres the label horizontally around x = 512: a region 400 wide starts at 512 - 200 =
		// 312.
		float levelX = 512f - textureManager.levelCompleteRegion.getWidth() * 0.5f;
		float levelY = 40;
		attachChild(new Sprite(levelX, levelY, textureManager.levelCompleteRegion.deepCopy()));

		DataManager dataManager = mainActivity.getDataManager();
		dataManager.setLevelLock();
		// Only ever raises the saved star count, so replaying a level and earning fewer stars
		// keeps the earlier best.
		if (dataManager.getLevelStar() < Utility.levelStar)
		{
			dataManager.setLevelStar(Utility.levelStar);
		}
	}

	private void addButton()
	{
		float btnX = 358.4f;

		float btnY = 210;
		Sprite retryBtn = new Sprite(btnX, btnY, textureManager.retryBtnRegion.deepCopy());
		retryBtn.setUserData(USERDATA_RETRY);
		registerTouchArea(retryBtn);
		attachChild(retryBtn);

		// The Next button is left out on the last level, so Menu then moves up into its slot.
		if (Utility.levelId < Constants.LAST_LEVEL)
		{
			// Buttons stack 1.2 retry-heights apart: with a height of 100, Retry sits at 210, Next
			// at 330 and Menu at 450, or Menu at 330 when Next is absent.
			btnY += (retryBtn.getHeight() * 1.2f);
			Sprite nextBtn = new Sprite(btnX, btnY, textureManager.nextBtnRegion.deepCopy());
			nextBtn.setUserData(USERDATA_NEXT);
			registerTouchArea(nextBtn);
			attachChild(nextBtn);
		}

		btnY += (retryBtn.getHeight() * 1.2f);
		Sprite menuBtn = new Sprite(btnX, btnY, textureManager.menuBtnRegion.deepCopy());
		menuBtn.setUserData(USERDATA_MENU);
		registerTouchArea(menuBtn);
		attachChild(menuBtn);
		
	}

	private void loadInitialData()
	{
		setUserData(Constants.GAME_OVER_SCENE);
		// background
		setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, 
				textureManager.gameBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		setOnAreaTouchListener(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) 
	{
		if (pTouchArea instanceof Sprite) 
		{
			Sprite sprite = (Sprite) pTouchArea;
			
			if (pSceneTouchEvent.isActionDown()) 
			{
				sprite.setScale(1.15f);
			} 
			else if (pSceneTouchEvent.isActionMove()) 
			{
				// Dragging resets the press scale, but a later release over the sprite still
				// triggers the button.
				sprite.setScale(1.0f);
			}
			else if (pSceneTouchEvent.isActionUp()) 
			{
				sprite.setScale(1.0f);
				String spriteName = sprite.getUserData().toString();

				if (spriteName.equals(USERDATA_MENU))
				{
					this.mainActivity.setScene(Constants.LEVEL_SELECT_SCENE);
				}
				else if (spriteName.equals(USERDATA_RETRY))
				{
					this.mainActivity.setScene(Constants.GAME_SCENE);
				} 
				else if (spriteName.equals(USERDATA_NEXT))
				{
					// The level id must be advanced before the scene switch, because the new game
					// scene builds its level file name from it.
					Utility.levelId++;
					this.mainActivity.setScene(Constants.GAME_SCENE);
				}
			}
			// Any touched sprite consumes the event, whatever its action.
			return true;
		}
		return false;
	}

	@Override
	public void clearScene() {
		mainActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		}) ;
	}

}
