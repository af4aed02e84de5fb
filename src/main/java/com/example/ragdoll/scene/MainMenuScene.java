/*
 * Builds the main menu: a background, a play button that opens level select, and a two-frame sound
 * toggle. On construction it reads the saved sound setting into Utility.flagSound and starts the
 * game music if sound is on and the music is not already playing. Each button handles its own
 * touches and enlarges while pressed. The toggle keeps four things in step: its tile index, the
 * saved setting, Utility.flagSound and the music.
 */
package com.example.ragdoll.scene;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.AudioManager;
import com.example.ragdoll.manager.DataManager;
import com.example.ragdoll.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class MainMenuScene extends BaseScene {
	/**
	 * The sprites handle their own touches, so these tags only label them; no code here reads them
	 * back.
	 */
	private final String USERDATA_PLAY = "PLAY";
	private final String USERDATA_SOUND = "SOUND";
	
	private DataManager dataManager;
	private AudioManager audioManager;

	public MainMenuScene(TextureManager textureManager,
			MainActivity mainActivity) {
		super(textureManager, mainActivity);
		
		// Both managers must be set before loadInitialData, which uses both.
		dataManager = mainActivity.getDataManager();
		audioManager = mainActivity.getAudioManager();
		
		loadInitialData();

		addButtons();
	}

	private void addButtons() {
		// play button
		TextureRegion playBtnRegion = textureManager.playBtnRegion;

		// Centers the play button horizontally; the sound button reuses this x.
		float startX = Constants.CAMERA_WIDTH * 0.5f - playBtnRegion.getWidth() * 0.5f;
		float startY = 300;

		Sprite playSprite = new Sprite(startX, startY,
				playBtnRegion.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				} else if (pSceneTouchEvent.isActionMove()) {
					this.setScale(1.0f);
				} else if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					mainActivity.setScene(Constants.LEVEL_SELECT_SCENE);
				}

				// Returns true for every action, so the touch counts as handled.
				return true;
			}
		};
		registerTouchArea(playSprite);
		playSprite.setUserData(USERDATA_PLAY);
		attachChild(playSprite);

		// sound button
		startY += playSprite.getHeight() * 1.2f;

		// Placed below the play button, 1.2 play-button heights lower.
		AnimatedSprite soundSprite = new AnimatedSprite(startX, startY,
				textureManager.soundTileRegion.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				} else if (pSceneTouchEvent.isActionMove()) {
					this.setScale(1.0f);
				} else if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					
					int currentId = getCurrentTileIndex();
					
					// Tile 0 means sound off. A tap turns it on: show frame 1, save true, rewind
					// the music, play it and set the flag.
					if(currentId == 0){
						this.setCurrentTileIndex(1);
						
						dataManager.setSoundPlay(true);
						audioManager.gameMusic.seekTo(0);
						audioManager.gameMusic.play();
						Utility.flagSound = true;
					}
					else{
						// Tile 1 means sound on. A tap clears the flag, saves false, pauses the
						// music and shows frame 0.
						Utility.flagSound = false;
						
						dataManager.setSoundPlay(false);
						audioManager.gameMusic.pause();
						this.setCurrentTileIndex(0);
					}
				}

				return true;
			}
		};
		registerTouchArea(soundSprite);
		soundSprite.setUserData(USERDATA_SOUND);
		attachChild(soundSprite);
		
		// The starting frame comes from Utility.flagSound, which loadInitialData has just read
		// from the saved setting.
		if(Utility.flagSound){
			soundSprite.setCurrentTileIndex(1);
		}
		else{
			soundSprite.setCurrentTileIndex(0);
		}
	}

	private void loadInitialData() {
		// gen userdata
		setUserData(Constants.MENU_SCENE);

		// gen background
		float width = Constants.CAMERA_WIDTH;
		float height = Constants.CAMERA_HEIGHT;
		Sprite backgroundSprite = new Sprite(0, 0, width, height,
				textureManager.menuBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		
		setBackground(new SpriteBackground(backgroundSprite));
		
		//start game sound
		Utility.flagSound = dataManager.isSoundPlay();
		
		// Music starts only if sound is enabled and the music is not already playing.
		if(Utility.flagSound && !audioManager.gameMusic.isPlaying()){
			audioManager.gameMusic.play();
		}
	}

	@Override
	public void clearScene() {
		// The teardown is posted to the engine's update thread instead of running on the caller's
		// thread.
		mainActivity.runOnUpdateThread(new Runnable() {
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}
}
