package org.anddev.andengine.audio.music;

/**
 * Stand-in for AndEngine GLES1's Music (not AndEngine's code). The sound device is not rebuilt:
 * it keeps only whether it plays.
 */
public class Music {

	private boolean mPlaying;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	/** There is no sound device, so there is no position to move. */
	public void seekTo(final int pMilliseconds) {
	}

	/** There is no sound device, so the music never ends and never needs to loop. */
	public void setLooping(final boolean pLooping) {
	}
}
