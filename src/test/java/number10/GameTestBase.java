package number10;

import static org.robolectric.Shadows.shadowOf;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

import Sources.GameMain;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import code.Definition;
import code.Objects.objBlock;
import code.activityMain;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the game as a user does: the activity under Robolectric, touches and keys sent to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	// States of the surfaces' state machines (mMainStatus)
	protected static final int TITLE_NORMAL = 1, TITLE_SHARE = 3;
	protected static final int PLAY_READY_GO = 2, PLAY_NORMAL = 3, PLAY_PAUSE = 4, PLAY_GAME_OVER = 15,
			PLAY_HELP1 = 24, PLAY_HELP2 = 25, PLAY_PAUSE_HELP4 = 29, PLAY_PAUSE_HELP6 = 31, PLAY_PAUSE_SHARE = 35, PLAY_OVER_SHARE = 36;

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
		Definition.IsAnimateTitle = false;
	}

	protected void start()
	{
		controller = Robolectric.buildActivity(activityMain.class).setup();
		activity = controller.get();
	}

	/** Starts the game and waits until the Title takes input. */
	protected void startToTitle()
	{
		start();
		runUntilSurface("SurfaceTitle", 5000);
		runUntilStatus(TITLE_NORMAL, 3000);
	}

	/** From the Title, GO, the help pages when they show, and on to normal play. */
	protected void goToPlay()
	{
		tap(0, ht2Game.HT_ScreenBottom() + 224);
		for (long t = 0; t < 15000 && !(surface().equals("SurfacePlay") && status() == PLAY_NORMAL); t += 16)
		{
			run(16);
			if (surface().equals("SurfacePlay") && (status() == PLAY_HELP1 || status() == PLAY_HELP2))
				tap(0, 0);
		}
	}

	protected void tapLayer(long layer)
	{
		tap(ht2Game.HT_GetX(layer), ht2Game.HT_GetY(layer));
	}

	/** The blocks whole on the screen. */
	protected static List<objBlock> blocks()
	{
		List<objBlock> result = new ArrayList<objBlock>();
		for (HTObject obj = objBlock.GetHead(); obj != null; obj = obj.next)
		{
			objBlock block = (objBlock)obj;
			float x = ht2Game.HT_GetX(block.pLayer);
			if (x - 60 > ht2Game.HT_ScreenLeft() && x + 60 < ht2Game.HT_ScreenRight())
				result.add(block);
		}
		return result;
	}

	/** Two blocks on the screen whose numbers add up to sum. */
	protected static objBlock[] pair(int sum)
	{
		List<objBlock> blocks = blocks();
		for (objBlock a : blocks)
			for (objBlock b : blocks)
				if (a != b && a.mNum + b.mNum == sum)
					return new objBlock[] {a, b};
		throw new AssertionError("no two blocks add up to " + sum);
	}

	/** Taps two blocks that add up to 10. */
	protected void clearATen()
	{
		objBlock[] pair = pair(10);
		tapLayer(pair[0].pLayer);
		tapLayer(pair[1].pLayer);
	}

	protected Object play()
	{
		return GameMain.GetCurrentSurface();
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
			while (c.getSuperclass() != null && java.util.Arrays.stream(c.getDeclaredFields()).noneMatch(d -> d.getName().equals(name)))
				c = c.getSuperclass();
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
