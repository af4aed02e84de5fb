/*
 * Builds the level-selection screen: a full-screen background, a centered title, a 4-by-6 grid of
 * level buttons and a back button. The constructor sets the scene tag and background first, then
 * the title, then the buttons. Lock and star arrays from the data manager decide, per button,
 * whether it gets a lock overlay or stars, a number and touch handling. The scene is its own
 * area-touch listener. Releasing a level button stores that level in Utility.levelId and opens the
 * game scene, and releasing the back button returns to the menu.
 */
package com.example.ragdoll.scene;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelSelectScene extends BaseScene implements
		Scene.IOnAreaTouchListener {
	/**
	 * Tag for the back button. Level buttons carry an Integer instead, and onAreaTouched tells the
	 * two apart by comparing the tag's string form to this value.
	 */
	private final String USERDATA_BACK = "BACK";

	public LevelSelectScene(TextureManager textureManager,
			MainActivity mainActivity) {
		super(textureManager, mainActivity);

		loadInitialData();
		addLabel();
		addButtons();
	}

	private void loadInitialData() {
		// gen userdata
		setUserData(Constants.LEVEL_SELECT_SCENE);

		// gen background
		float width = Constants.CAMERA_WIDTH;
		float height = Constants.CAMERA_HEIGHT;
		// Stretched to the camera size; the override turns on dithering before the sprite's own
		// first-draw setup.
		Sprite backgroundSprite = new Sprite(0, 0, width, height,
				textureManager.gameBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		};
		setBackground(new SpriteBackground(backgroundSprite));

		// Routes touches on every registered area to onAreaTouched below.
		setOnAreaTouchListener(this);
	}

	private void addLabel() {
		float lblWidth = textureManager.levelSelectLblRegion.getWidth();
		// Centers the label: half the camera width minus half the label width.
		float startX = Constants.CAMERA_WIDTH * 0.5f - lblWidth * 0.5f;
		float startY = 10;

		Sprite levelSelectLbl = new Sprite(startX, startY,
				textureManager.levelSelectLblRegion.deepCopy());

		attachChild(levelSelectLbl);
	}

	private void addButtons() {
		final int NUM_ROW = 4;
		final int NUM_COL = 6;

		float startX = 150;
		float startY = 130;

		int level = 1;

		// Both arrays are indexed by level - 1, so they need at least 24 entries (4 × 6) or the
		// loop throws.
		int[] allStar = mainActivity.getDataManager().getAllLevelStar();
		boolean[] allLock = mainActivity.getDataManager().getAllLevelLock();

		for (int i = 0; i < NUM_ROW; i++) {
			for (int j = 0; j < NUM_COL; j++) {
				// gen level button
				final Sprite sprite = new Sprite(startX, startY,
						textureManager.levelBtnRegion.deepCopy());
				sprite.setUserData(level);

				attachChild(sprite);

				// Locked levels get an overlay and are never registered as touch areas, so they
				// cannot be picked.
				if (allLock[level - 1]) {
					Sprite lockLabel = new Sprite(startX + 7.5f, startY + 20,
							textureManager.levelLockLblRegion.deepCopy());
					attachChild(lockLabel);
				} else {
					registerTouchArea(sprite);

					addStar(startX, startY, allStar[level - 1]);

					// One-digit numbers start 25 px in and two-digit numbers 15 px in, so the
					// wider text still sits near the middle of the button.
					if (level < 10) {
						Text number = new Text(startX + 25, startY + 10,
								textureManager.levelSelectFont, "" + level);
						attachChild(number);
					} else {
						Text number = new Text(startX + 15, startY + 10,
								textureManager.levelSelectFont, "" + level);
						attachChild(number);
					}
				}

				level++;

				// Column step is 1.5 button widths; with a 60 px button, x runs 150, 240, 330, and
				// so on.
				startX += sprite.getWidth() * 1.5f;
			}

			// Row step is 1.2 button heights, and x resets so every row starts at the same column.
			startY += textureManager.levelBtnRegion.getHeight() * 1.2f;
			startX = 150;
		}

		Sprite buttonSprite = new Sprite(10, 10,
				textureManager.backBtnRegion.deepCopy());
		buttonSprite.setUserData(USERDATA_BACK);
		registerTouchArea(buttonSprite);
		attachChild(buttonSprite);
	}

	/**
	 * Draws `star` point sprites in a row, 65 px below the button's top and 7 px in, each placed
	 * right after the previous one. A count of zero or less draws nothing.
	 */
	private void addStar(float positionX, float positionY, int star) {
		final float START_X = positionX;
		final float START_Y = positionY + 55;
		float x = START_X + 7;
		float y = START_Y + 10;

		TextureRegion pointRegion = textureManager.pointLblRegion;

		for (int i = 0; i < star; i++) {
			Sprite sprite = new Sprite(x, y, pointRegion.deepCopy());
			attachChild(sprite);

			x += sprite.getWidth();
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean handler = true;

		if (pTouchArea instanceof Sprite) {
			Sprite sprite = (Sprite) pTouchArea;
			// Every registered sprite sets user data, so this call has a value for both button
			// kinds.
			String label = sprite.getUserData().toString();

			// Down enlarges the button to 1.1 and move or up restores it; only up navigates.
			if (pSceneTouchEvent.isActionDown()) {
				sprite.setScale(1.1f);
			} else if (pSceneTouchEvent.isActionMove()) {
				sprite.setScale(1.0f);
			} else if (pSceneTouchEvent.isActionUp()) {
				sprite.setScale(1.0f);

				if (label.equals(USERDATA_BACK)) {
					mainActivity.setScene(Constants.MENU_SCENE);
				} else {
					// Here the tag is the level number's string, parsed back to an int before the
					// game scene is opened.
					Utility.levelId = Integer.parseInt(label);
					mainActivity.setScene(Constants.GAME_SCENE);
				}
			}
		} else {
			// Areas that are not sprites are reported as unhandled.
			handler = false;
		}

		return handler;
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
