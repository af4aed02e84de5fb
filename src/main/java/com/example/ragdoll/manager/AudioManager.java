/*
 * Loads one sound effect and one looping music track from "sound/" assets into public fields,
 * through the activity's sound and music managers.
 */
package com.example.ragdoll.manager;

import com.example.ragdoll.MainActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager 
{
	// SOUND
	public Sound fireSound;
	
	// MUSIC
	public Music gameMusic;
	
	public AudioManager(MainActivity mainActivity)
	{
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");
		// On IOException the trace is printed and any field not yet assigned stays null, so a
		// failing sound load also skips the music load.
		try
		{
			fireSound = SoundFactory.createSoundFromAsset(mainActivity.getSoundManager(), mainActivity, "fire.ogg");
			gameMusic = MusicFactory.createMusicFromAsset(mainActivity.getMusicManager(), mainActivity, "gamemusic.ogg");
			gameMusic.setLooping(true);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
	}
}
