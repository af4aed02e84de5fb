package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine GLES1's TextureOptions (not AndEngine's code). Nothing renders, so an
 * option only names how a texture would be filtered.
 */
public class TextureOptions {

	/**
	 * Holds no filter or alpha settings here, unlike AndEngine, where this option carries them.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
