/*
 * Runs the game as an AndEngine activity: it builds a landscape engine around a fixed-size camera,
 * creates the texture, data and audio managers, and starts on a LoadingScene. After that, scenes
 * are swapped by integer id through setScene, which clears the running scene before it builds and
 * installs the next one. The back key maps the running scene's id to the scene to return to. Pause
 * and resume stop and restart the game music according to the global sound flag.
 */
package com.example.ragdoll;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;
import com.example.ragdoll.manager.AudioManager;
import com.example.ragdoll.manager.DataManager;
import com.example.ragdoll.manager.TextureManager;
import com.example.ragdoll.scene.BaseScene;
import com.example.ragdoll.scene.GameOverScene;
import com.example.ragdoll.scene.GameScene;
import com.example.ragdoll.scene.LevelSelectScene;
import com.example.ragdoll.scene.LoadingScene;
import com.example.ragdoll.scene.MainMenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {

	private Camera mCamera;
	/**
	 * Current scene; its user data must hold the scene id as text, because onKeyDown parses it to
	 * choose where back leads.
	 */
	private BaseScene mScene;
	/**
	 * Created in onLoadResources, so these stay null until then, which onResume checks for.
	 */
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;

	
	@Override
	public Engine onLoadEngine() {
		//set camera position
		this.mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		
		//set resolution
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		// RatioResolutionPolicy scales the 1024x600 camera to the display size while keeping its
		// ratio; sound and music support are switched on here.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(display.getWidth(), display.getHeight()), this.mCamera).setNeedsSound(true).setNeedsMusic(true);
		
		// Touch events arrive on the engine's update thread, so touch handlers such as the HUD
		// buttons that call setScene run alongside scene updates, not on the UI thread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}

	
	@Override
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Asks for 8 bits per colour and alpha channel with no depth or stencil buffer, matching
		// the RGBA_8888 surface format set below.
		mRenderSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
		//the engine is the renderer of the surface view
		mRenderSurfaceView.setRenderer(mEngine);
		mRenderSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
		this.setContentView(this.mRenderSurfaceView, this.createSurfaceViewLayoutParams());
	}

	@Override
	public void onLoadResources() {
		textureManager = new TextureManager(this);
		textureManager.loadLoadingTexture();
		dataManager = new DataManager(this);
		audioManager = new AudioManager(this);
	}

	@Override
	public Scene onLoadScene() {
		mScene = new LoadingScene(textureManager, this);
		return mScene;
	}

	@Override
	public void onLoadComplete() {
		
	}
	
	/**
	 * Clears the old scene first, then builds the new one from the shared textureManager. An id
	 * with no case, such as LOADING_SCENE (0), builds nothing, so the engine gets back the scene
	 * that was just cleared. Example: setScene(3) creates a fresh GameScene, which is how replay
	 * restarts a level.
	 */
	public void setScene(int sceneId){
		
		mScene.clearScene();
		switch (sceneId) {
		case Constants.MENU_SCENE:
			mScene = new MainMenuScene(textureManager,this);
			break;
		case Constants.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager, this);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, this);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this);
			break;

		}
		this.getEngine().setScene(mScene);
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if ((pKeyCode == KeyEvent.KEYCODE_BACK)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {

			// the running scene is identified by its user data
			int sceneId = Integer.parseInt(mScene.getUserData().toString());
			// Integer.parseInt throws if the user data is not a decimal number. Game and game-over
			// lead to level select, level select leads to the menu, and the menu finishes the
			// activity.
			switch (sceneId) {
			case Constants.MENU_SCENE:
				finish();
				setScene(Constants.MENU_SCENE);
				break;
			case Constants.LEVEL_SELECT_SCENE:
				setScene(Constants.MENU_SCENE);
				break;
			case Constants.GAME_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				return true;
			case Constants.GAME_OVER_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				return true;
			default:
				break;
			}
			// Every back-key press is consumed; only other keys or actions return false.
			return true;
		}
		return false;
	}
	
	@Override
	protected void onPause() {
		// Music is paused only when sound is on and a scene exists, since mScene is null before
		// onLoadScene.
		if(Utility.flagSound==true){
			if(mScene!=null){
				audioManager.gameMusic.pause();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// onResume can run before onLoadResources has created the managers, so music restarts only
		// once they exist and sound is enabled.
		if(audioManager!=null){
			if(Utility.flagSound==true)
				 if(dataManager!=null){
					 if(Utility.flagSound==true){
					 audioManager.gameMusic.play();
				 }
			}
		}
		System.gc();
		super.onResume();
	}
	
	/**
	 * Scenes reach the managers through these; they return null before onLoadResources.
	 */
	public DataManager getDataManager(){
		return dataManager;
	}
	public AudioManager getAudioManager(){
		return audioManager;
	}
}
