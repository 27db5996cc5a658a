/*
 * Stand-in for Sound of the maker's engine (not in the repository nor in any registry): the
 * sound effects, in a SoundPool loaded from the assets.
 */
package Sources;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.IOException;

public class Sound
{
	private static SoundPool sPool = null;
	private static float sVolume = 1.0f;

	public static void Init(Context context)
	{
		AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build();
		sPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(attributes).build();
	}

	/** The volume of every effect played from now on, 0 to 1. */
	public static void SetVolume(float volume)
	{
		sVolume = volume;
	}

	/** Loads dir/name and returns the id that Play takes. */
	public static int loadSound(AssetManager am, String dir, String name)
	{
		try (AssetFileDescriptor fd = am.openFd(dir + name))
		{
			return sPool.load(fd, 1);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("cannot read " + dir + name, e);
		}
	}

	public static void Play(int soundId, boolean isLoop)
	{
		sPool.play(soundId, sVolume, sVolume, 1, isLoop ? -1 : 0, 1.0f);
	}

	public static void recycle()
	{
		if (sPool != null)
		{
			sPool.release();
			sPool = null;
		}
	}
}
