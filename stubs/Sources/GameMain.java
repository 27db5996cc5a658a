/*
 * Stand-in for GameMain of the maker's engine (not in the repository nor in any registry): it
 * holds the context and the current surface, and hands touches and keys to that surface.
 */
package Sources;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class GameMain
{
	private static Context sContext = null;
	private static SurfaceBasic sSurface = null;
	/** The screen, set by SurfaceViewThread: pixels per game unit and the centre in pixels. */
	static float sScale = 1, sCentreX = 0, sCentreY = 0;

	static void SetContext(Context context)
	{
		sContext = context;
	}

	public static Context GetContext()
	{
		return sContext;
	}

	/** Loads the surface's resources and makes it the current one. */
	public static void SetCurrentSurface(SurfaceBasic theSurface)
	{
		theSurface.Init_Resources(sContext);
		sSurface = theSurface;
	}

	public static SurfaceBasic GetCurrentSurface()
	{
		return sSurface;
	}

	public static void CreateScreen()
	{
		sSurface.CreateScreen();
	}

	/** One frame of the game loop. */
	static void Frame()
	{
		sSurface.Update();
		sSurface.Work();
	}

	/** Pauses a game in progress, as when the app leaves the foreground. */
	static void Pause()
	{
		sSurface.SingleControl(0, 0, false, false, false, true);
	}

	/** Maps the pixel position to game coordinates (centre origin, y up) for the surface. */
	public static void onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		float x = (event.getX() - sCentreX) / sScale;
		float y = (sCentreY - event.getY()) / sScale;
		sSurface.SingleControl(x, y, action == MotionEvent.ACTION_DOWN, action == MotionEvent.ACTION_MOVE,
				action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL, false);
	}

	public static boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return sSurface.onKeyDown(keyCode, event);
	}
}
