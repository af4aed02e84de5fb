package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;

import org.anddev.andengine.engine.Engine;

/**
 * Stand-in for AndEngine GLES1's RenderSurfaceView (not AndEngine's code): a plain surface view
 * with no GL context, so nothing renders. It hands its touches to the engine set as its renderer.
 */
public class RenderSurfaceView extends SurfaceView {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	/** No GL context is made, so there is no config to choose. */
	public void setEGLConfigChooser(final int pRedSize, final int pGreenSize, final int pBlueSize,
			final int pAlphaSize, final int pDepthSize, final int pStencilSize) {
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine.onTouch(this, pMotionEvent);
	}
}
