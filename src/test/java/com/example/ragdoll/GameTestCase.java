package com.example.ragdoll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as a user does and drives it: engine time, touches on its view, the back key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startGame() {
		// The game's static state outlives an activity; a new start begins at level 1.
		Utility.levelId = 1;
		Utility.levelStar = 0;
		// setup() runs create, start and resume, so the game is fully started.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	protected void idle(long millis) {
		// Advances the main looper's clock and runs whatever falls due, so game time moves only in
		// these calls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Past the 2 s splash, on the menu. */
	protected void toMenu() {
		// 2100 ms is just past the 2 s splash.
		idle(2100);
		assertEquals(Constants.MENU_SCENE, sceneId());
	}

	/** Opens a level as the picker does, with the level id set and the game scene asked for. */
	protected void playLevel(int level) {
		toMenu();
		Utility.levelId = level;
		// Going around the picker lets locked levels be played.
		activity.setScene(Constants.GAME_SCENE);
		idle(50);
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	protected Scene hud() {
		return activity.getEngine().getCamera().getHUD();
	}

	protected int sceneId() {
		// Each scene carries its id as user data; a scene without one makes this throw.
		return Integer.parseInt(scene().getUserData().toString());
	}

	/** A touch at a point of the 1024x600 camera, given to the activity's view. */
	protected void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Scales camera coordinates to view pixels, so on a view 2048 px wide, x = 512 becomes
		// 1024.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / Constants.CAMERA_WIDTH,
				y * view.getHeight() / Constants.CAMERA_HEIGHT, 0);
		view.dispatchTouchEvent(event);
		// The event must not be used after it is recycled.
		event.recycle();
		// Gives the engine 20 ms to handle the touch.
		idle(20);
	}

	/** Down and up at a point; in a game this fires the cannon toward it. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(Shape shape) {
		// Taps the middle from x, y, width and height, ignoring any scale or rotation.
		tap(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(20);
	}

	protected static <T> List<T> children(Entity parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			// Looks at direct children only, not at their descendants.
			if (type.isInstance(parent.getChild(i))) {
				found.add(type.cast(parent.getChild(i)));
			}
		}
		return found;
	}

	protected static List<Shape> tagged(Entity parent, Object userData) {
		List<Shape> found = new ArrayList<Shape>();
		for (Shape shape : children(parent, Shape.class)) {
			// A null tag never matches, and an Integer 1 does not equal the String "1".
			if (userData.equals(shape.getUserData())) {
				found.add(shape);
			}
		}
		return found;
	}

	protected static Shape only(Entity parent, Object userData) {
		List<Shape> found = tagged(parent, userData);
		assertEquals("one " + userData, 1, found.size());
		return found.get(0);
	}

	protected static void assertOnCamera(Shape shape) {
		// The bounds come from the unscaled, unrotated size.
		if (shape.getX() < 0 || shape.getY() < 0 || shape.getX() + shape.getWidth() > Constants.CAMERA_WIDTH
				|| shape.getY() + shape.getHeight() > Constants.CAMERA_HEIGHT) {
			throw new AssertionError(shape.getUserData() + " lies off the camera");
		}
	}
}
