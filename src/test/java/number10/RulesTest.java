/*
 * Tests single rules by calling game objects directly as well as through touches. It covers the
 * rating caption for a score, the 9999 cap on the score, the time bar's countdown and width, and
 * how pausing holds effects and block animations until resume.
 */
package number10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import HuiTwo2D.ht2Game;

import android.view.KeyEvent;

import code.Objects.objBlock;
import code.Objects.objDisappear;
import code.Objects.objTime;
import code.Sources.GameOverDialog;
import code.Sources.Time;

import org.junit.Test;

/** The rules the game rests on. */
public class RulesTest extends GameTestBase
{
	private static final String[] CAPTIONS = {"pLayer_Bad", "pLayer_Good", "pLayer_Excellent", "pLayer_Unbelievable"};

	/**
	 * Hides the dialog, shows it for the score, and returns the one visible caption. It fails if
	 * two captions are visible and returns null if none is.
	 */
	private String rating(GameOverDialog dialog, int score)
	{
		dialog.SetVisible(false);
		dialog.Show(score, 0, false);
		String shown = null;
		for (String caption : CAPTIONS)
			if (ht2Game.HT_GetVisible((Long)get(dialog, caption)))
			{
				assertNull("one caption only", shown);
				shown = caption;
			}
		return shown;
	}

	@Test
	public void ratingBands()
	{
		startToTitle();
		goToPlay();
		GameOverDialog dialog = (GameOverDialog)get(play(), "pGameOverDialog");
		// Band edges: up to 50 is Bad, 51 to 200 Good, 201 to 300 Excellent, and above 300
		// Unbelievable.
		assertEquals("pLayer_Bad", rating(dialog, 50));
		assertEquals("pLayer_Good", rating(dialog, 51));
		assertEquals("pLayer_Good", rating(dialog, 200));
		assertEquals("pLayer_Excellent", rating(dialog, 201));
		assertEquals("pLayer_Excellent", rating(dialog, 300));
		assertEquals("pLayer_Unbelievable", rating(dialog, 301));
	}

	@Test
	public void scoreStopsAt9999()
	{
		startToTitle();
		goToPlay();
		Object play = play();
		try
		{
			// mScore is set to 9998 by reflection. A cleared pair would add 2, but the score stops
			// at 9999.
			java.lang.reflect.Field score = play.getClass().getDeclaredField("mScore");
			score.setAccessible(true);
			score.setInt(play, 9998);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
		clearATen();
		assertEquals(9999, get(play, "mScore"));
	}

	@Test
	public void timeBarCountsDownAndAddsUpToFull()
	{
		startToTitle();
		goToPlay();
		Time time = (Time)get(play(), "pTime");
		// A hide started over a running show must still reach its end, so IsStop is true after
		// Work.
		time.AnimateAlphaShow(12, 0);
		time.AnimateAlphaHide(12, 0);
		run(500);
		time.Work();
		assertTrue("a hide that replaces a show still ends", time.IsStop());

		long front = (Long)get(time, "pLayer_Progress_Front");
		// After Reset(10, 2) the front bar is 40 wide, and Countdown returns true only on the
		// third call, once the time is 0. AddTime(100) then clamps mCurrentTime to 10 and widens
		// the bar to 194.
		time.Reset(10, 2);
		assertEquals(40, ht2Game.HT_GetWidth(front), 0);
		assertFalse(time.Countdown());
		assertFalse(time.Countdown());
		assertTrue("true once the time is 0", time.Countdown());
		time.AddTime(100);
		assertEquals(10, get(time, "mCurrentTime"));
		assertEquals(194, ht2Game.HT_GetWidth(front), 0);
	}

	@Test
	public void pauseHoldsEffectsAndResumeLetsThemFinish()
	{
		startToTitle();
		goToPlay();
		Time time = (Time)get(play(), "pTime");
		clearATen();
		// BACK pauses right after the clear. For two seconds the two disappear effects and the
		// time bonus object remain and the time does not drop; after resume they finish within two
		// seconds.
		key(KeyEvent.KEYCODE_BACK);
		int left = (Integer)get(time, "mCurrentTime");
		run(2000);
		assertEquals(2, objDisappear.Count());
		assertNotNull(objTime.GetHead());
		assertEquals(left, get(time, "mCurrentTime"));
		key(KeyEvent.KEYCODE_BACK);
		run(2000);
		assertEquals(0, objDisappear.Count());
		assertNull(objTime.GetHead());
	}

	@Test
	public void pausedBlockAnimationWaitsForResume()
	{
		startToTitle();
		tap(0, ht2Game.HT_ScreenBottom() + 224);
		runUntilSurface("SurfacePlay", 5000);
		run(100);
		objBlock block = (objBlock)objBlock.GetHead();
		assertFalse(block.IsStop());
		// The block's opening scale animation is paused directly. After a second its x scale is
		// unchanged and it has not stopped; after resume it stops at scale 1.
		block.Pause();
		float scale = ht2Game.HT_GetScaleX(block.pLayer);
		run(1000);
		assertEquals(scale, ht2Game.HT_GetScaleX(block.pLayer), 0);
		assertFalse(block.IsStop());
		block.Resume();
		run(1000);
		assertTrue(block.IsStop());
		assertEquals(1.0f, ht2Game.HT_GetScaleX(block.pLayer), 0);
	}
}
