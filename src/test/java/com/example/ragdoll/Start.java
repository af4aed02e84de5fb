package com.example.ragdoll;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game on Robolectric, its Android host here: MainActivity is created and resumed, the
 * engine runs past the 2 s splash, and the scene then shown is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 3 s is past the 2 s splash, so the menu should be showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Object scene = activity.getEngine().getScene();
		// Nothing is asserted here; the run only prints the scene's id and class.
		System.out.println("Showing scene " + ((org.anddev.andengine.entity.scene.Scene) scene).getUserData()
				+ " (" + scene.getClass().getSimpleName() + ")");
	}
}
