/*
 * Checks the pieces beneath the game directly, outside any scene. It covers progress stored per
 * level, level objects parsed from XML, bodies and door hinges built in a fresh physics world, and
 * a world step that never runs longer than one step length.
 */
package com.example.ragdoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.BodyManager;
import com.example.ragdoll.manager.DataManager;
import com.example.ragdoll.manager.LevelManager;
import com.example.ragdoll.object.Door;
import com.example.ragdoll.parsing.Child;
import com.example.ragdoll.physics.MaxStepPhysicsWorld;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

/**
 * The rules the jobs rest on: stored progress, bodies and levels from XML, the physics step.
 */
public class RulesTest extends GameTestCase {

	@Test
	public void progressIsSeededOnlyOnTheFirstRunAndStoredPerLevel() {
		DataManager data = activity.getDataManager();
		// setLevelStar and setLevelLock act on the level in Utility.levelId. A new DataManager
		// reads back what they stored, so the values persist beyond the instance.
		Utility.levelId = 5;
		data.setLevelStar(2);
		data.setLevelLock();
		assertEquals(2, new DataManager(activity).getLevelStar());
		// Finishing level 5 opens index 5, which is level 6. Level 4's stars stay 0.
		assertFalse(new DataManager(activity).getAllLevelLock()[5]);
		Utility.levelId = 4;
		assertEquals(0, data.getLevelStar());

		Utility.levelId = Constants.LAST_LEVEL;
		// Finishing the last level opens nothing beyond it: the array keeps its length and the
		// last entry stays locked.
		data.setLevelLock();
		boolean[] locks = data.getAllLevelLock();
		assertEquals(Constants.LAST_LEVEL, locks.length);
		assertTrue(locks[Constants.LAST_LEVEL - 1]);
	}

	@Test
	public void levelChildrenTakeTheirAttributesAndZeroWhereOneIsMissing() {
		LevelManager levels = new LevelManager(activity);
		Child block = levels.loadLevel("xml/level1.xml").get(0);
		assertEquals("IRON11", block.getType());
		assertEquals(740, block.getX(), 0);
		assertEquals(420, block.getY(), 0);
		assertEquals(0, block.getWidth(), 0);
		assertEquals(0, block.getHeight(), 0);
		assertEquals(0, block.getRotation(), 0);
		assertEquals(0, block.getDoorTo(), 0);

		Child ramp = levels.loadLevel("xml/level21.xml").get(0);
		assertEquals(200, ramp.getWidth(), 0);
		assertEquals(20, ramp.getHeight(), 0);
		assertEquals(-30, ramp.getRotation(), 0);

		Child sw = levels.loadLevel("xml/level4.xml").get(0);
		assertEquals("SWITCH", sw.getType());
		assertEquals(880, sw.getDoorX(), 0);
		assertEquals(120, sw.getDoorY(), 0);
		assertEquals(90, sw.getDoorFrom(), 0);
		assertEquals(180, sw.getDoorTo(), 0);

		// A level that can't be read leaves the list of the last one read, or none.
		ArrayList<Child> last = levels.loadLevel("xml/level2.xml");
		// The same list object comes back when the file can't be read, and a fresh manager gives
		// null.
		assertSame(last, levels.loadLevel("xml/level99.xml"));
		assertNull(new LevelManager(activity).loadLevel("xml/level99.xml"));
	}

	@Test
	public void crossBodyIsBuiltFromItsXmlInMetres() {
		MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 0), false);
		// Position and angle arrive in pixels and degrees. 320, 160 become 10, 5 metres at 32 px a
		// metre, and 90 becomes π/2.
		Body body = new BodyManager(activity).createBody(new Vector2(320, 160), "CROSS", "xml/cross.xml", 90,
				world, PhysicsFactory.createFixtureDef(1, 0, 0));
		assertEquals(BodyDef.BodyType.DynamicBody, body.getType());
		assertEquals(10, body.getPosition().x, 1e-4);
		assertEquals(5, body.getPosition().y, 1e-4);
		assertEquals(Math.PI / 2, body.getAngle(), 1e-4);
		assertEquals(2, body.getFixtureList().size);
		float maxX = 0;
		float maxY = 0;
		Vector2 vertex = new Vector2();
		for (Fixture fixture : body.getFixtureList()) {
			PolygonShape shape = (PolygonShape) fixture.getShape();
			assertEquals(4, shape.getVertexCount());
			for (int i = 0; i < 4; i++) {
				shape.getVertex(i, vertex);
				maxX = Math.max(maxX, vertex.x);
				maxY = Math.max(maxY, vertex.y);
			}
		}
		// The cross is two four-vertex boxes reaching 48 px out, which is 1.5 m.
		assertEquals(48 / 32f, maxX, 1e-4);
		assertEquals(48 / 32f, maxY, 1e-4);
		world.dispose();
	}

	@Test
	public void doorsHingeOnAStaticBaseFromAHalfOrThreeQuarterTurn() {
		MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 0), false);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		TextureRegion region = Utility.loadTexture(256, 32, "other/door.png", activity);
		// With x at 400, a door from 180 degrees gets its static base half the texture width plus
		// 15 px to the right, while one from 270 gets it only 15 px to the right. Both are divided
		// by 32 into metres.
		float[] baseX = { 400 + region.getWidth() / 2f + 15, 400 + 15 };
		float[] from = { 180, 270 };
		for (int i = 0; i < 2; i++) {
			RevoluteJoint hinge = new Door(400, 100, from[i], 0, region, world).getDoorJoint();
			assertEquals(BodyDef.BodyType.StaticBody, hinge.getBodyA().getType());
			assertEquals(baseX[i] / 32, hinge.getBodyA().getPosition().x, 1e-4);
			// The hinge's lower limit is the from angle in radians.
			assertEquals(Math.toRadians(from[i]), hinge.getLowerLimit(), 1e-4);
		}
		world.dispose();
	}

	@Test
	public void longFramesStepTheWorldByOneStepLengthOnly() {
		MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 10), false);
		Body body = PhysicsFactory.createCircleBody(world, 0, 0, 16, 0, BodyDef.BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1, 0, 0));
		// A 1 s frame steps only once: velocity reaches 10 × (1/60) / 0.75, about 0.2222, not
		// sixty times that.
		world.onUpdate(1f);
		float oneStep = 10 * (1 / 60f) / 0.75f;
		assertEquals(oneStep, body.getLinearVelocity().y, 1e-4);
		world.onUpdate(0.005f);
		// A 0.005 s frame steps by its own length, adding 10 × 0.005 / 0.75, about 0.0667.
		assertEquals(oneStep + 10 * 0.005f / 0.75f, body.getLinearVelocity().y, 1e-4);
		world.dispose();
	}
}
