/*
 * Keeps global game state in static fields and offers loading helpers. Each helper creates its own
 * bitmap atlas of the requested size, registers it with the engine's texture manager, places a
 * transparent source of the full atlas size at the origin, and then puts the asset or font on the
 * atlas at that same origin.
 */
package com.example.ragdoll.common;

import android.graphics.Typeface;

import com.example.ragdoll.MainActivity;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {
	
	/**
	 * Mutable globals shared by all screens: levelId starts at 1 and appears in the HUD label, and
	 * flagSound decides whether MainActivity pauses and resumes music.
	 */
	public static int levelId=1;
	public static int levelStar=0;
	public static boolean flagSound=true;
	
	 /**
	  * Width and height size the atlas, so they must be at least the asset's size; AndEngine's
	  * bitmap atlases also require power-of-two dimensions.
	  */
	 public static TextureRegion loadTexture(int mWidth,int mHeight,String assetPath,MainActivity mainActivity){

         // size of the texture atlas
         BitmapTextureAtlas mTexture = new BitmapTextureAtlas(mWidth, mHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

         mainActivity.getEngine().getTextureManager().loadTexture(mTexture);

         // The full-size source goes in at (0,0) before the asset, which is then placed at the
         // same origin over it.
         BitmapTextureAtlasTextureRegionFactory.createFromSource(mTexture, new TransparentBitmapTextureAtlasSource(mWidth, mHeight), 0, 0);

         return BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, mainActivity, assetPath, 0, 0);
 }


    /**
     * Splits the asset into mColumn by mRow equal tiles; for example, a 256-pixel-wide strip with
     * 4 columns and 1 row gives four 64-pixel-wide frames.
     */
    public static TiledTextureRegion loadTiledTexture(int mWidth,int mHeight,int mColumn,int mRow,String assetPath,MainActivity mainActivity){
     BitmapTextureAtlas mTexture = new BitmapTextureAtlas(mWidth, mHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

                mainActivity.getEngine().getTextureManager().loadTexture(mTexture);
         BitmapTextureAtlasTextureRegionFactory.createFromSource(mTexture, new TransparentBitmapTextureAtlasSource(mWidth, mHeight), 0, 0);

         // split the image into mColumn x mRow tiles
         return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, mainActivity, assetPath, 0, 0, mColumn, mRow);

     }



    /**
     * Every font gets a fixed 256x256 atlas, the bold default typeface and anti-aliasing; the
     * atlas goes to the texture manager and the font to the font manager.
     */
    public static Font loadFont(int mSize,int color,MainActivity mainActivity) {

        final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256,256,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        //set font on texture
        Font mFont = new Font (mFontTexture, Typeface.create(Typeface.DEFAULT,Typeface.BOLD), mSize, true, color);

        mainActivity.getEngine().getTextureManager().loadTexture(mFontTexture);



        BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture, new TransparentBitmapTextureAtlasSource(256,256), 0 ,0);

        mainActivity.getEngine().getFontManager().loadFont(mFont);

        return  mFont;
}


}
