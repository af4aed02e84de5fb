/*
 * Shows the menu background as a splash screen, then after a 2-second timer loads the game,
 * level-select, menu and game-over textures and switches to the menu scene. The timer removes
 * itself once it has fired. clearScene posts the teardown to the update thread.
 */
package com.example.ragdoll.scene;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends BaseScene {

	public LoadingScene(TextureManager textureManager, MainActivity mainActivity) {
		super(textureManager, mainActivity);
		setUserData(Constants.LOADING_SCENE);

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

		// Loading runs in the timer callback, so the background is on screen first. All textures,
		// including the menu's, are loaded before the switch to the menu scene.
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// load game scene resource
				textureManager.loadGameTexture();

				// load level select resource
				textureManager.loadLevelSelectTexture();

				// load menu scene resource
				textureManager.loadMenuTexture();
				
				//load game over
				textureManager.loadGameOverTexture();

				// show the game menu scene
				mainActivity.setScene(Constants.MENU_SCENE);
				
				// Removes the spent timer from the scene's update handlers.
				LoadingScene.this.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	@Override
	public void clearScene() {
		mainActivity.runOnUpdateThread(new Runnable() {
			public void run() {
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
				detachChildren();
			}
		});
	}
}
