/*
 * Persists the sound setting, per-level star counts and per-level lock flags in the activity's
 * private SharedPreferences. Keys are a prefix plus a level number from 1 to Constants.LAST_LEVEL.
 * The constructor seeds defaults on the first run only, and the single-level getters and setters
 * act on the level held in Utility.levelId.
 */
package com.example.ragdoll.manager;

import android.content.SharedPreferences;

import com.example.ragdoll.MainActivity;
import com.example.ragdoll.common.Constants;
import com.example.ragdoll.common.Utility;

public class DataManager 
{
	// ====================================================================================================
	// CONSTANT 
	// ====================================================================================================
	
	private static final String PREF_SOUND 		= "PREF_SOUND";
	private static final String PREF_STAR		= "PREF_STAR";
	private static final String PREF_LOCK		= "PREF_LOCK";
	/**
	 * Absent until seeding ends, so isFirstRun reads its default of true on a fresh install.
	 */
	private static final String PREF_FIRST_RUN	= "PREF_FIRST_RUN";
	
	// ====================================================================================================
	// DATA MEMBERS 
	// ====================================================================================================
	
	private SharedPreferences gamePreferences;
	/**
	 * One editor is kept and reused; every change is followed by commit, which writes
	 * synchronously.
	 */
	private SharedPreferences.Editor prefEditor;
	
	public DataManager(MainActivity activity)
	{
		gamePreferences = activity.getPreferences(MainActivity.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();
		if(isFirstRun())
		{
			setInitialLevelDetail();
			// The flag is cleared only after seeding, so a run that stops before this line seeds
			// again next time.
			setFirstRun(false);
		}
	}
	
	// This function is called at very initial run of game
	private void setFirstRun(boolean value) 
	{
		prefEditor.putBoolean(PREF_FIRST_RUN, value);
		prefEditor.commit();
	}
	
	private boolean isFirstRun() 
	{
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() 
	{
		for(int i=1; i <= Constants.LAST_LEVEL; i++)
		{
			// Keys join prefix and number, e.g. "PREF_STAR3" for level 3.
			prefEditor.putInt(PREF_STAR + i, 0);
			prefEditor.commit();
		}
		for(int i=1; i<= Constants.LAST_LEVEL; i++)
		{
			// Only level 1 starts unlocked.
			if(i == 1)
			{
				prefEditor.putBoolean(PREF_LOCK + i, false);
			} else
			{
				prefEditor.putBoolean(PREF_LOCK + i, true);
			}
			prefEditor.commit();
		}
		prefEditor.putBoolean(PREF_SOUND, true);
		prefEditor.commit();
	}

	public int getLevelStar()
	{
		return gamePreferences.getInt(PREF_STAR + Utility.levelId, 0);
	}
	
	public void setSoundPlay(boolean flagSound)
	{
		prefEditor.putBoolean(PREF_SOUND, flagSound);
		prefEditor.commit();
	}
	
	public boolean isSoundPlay()
	{
		return gamePreferences.getBoolean(PREF_SOUND, false);
	}
	
	public void setLevelStar(int star)
	{
		prefEditor.putInt(PREF_STAR + Utility.levelId, star);
		prefEditor.commit();
	}
	
	public void setLevelLock()
	{
		// Unlocks the level after the current one, so levelId 4 sets "PREF_LOCK5" to false.
		prefEditor.putBoolean(PREF_LOCK + (Utility.levelId + 1), false);
		prefEditor.commit();
	}
	
	public int[] getAllLevelStar()
	{
		int[] arrayLevelStar = new int[Constants.LAST_LEVEL];
		for(int i=0; i < Constants.LAST_LEVEL; i++)
		{
			// Index i holds level i + 1, so arrayLevelStar[0] is level 1.
			arrayLevelStar[i] = gamePreferences.getInt(PREF_STAR + (i + 1), 0);	
		}
		return arrayLevelStar;
	}
	
	public boolean[] getAllLevelLock()
	{
		boolean[] arrayLevelLock = new boolean[Constants.LAST_LEVEL];
		for(int i=0; i < Constants.LAST_LEVEL; i++)
		{
			// Levels with no stored flag read as locked.
			arrayLevelLock[i] = gamePreferences.getBoolean(PREF_LOCK + (i + 1), true);	
		}
		return arrayLevelLock;
	}
}
