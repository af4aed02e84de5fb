package org.anddev.andengine.opengl.font;

/**
 * Stand-in for AndEngine GLES1's FontFactory (not AndEngine's code). The game makes its fonts from
 * system typefaces, so the asset base path is only kept.
 */
public class FontFactory {

	private static String sAssetBasePath = "";

	/**
	 * Any path is kept here, unlike AndEngine, which throws unless it ends in "/" or is empty.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
