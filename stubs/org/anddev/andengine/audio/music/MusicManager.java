package org.anddev.andengine.audio.music;

/**
 * Stand-in for AndEngine GLES1's MusicManager (not AndEngine's code). The sound device is not
 * rebuilt, so it holds nothing; the engine makes one when its options need music.
 */
public class MusicManager {
}
