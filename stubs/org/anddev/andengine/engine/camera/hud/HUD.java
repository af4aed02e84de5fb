package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine GLES1's HUD (not AndEngine's code): a scene laid over the camera, which
 * gets each touch before the engine's scene.
 */
public class HUD extends Scene {
}
