/*
 * Opens the level picker and reads its state from sprites placed at fixed offsets on each numbered
 * button. It checks that stored locks and stars show, that only open levels carry a number, and
 * that only they start a game. Back, by button or key, returns to the menu.
 */
package com.example.ragdoll;

import static org.junit.Assert.assertEquals;

import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.DataManager;

import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

public class LevelSelectTest extends GameTestCase {

	private Shape button(int level) {
		// Level buttons are tagged with their level number as an Integer, unlike the string tags
		// of other buttons.
		return only(scene(), level);
	}

	/** Sprites without a tag that lie in the button's star row, below its middle. */
	private int starsOn(Shape button) {
		// Counts untagged sprites whose top is exactly 65 px below the button's top and whose left
		// edge lies within its width.
		int stars = 0;
		for (Sprite sprite : children(scene(), Sprite.class)) {
			if (sprite.getUserData() == null && sprite.getY() == button.getY() + 65
					&& sprite.getX() >= button.getX() && sprite.getX() < button.getX() + button.getWidth()) {
				stars++;
			}
		}
		return stars;
	}

	private boolean lockOn(Shape button) {
		for (Sprite sprite : children(scene(), Sprite.class)) {
			// A lock is an untagged sprite at exactly 7.5 px right and 20 px down from the
			// button's corner.
			if (sprite.getUserData() == null && sprite.getX() == button.getX() + 7.5f
					&& sprite.getY() == button.getY() + 20) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void pickerShowsStoredLocksAndStarsAndOpensOnlyOpenLevels() {
		toMenu();
		// Level 1 done with 3 stars, which opens level 2.
		DataManager data = activity.getDataManager();
		Utility.levelId = 1;
		data.setLevelStar(3);
		data.setLevelLock();
		tap(only(scene(), "PLAY"));

		for (int level = 1; level <= Constants.LAST_LEVEL; level++) {
			assertOnCamera(button(level));
			// With only level 1 completed, levels 1 and 2 are open and every level from 3 on shows
			// a lock.
			assertEquals("lock on " + level, level > 2, lockOn(button(level)));
		}
		assertEquals(button(1).getY(), button(6).getY(), 0);
		assertEquals(button(1).getX(), button(19).getX(), 0);
		assertEquals(3, starsOn(button(1)));
		assertEquals(0, starsOn(button(2)));
		List<Text> numbers = children(scene(), Text.class);
		// Only open levels get a number text, so two texts appear, in level order.
		assertEquals(2, numbers.size());
		assertEquals("1", numbers.get(0).getText());
		assertEquals("2", numbers.get(1).getText());

		tap(button(3));
		// Tapping a locked level leaves the picker showing.
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
		tap(button(2));
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals(2, Utility.levelId);
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() {
		toMenu();
		tap(only(scene(), "PLAY"));
		tap(only(scene(), "BACK"));
		assertEquals(Constants.MENU_SCENE, sceneId());

		tap(only(scene(), "PLAY"));
		back();
		assertEquals(Constants.MENU_SCENE, sceneId());
	}
}
