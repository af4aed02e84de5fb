package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine GLES1's AnimatedSprite (not AndEngine's code): a sprite the size of one
 * tile, showing its current tile; animate cycles through the tiles.
 */
public class AnimatedSprite extends Sprite {

	private final int mTileCount;
	private int mCurrentTileIndex;
	private float mFrameSeconds;
	private float mFrameSecondsElapsed;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	/** Shows each tile in turn for the given milliseconds, forever. */
	public void animate(final long pFrameDurationEach) {
		this.mFrameSeconds = pFrameDurationEach / 1000f;
		this.mFrameSecondsElapsed = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mFrameSeconds > 0) {
			this.mFrameSecondsElapsed += pSecondsElapsed;
			while (this.mFrameSecondsElapsed >= this.mFrameSeconds) {
				this.mFrameSecondsElapsed -= this.mFrameSeconds;
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTileCount;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
