/*
 * Covers the game scene as a player meets it: building levels from their XML, the HUD with its
 * cannon and shot marker, and firing ragdolls by touch. It also checks the cap on live ragdolls,
 * removal of fallen bodies, and the HUD and back-key exits. Ragdolls are found by the CHEST and
 * HEAD tags on their parts.
 */
package com.example.ragdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.LevelManager;
import com.example.ragdoll.object.Block;
import com.example.ragdoll.object.Box;
import com.example.ragdoll.object.Cannon;
import com.example.ragdoll.object.Star;
import com.example.ragdoll.object.Target;
import com.example.ragdoll.parsing.Child;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

public class GameSceneTest extends GameTestCase {

	private Cannon cannon() {
		return children(hud(), Cannon.class).get(0);
	}

	/** The shot marker: the HUD's one sprite hidden until a touch. */
	private Sprite shot() {
		// findFirst().get() throws when no HUD sprite is hidden, so calling it checks that the
		// marker exists and starts hidden.
		return children(hud(), Sprite.class).stream().filter(sprite -> !sprite.isVisible()).findFirst().get();
	}

	private Shape chest() {
		// Takes the last chest among the scene's children, which is the most recently fired
		// ragdoll's.
		List<Shape> chests = tagged(scene(), "CHEST");
		return chests.get(chests.size() - 1);
	}

	@Test
	public void pickedLevelBuildsWithItsObjectsAndTheHud() {
		toMenu();
		tap(only(scene(), "PLAY"));
		tap(only(scene(), 1));
		assertEquals(Constants.GAME_SCENE, sceneId());

		assertEquals(1, children(scene(), Block.class).size());
		assertEquals(1, children(scene(), Target.class).size());
		assertEquals(2, children(scene(), Star.class).size());
		Target target = children(scene(), Target.class).get(0);
		assertEquals(758, target.getX(), 1);
		assertEquals(356, target.getY(), 1);

		assertEquals("Level - 1", children(hud(), Text.class).get(0).getText());
		assertEquals(1, children(hud(), Cannon.class).size());
		assertOnCamera(only(hud(), "BACK"));
		assertOnCamera(only(hud(), "REPLAY"));
		shot();
	}

	@Test
	public void everyLevelBuildsWithOneTargetAndStarsAndTogetherTheyHoldEveryType() {
		toMenu();
		Set<String> types = new HashSet<String>();
		for (int level = 1; level <= Constants.LAST_LEVEL; level++) {
			// Each level file is parsed directly to count its targets and stars. The built scene
			// must then hold the same counts.
			List<Child> levelChildren = new LevelManager(activity).loadLevel("xml/level" + level + ".xml");
			int targets = 0;
			int stars = 0;
			for (Child child : levelChildren) {
				types.add(child.getType());
				targets += child.getType().equals("TARGET") ? 1 : 0;
				stars += child.getType().equals("STAR") ? 1 : 0;
			}
			assertEquals("targets in level " + level, 1, targets);

			Utility.levelId = level;
			activity.setScene(Constants.GAME_SCENE);
			idle(50);
			assertEquals(1, children(scene(), Target.class).size());
			assertEquals(stars, children(scene(), Star.class).size());
			assertTrue("stars in level " + level, stars > 0);
		}
		// The union over all levels must be exactly these nineteen types, so every type is built
		// somewhere.
		assertEquals(new HashSet<String>(Arrays.asList("IRON3", "IRON4", "IRON5", "IRON6", "IRON8", "IRON11",
				"BOLT", "RED_BOX", "BLUE_BOX", "RED_ROUND", "BLUE_ROUND", "JUMPER", "CRATE", "CROSS", "BEAM",
				"TARGET", "ROTATOR", "SWITCH", "STAR")), types);
	}

