/*
 * Stand-in for Music of the maker's engine (not in the repository nor in any registry): the
 * background music player, with only the members the game calls. The game starts no music, so
 * the player stays empty until one is set.
 */
package Sources;

import android.media.MediaPlayer;

public class Music
{
	private static MediaPlayer sPlayer = null;
	/** 1 playing, 2 paused. */
	private static byte sActive = 0;

	public static boolean IsMediaPlayerNull()
	{
		return sPlayer == null;
	}

	public static byte GetActive()
	{
		return sActive;
	}

	public static void Pause()
	{
		sPlayer.pause();
		sActive = 2;
	}

	public static void Resume()
	{
		sPlayer.start();
		sActive = 1;
	}

	public static void recycle()
	{
		if (sPlayer != null)
		{
			sPlayer.release();
			sPlayer = null;
		}
		sActive = 0;
	}
}
