/*
 * Stand-in for ht2UnixTime of the maker's HuiTwo2D engine (not in the repository nor in any
 * registry): the frame rate the game loop measured, and random numbers.
 */
package HuiTwo2D;

import android.os.SystemClock;

import java.util.Random;

public class ht2UnixTime
{
	private static final Random sRandom = new Random();
	private static long sLastFrame = 0;
	private static float sFPS = 0;

	/** Called by the game loop at the start of each frame. */
	public static void FrameTick()
	{
		long now = SystemClock.uptimeMillis();
		sFPS = (sLastFrame > 0 && now > sLastFrame) ? 1000.0f / (now - sLastFrame) : 0;
		sLastFrame = now;
	}

	/** Restarts the measure, so that the first frame after a stop reads 0. */
	public static void FrameReset()
	{
		sLastFrame = 0;
		sFPS = 0;
	}

	public static float HT_UT_FPS()
	{
		return sFPS;
	}

	/** A random whole number from a to b, both included. */
	public static int HT_UT_Random(int a, int b)
	{
		return a + sRandom.nextInt(b - a + 1);
	}
}
