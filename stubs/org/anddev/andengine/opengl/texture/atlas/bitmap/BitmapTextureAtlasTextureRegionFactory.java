package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory (not AndEngine's code):
 * places sources on atlases and makes regions of their size; asset images are read from the
 * app's assets, under the base path.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pSource, final int pTexturePositionX, final int pTexturePositionY) {
		pBitmapTextureAtlas.addTextureAtlasSource(pSource, pTexturePositionX, pTexturePositionY);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY,
				pSource.getWidth(), pSource.getHeight());
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		return createFromSource(pBitmapTextureAtlas, new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath),
				pTexturePositionX, pTexturePositionY);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows) {
		final TextureRegion region = createFromAsset(pBitmapTextureAtlas, pContext, pAssetPath,
				pTexturePositionX, pTexturePositionY);
		return new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY,
				region.getWidth(), region.getHeight(), pTileColumns, pTileRows);
	}

	/** An image in the app's assets; its size is read from the file when it is made. */
	private static class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

		private final Context mContext;
		private final String mAssetPath;
		private final int mWidth;
		private final int mHeight;

		AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath) {
			this.mContext = pContext;
			this.mAssetPath = pAssetPath;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			this.decode(options);
			this.mWidth = options.outWidth;
			this.mHeight = options.outHeight;
		}

		private Bitmap decode(final BitmapFactory.Options pOptions) {
			try (InputStream in = this.mContext.getAssets().open(this.mAssetPath)) {
				return BitmapFactory.decodeStream(in, null, pOptions);
			} catch (final IOException e) {
				// A missing or unreadable asset throws here, unlike AndEngine's asset source,
				// which logs the failure and carries on.
				throw new IllegalArgumentException("Could not open asset " + this.mAssetPath, e);
			}
		}

		@Override
		public int getWidth() {
			return this.mWidth;
		}

		@Override
		public int getHeight() {
			return this.mHeight;
		}

		@Override
		public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = pBitmapConfig;
			return this.decode(options);
		}
	}
}
