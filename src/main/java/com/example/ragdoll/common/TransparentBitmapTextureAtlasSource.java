package com.example.ragdoll.common;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Atlas source of the given size whose bitmap is fully transparent; used to clear a whole atlas.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int mWidth;
	private final int mHeight;

	/**
	 * Width and height must be positive, since Bitmap.createBitmap throws for a zero or negative
	 * size when the atlas loads this source.
	 */
	public TransparentBitmapTextureAtlasSource(int pWidth, int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		// A new bitmap starts with every pixel at 0, which is fully transparent.
		return Bitmap.createBitmap(mWidth, mHeight, pBitmapConfig);
	}
}
