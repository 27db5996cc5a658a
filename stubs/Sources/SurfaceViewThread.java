/*
 * Stand-in for SurfaceViewThread of the maker's engine (not in the repository nor in any
 * registry): the engine view. It fits the design size into the screen and runs the frame loop,
 * each frame Update then Work of the current surface. The loop runs on the main looper, where
 * Robolectric can step it; nothing is rendered.
 */
package Sources;

import HuiTwo2D.ht2Game;
import HuiTwo2D.ht2UnixTime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class SurfaceViewThread extends SurfaceView
{
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private float mFrameTime;
	private boolean mIsRunning = false;

	private final Runnable mFrame = new Runnable()
	{
		@Override
		public void run()
		{
			ht2UnixTime.FrameTick();
			GameMain.Frame();
			if (mIsRunning)
				mHandler.postDelayed(this, (long)mFrameTime);
		}
	};

	/**
	 * mode 2, the one the game uses, keeps the design aspect: the smaller of the two scales fits
	 * the design into the screen and the game area takes the whole screen at that scale.
	 */
	public SurfaceViewThread(Context context, byte mode, int screenWidth, int screenHeight, int designWidth, int designHeight, float frameTime, boolean isKeepScreenOn)
	{
		super(context);
		float scale = Math.min(screenWidth / (float)designWidth, screenHeight / (float)designHeight);
		ht2Game.SetScreen(Math.round(screenWidth / scale), Math.round(screenHeight / scale));
		GameMain.SetContext(context);
		GameMain.sScale = scale;
		GameMain.sCentreX = screenWidth * 0.5f;
		GameMain.sCentreY = screenHeight * 0.5f;
		mFrameTime = frameTime;
		setKeepScreenOn(isKeepScreenOn);
	}

	/** Builds the first surface's screen and starts the loop. */
	public void StartThread()
	{
		GameMain.CreateScreen();
		__Start();
	}

	private void __Start()
	{
		if (!mIsRunning)
		{
			mIsRunning = true;
			ht2UnixTime.FrameReset();
			mHandler.postDelayed(mFrame, (long)mFrameTime);
		}
	}

	private void __Stop()
	{
		mIsRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public void ResetGameLoop(float frameTime)
	{
		mFrameTime = frameTime;
	}

	public void onPause()
	{
		__Stop();
		GameMain.Pause();
	}

	public void onResume()
	{
		__Start();
	}

	public void recycle()
	{
		__Stop();
	}
}
