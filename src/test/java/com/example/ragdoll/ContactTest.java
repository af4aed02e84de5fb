/*
 * Each test opens a level, idles the engine so bodies can settle, and fires one ragdoll with a
 * tap. It then checks what the contact did to the switch, the crate, a star or the target, and
 * which scene shows.
 */
package com.example.ragdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.object.Crate;
import com.example.ragdoll.object.Door;
import com.example.ragdoll.object.Star;
import com.example.ragdoll.object.Switch;
import com.example.ragdoll.object.Target;
import com.example.ragdoll.scene.GameScene;

import java.util.List;

import org.junit.Test;

/**
 * Ragdolls fired through the game's own touch path meet level objects in the real Box2D world.
 */
public class ContactTest extends GameTestCase {

	@Test
	public void ragdollOnASwitchTurnsItOnAndSwingsItsDoor() {
		playLevel(4);
		Switch sw = children(scene(), Switch.class).get(0);
		Door door = children(scene(), Door.class).get(0);
		// Idling first shows that nothing but the ragdoll's contact turns the switch on or swings
		// the door.
		idle(1000);
		assertEquals(0, sw.getCurrentTileIndex());
		assertEquals(90, door.getRotation(), 5);

		tap(400, 400);
		idle(1500);
		assertEquals(1, sw.getCurrentTileIndex());
		assertEquals(180, door.getRotation(), 5);
	}

	@Test
	public void ragdollOnAJumperPushesTheBodiesNearIt() {
		playLevel(5);
		Crate crate = children(scene(), Crate.class).get(0);
		float x = crate.getX();
		idle(1000);
		assertEquals(x, crate.getX(), 1);

		tap(400, 460);
		idle(1500);
		// A push only counts if the crate moves more than 50 px to the right; settling alone stays
		// within 1 px.
		assertTrue(crate.getX() > x + 50);
	}

	@Test
	public void ragdollOnAStarTakesAndCountsIt() {
		playLevel(1);
		tap(520, 190);
		idle(1500);
		List<Star> left = ((GameScene) scene()).getStarList();
		assertTrue(Utility.levelStar > 0);
		// Level 1 holds two stars, so the list of those left shrinks by the number counted.
		assertEquals(2 - Utility.levelStar, left.size());
		for (Star star : children(scene(), Star.class)) {
			// A taken star stays a child of the scene but is hidden. Only stars still in the list
			// stay visible.
			assertEquals(left.contains(star), star.isVisible());
		}
		assertEquals(Constants.GAME_SCENE, sceneId());
	}

	@Test
	public void ragdollOnTheTargetBringsLevelCompleteASecondLater() {
		playLevel(1);
		Target target = children(scene(), Target.class).get(0);
		float x = target.getX();
		tap(820, 280);
		int waited = 0;
		// The target moving marks the hit. The loop polls every 20 ms and gives up after 3000 ms.
		while (target.getX() == x && waited < 3000) {
			idle(20);
			waited += 20;
		}
		assertTrue("the ragdoll reaches the target", waited < 3000);
		// At 800 ms after the hit the game scene still shows; by 1200 ms the level-complete scene
		// has replaced it.
		idle(800);
		assertEquals(Constants.GAME_SCENE, sceneId());
		idle(400);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
	}
}
