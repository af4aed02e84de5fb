package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

/**
 * Stand-in for AndEngine GLES1's IBitmapTextureAtlasSource (not AndEngine's code): a bitmap of a
 * known size to place on an atlas.
 */
public interface IBitmapTextureAtlasSource {
	public int getWidth();

	public int getHeight();

	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig);
}