	@Test
	public void touchAimsTheCannonShowsTheMarkerAndReleaseFiresARagdoll() {
		playLevel(1);
		Cannon cannon = cannon();
		Sprite shot = shot();
		int sounds = activity.getAudioManager().fireSound.getPlayCount();

		touch(MotionEvent.ACTION_DOWN, 500, 300);
		// The expected angle uses the same atan2 from the barrel's pivot as Cannon.setTouchAngle.
		// In level 1 a touch at 500, 300 lies up and to the right, between -20 and -40 degrees.
		float angle = (float) Math.toDegrees(Math.atan2(300 - cannon.getCenterY(), 500 - cannon.getCenterX()));
		assertEquals(angle, cannon.getAngle(), 0.01);
		assertTrue(angle < -20 && angle > -40);
		assertTrue(shot.isVisible());
		// The marker is centred on the touch point and follows the move.
		assertEquals(500 - shot.getWidth() / 2, shot.getX(), 0.01);
		touch(MotionEvent.ACTION_MOVE, 600, 250);
		assertEquals(600 - shot.getWidth() / 2, shot.getX(), 0.01);
		assertEquals(250 - shot.getHeight() / 2, shot.getY(), 0.01);
		// Nothing is fired until the finger lifts.
		assertEquals(0, tagged(scene(), "CHEST").size());

		touch(MotionEvent.ACTION_UP, 600, 250);
		assertFalse(shot.isVisible());
		assertEquals(sounds + 1, activity.getAudioManager().fireSound.getPlayCount());
		// Level 1's four objects plus the ten children that one ragdoll adds.
		assertEquals(4 + 10, scene().getChildCount());
		float x = chest().getX();
		float y = chest().getY();
		idle(100);
		// The direction the chest travels in its first 100 ms must lie within 10 degrees of the
		// barrel's angle.
		double flight = Math.toDegrees(Math.atan2(chest().getY() - y, chest().getX() - x));
		assertEquals(cannon.getAngle(), flight, 10);

		// With sound off the shot is silent.
		Utility.flagSound = false;
		tap(600, 250);
		assertEquals(sounds + 1, activity.getAudioManager().fireSound.getPlayCount());
	}

	@Test
	public void aFartherTouchFiresFasterAlongTheSameAngle() {
		playLevel(1);
		Cannon cannon = cannon();
		float[] travelled = new float[2];
		float[] distances = { 60, 600 };
		for (int i = 0; i < 2; i++) {
			float rad = (float) Math.toRadians(-30);
			// Both taps lie at -30 degrees from the pivot, one 60 px and one 600 px away. The far
			// one must carry the chest more than 1.5 times as far in 100 ms.
			tap(cannon.getCenterX() + distances[i] * (float) Math.cos(rad),
					cannon.getCenterY() + distances[i] * (float) Math.sin(rad));
			float x = chest().getX();
			idle(100);
			travelled[i] = chest().getX() - x;
		}
		assertTrue(travelled[0] > 0);
		assertTrue(travelled[1] > 1.5f * travelled[0]);
	}

	@Test
	public void aSixthRagdollRemovesTheOldestAndFallenOnesLeave() {
		playLevel(1);
		tap(300, 100);
		Shape oldest = chest();
		for (int i = 0; i < 5; i++) {
			tap(300, 100);
		}
		idle(50);
		// Six shots leave five chests, so firing past five drops the oldest ragdoll.
		assertEquals(5, tagged(scene(), "CHEST").size());
		// The removed chest is let go of: the bodies of the next ragdoll don't move it.
		assertFalse(tagged(scene(), "CHEST").contains(oldest));
		float x = oldest.getX();
		float y = oldest.getY();
		tap(300, 100);
		idle(50);
		// Zero tolerance: the removed chest must not move at all.
		assertEquals(x, oldest.getX(), 0);
		assertEquals(y, oldest.getY(), 0);
		assertEquals(5, tagged(scene(), "HEAD").size());
		// One fallen ragdoll goes per check, and checks come about twice a second.
		idle(8000);
		// After 8 s every ragdoll has fallen away, leaving level 1's four objects.
		assertEquals(0, tagged(scene(), "CHEST").size());
		assertEquals(4, scene().getChildCount());
	}

	@Test
	public void boxKnockedBelowTheScreenLeavesTheWorld() {
		playLevel(2);
		assertEquals(2, children(scene(), Box.class).size());
		tap(310, 400);
		idle(4000);
		// Level 2 starts with two boxes, and the shot knocks one below the screen within 4 s.
		assertEquals(1, children(scene(), Box.class).size());
	}

	@Test
	public void hudBackReturnsToThePickerAndReplayRestartsTheLevel() {
		playLevel(3);
		Scene game = scene();
		tap(only(hud(), "REPLAY"));
		assertEquals(Constants.GAME_SCENE, sceneId());
		// Replay builds a new scene object for the same level rather than resetting the old one.
		assertNotSame(game, scene());
		assertEquals(3, Utility.levelId);
		assertEquals(0, tagged(scene(), "CHEST").size());
		assertEquals("Level - 3", children(hud(), Text.class).get(0).getText());

		tap(only(hud(), "BACK"));
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
	}

	@Test
	public void backKeyInAGameReturnsToThePicker() {
		playLevel(1);
		back();
		assertEquals(Constants.LEVEL_SELECT_SCENE, sceneId());
	}
}
