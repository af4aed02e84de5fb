/*
 * Runs the menu from a fresh start: the 2 s splash, the progress seeded on the first run, the play
 * and sound buttons, and the back key. It also checks that music follows both the sound setting
 * and the activity's pause and resume.
 */
package com.example.ragdoll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.DataManager;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class MenuTest extends GameTestCase {

	@Test
	public void startShowsTheSplashThenTheMenuAndSeedsProgress() {
		assertEquals(Constants.LOADING_SCENE, sceneId());
		idle(1900);
		// The splash still shows at 1.9 s and gives way to the menu by 2.1 s.
		assertEquals(Constants.LOADING_SCENE, sceneId());
		idle(200);
		assertEquals(Constants.MENU_SCENE, sceneId());
		assertOnCamera(only(scene(), "PLAY"));
		assertOnCamera(only(scene(), "SOUND"));

		DataManager data = activity.getDataManager();
		boolean[] locks = data.getAllLevelLock();
		// The first run opens only level 1, stores zero stars everywhere and turns sound on.
		assertFalse(locks[0]);
		for (int i = 1; i < Constants.LAST_LEVEL; i++) {
			assertTrue("level " + (i + 1) + " locked", locks[i]);
		}
		assertArrayEquals(new int[Constants.LAST_LEVEL], data.getAllLevelStar());
		assertTrue(data.isSoundPlay());
		assertTrue(activity.getAudioManager().gameMusic.isPlaying());
	}

	@Test
	public void playOpensTheLevelPicker() {
		toMenu();
		tap(only(scene(), "PLAY"));
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
	}

	@Test
	public void soundToggleFlipsTheStoredSettingTheTileAndTheMusic() {
		toMenu();
		Music music = activity.getAudioManager().gameMusic;
		AnimatedSprite sound = (AnimatedSprite) only(scene(), "SOUND");
		// Tile 1 shows sound on and tile 0 sound off.
		assertEquals(1, sound.getCurrentTileIndex());

		// One tap flips the static flag, the stored setting and the music together.
		tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		assertFalse(Utility.flagSound);
		assertFalse(activity.getDataManager().isSoundPlay());
		assertFalse(music.isPlaying());

		// A rebuilt menu takes its tile from the stored setting and leaves the music paused.
		activity.setScene(Constants.MENU_SCENE);
		idle(50);
		assertEquals(0, ((AnimatedSprite) only(scene(), "SOUND")).getCurrentTileIndex());
		assertFalse(music.isPlaying());

		tap(only(scene(), "SOUND"));
		assertEquals(1, ((AnimatedSprite) only(scene(), "SOUND")).getCurrentTileIndex());
		assertTrue(Utility.flagSound);
		assertTrue(activity.getDataManager().isSoundPlay());
		assertTrue(music.isPlaying());
	}

	@Test
	public void backKeyOnTheMenuFinishesTheActivity() {
		toMenu();
		back();
		// The menu has no scene behind it, so back finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicPausesWithTheActivityAndPlaysOnResumeOnlyWithSoundOn() {
		toMenu();
		Music music = activity.getAudioManager().gameMusic;
		controller.pause();
		// Pausing the activity stops the music. Resuming plays it again only while sound is on, so
		// after the toggle it stays silent.
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());

		tap(only(scene(), "SOUND"));
		controller.pause();
		controller.resume();
		assertFalse(music.isPlaying());
	}
}
