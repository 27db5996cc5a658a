package number10;

import static org.robolectric.Shadows.shadowOf;

import Sources.GameMain;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import code.Definition;
import code.activityMain;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Runs the game as a user does: the activity under Robolectric, touches and keys sent to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	protected ActivityController<activityMain> controller;
	protected activityMain activity;

	/** The game's statics outlive an activity; each test starts from a fresh install. */
	@Before
	public void resetStatics()
	{
		Definition.FPS = 60;
		Definition.kSPEED_DOUBLE = 1.0f;
		Definition.kSPEED_HALVE = 1.0f;
		Definition.kANIMATION_SPEED_1 = 1;
		Definition.kANIMATION_SPEED_2 = 2;
		Definition.kBACKGROUND_MOVE_X = 0.8f;
		Definition.IsAnimalTitle = false;
	}

	protected void start()
	{
		controller = Robolectric.buildActivity(activityMain.class).setup();
		activity = controller.get();
	}

	protected void run(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected String surface()
	{
		return GameMain.GetCurrentSurface().getClass().getSimpleName();
	}

	/** Runs until the named surface shows, for at most the given time. */
	protected void runUntilSurface(String name, long maxMillis)
	{
		for (long t = 0; t < maxMillis && !surface().equals(name); t += 100)
			run(100);
	}

	/** The state of the current surface's state machine. */
	protected int status()
	{
		return ((Number)get(GameMain.GetCurrentSurface(), "mMainStatus")).intValue();
	}

	protected void runUntilStatus(int wanted, long maxMillis)
	{
		for (long t = 0; t < maxMillis && status() != wanted; t += 16)
			run(16);
	}

	private float scale()
	{
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return Math.min(dm.widthPixels / 640f, dm.heightPixels / 960f);
	}

	/** A touch event at the pixel that shows the game point (x, y). */
	protected void touch(int action, float x, float y)
	{
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, dm.widthPixels / 2f + x * scale(), dm.heightPixels / 2f - y * scale(), 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void key(int keyCode)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	protected static Object get(Object obj, String name)
	{
		try
		{
			Class<?> c = obj instanceof Class ? (Class<?>)obj : obj.getClass();
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(obj instanceof Class ? null : obj);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
