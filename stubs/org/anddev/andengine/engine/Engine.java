package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Stand-in for AndEngine GLES1's Engine (not AndEngine's code). Its game loop is a frame posted on
 * the main looper about 60 times a second; each frame runs the runnables queued for the update
 * thread, then updates the scene and the camera's HUD. Nothing is rendered.
 */
public class Engine {

	private static final long FRAME_LENGTH_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private final MusicManager mMusicManager;
	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	/**
	 * Frames are posted to the main looper, so in this stub updates, update-thread runnables and
	 * queued touches all run on the main thread; AndEngine's engine runs them on its own update
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			Engine.this.onFrame();
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrameMillis;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
		this.mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrameMillis = SystemClock.uptimeMillis();
			this.mHandler.post(this.mFrame);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void onFrame() {
		final long now = SystemClock.uptimeMillis();
		this.onUpdate((now - this.mLastFrameMillis) / 1000f);
		this.mLastFrameMillis = now;
		if (this.mRunning) {
			this.mHandler.postDelayed(this.mFrame, FRAME_LENGTH_MILLIS);
		}
	}

	protected void onUpdate(final float pSecondsElapsed) {
		this.mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnableHandler.postRunnable(pRunnable);
	}

	/** Converts a touch on the view to camera coordinates and hands it to the HUD, then the scene. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// This stub hands on touches even while the engine is stopped and always returns true;
		// AndEngine's engine returns false while stopped.
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(),
				this.mCamera.getMinX() + pMotionEvent.getX() / pView.getWidth() * this.mCamera.getWidth(),
				this.mCamera.getMinY() + pMotionEvent.getY() / pView.getHeight() * this.mCamera.getHeight());
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					Engine.this.onSceneTouchEvent(touchEvent);
				}
			});
		} else {
			this.onSceneTouchEvent(touchEvent);
		}
		return true;
	}

	private void onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final HUD hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
			return;
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(pTouchEvent);
		}
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}
}
