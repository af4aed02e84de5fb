package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine GLES1's SoundManager (not AndEngine's code). The sound device is not
 * rebuilt, so it holds nothing; the engine makes one when its options need sound.
 */
public class SoundManager {
}
