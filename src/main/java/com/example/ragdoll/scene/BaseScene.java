/*
 * Common base for the game's scenes: keeps the texture manager and activity for subclasses and
 * requires each subclass to implement its own clearScene teardown.
 */
package com.example.ragdoll.scene;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.manager.TextureManager;

import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseScene extends Scene
{
	protected TextureManager textureManager;
	protected MainActivity mainActivity;
	
	
	public BaseScene(TextureManager textureManager, MainActivity mainActivity)
    {
        this.textureManager = textureManager;
        this.mainActivity = mainActivity;
    }
    abstract public void clearScene();
}
