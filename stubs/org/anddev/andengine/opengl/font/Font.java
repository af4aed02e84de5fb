package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for AndEngine GLES1's Font (not AndEngine's code): a typeface, size and colour on an
 * atlas. Nothing renders, so no glyph is drawn.
 */
public class Font {

	private final BitmapTextureAtlas mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	/**
	 * pAntiAlias is ignored here, unlike AndEngine, whose Font uses it for glyph drawing.
	 */
	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
	}
}
