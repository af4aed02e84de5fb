/*
 * Drives the level-complete scene by setting the level id and stars and asking for it directly.
 * The tests check the unlocked next level, that the best star count is kept, and where the retry,
 * next and menu buttons lead.
 */
package com.example.ragdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.DataManager;

import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;

public class GameOverTest extends GameTestCase {

	/** Level complete, as the target's contact brings it. */
	private void complete(int level, int stars) {
		// The scene reads the static level id and star count when it is built, so both must be set
		// before setScene.
		Utility.levelId = level;
		Utility.levelStar = stars;
		activity.setScene(Constants.GAME_OVER_SCENE);
		idle(50);
	}

	@Test
	public void levelCompleteOpensTheNextLevelAndKeepsTheBestStars() {
		toMenu();
		DataManager data = activity.getDataManager();
		complete(3, 2);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
		// The lock and star arrays are indexed from zero. Completing level 3 opens index 3, which
		// is level 4, leaves index 4 locked, and stores the stars at index 2.
		assertFalse(data.getAllLevelLock()[3]);
		assertTrue(data.getAllLevelLock()[4]);
		assertEquals(2, data.getAllLevelStar()[2]);

		// A lower count of 1 keeps the stored 2; a higher count of 3 replaces it.
		complete(3, 1);
		assertEquals(2, data.getAllLevelStar()[2]);
		complete(3, 3);
		assertEquals(3, data.getAllLevelStar()[2]);
	}

	@Test
	public void retryNextAndMenuButtons() {
		toMenu();
		complete(3, 0);
		Shape retry = only(scene(), "RETRY");
		Shape next = only(scene(), "NEXT");
		Shape menu = only(scene(), "MENU");
		assertOnCamera(retry);
		assertOnCamera(next);
		assertOnCamera(menu);

		tap(retry);
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals(3, Utility.levelId);

		complete(3, 0);
		// Next raises the level id by one, from 3 to 4.
		tap(only(scene(), "NEXT"));
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals(4, Utility.levelId);

		complete(4, 0);
		tap(only(scene(), "MENU"));
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
	}

	@Test
	public void lastLevelHasNoNextButton() {
		toMenu();
		complete(Constants.LAST_LEVEL, 0);
		assertEquals(0, tagged(scene(), "NEXT").size());
		Shape retry = only(scene(), "RETRY");
		// With no next button, menu takes the next slot: its top lies 1.2 retry heights below
		// retry's top.
		assertEquals(retry.getY() + retry.getHeight() * 1.2f, only(scene(), "MENU").getY(), 0.01);
	}

	@Test
	public void backKeyReturnsToThePicker() {
		toMenu();
		complete(1, 0);
		back();
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
	}
}
