package code.System;

import Sources.GameMain;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved settings and best score, kept in the app's own preferences.
 */
public class SaveGame
{
	private static final String kFILE = "SaveGame";

	/** Effects volume, 0 to 10. */
	public static int SoundValue = 10;
	public static int Best = 0;
	/** True until the help pages have been shown once. */
	public static boolean IsTutorials = true;

	public static void LoadSystem()
	{
		SharedPreferences thePreferences = GameMain.GetContext().getSharedPreferences(kFILE, Context.MODE_PRIVATE);
		SoundValue = thePreferences.getInt("SoundValue", 10);
		Best = thePreferences.getInt("Best", 0);
		IsTutorials = thePreferences.getBoolean("IsTutorials", true);
	}

	public static void SaveSystem()
	{
		GameMain.GetContext().getSharedPreferences(kFILE, Context.MODE_PRIVATE).edit()
				.putInt("SoundValue", SoundValue)
				.putInt("Best", Best)
				.putBoolean("IsTutorials", IsTutorials)
				.apply();
	}
}
