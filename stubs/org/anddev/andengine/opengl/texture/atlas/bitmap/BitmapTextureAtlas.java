package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Stand-in for AndEngine GLES1's BitmapTextureAtlas (not AndEngine's code): a texture of a fixed
 * size that bitmap sources are placed on; a source that does not fit is refused.
 */
public class BitmapTextureAtlas {

	private final int mWidth;
	private final int mHeight;

	/**
	 * Any size is taken here, unlike AndEngine, which throws unless width and height are powers of
	 * two.
	 */
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTexturePositionX,
			final int pTexturePositionY) {
		if (pTexturePositionX < 0 || pTexturePositionY < 0
				|| pTexturePositionX + pSource.getWidth() > this.mWidth
				|| pTexturePositionY + pSource.getHeight() > this.mHeight) {
			throw new IllegalArgumentException("A source of " + pSource.getWidth() + "x" + pSource.getHeight()
					+ " at " + pTexturePositionX + "," + pTexturePositionY + " does not fit an atlas of "
					+ this.mWidth + "x" + this.mHeight);
		}
	}
}
