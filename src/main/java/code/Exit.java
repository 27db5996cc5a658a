package code;

import Sources.GameMain;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the game. exit() is called from the game loop; the finish is posted to the UI thread.
 */
public class Exit
{
	private static Handler mHandler = null;

	public static void Init_Resources()
	{
		mHandler = new Handler(Looper.getMainLooper());
	}

	public static void Free_Resources()
	{
		mHandler = null;
	}

	public static void exit()
	{
		final Activity theActivity = (Activity)GameMain.GetContext();
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				theActivity.finish();
			}
		});
	}
}
