package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine GLES1's Sound (not AndEngine's code). The sound device is not rebuilt:
 * playing only counts the plays.
 */
public class Sound {

	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
