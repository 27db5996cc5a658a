/*
 * Plays rounds through touches and keys, and reads the play surface's private fields by reflection
 * to check each step. It covers the first-play help, the sum-of-ten rule and scoring, game over
 * with the saved best, and the buttons and keys of the game over and pause dialogs. Each test
 * starts at the Title and reaches normal play through goToPlay. Waits are bounded loops over the
 * simulated main looper, so a hang shows up as a failed assertion on the state reached.
 */
package number10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import HuiTwo2D.ht2Game;

import android.content.Context;
import android.view.KeyEvent;

import code.Definition;
import code.Objects.objBlock;
import code.Objects.objDrift;
import code.System.SaveGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayTest extends GameTestBase
{
	/**
	 * mScore is read from whatever surface is current, so this works only while Play is showing.
	 */
	private int score()
	{
		return (Integer)get(play(), "mScore");
	}

	private Object dialog(String name)
	{
		return get(play(), name);
	}

	/**
	 * Takes the button object's pLayer handle and taps at that layer's x and y.
	 */
	private void tapButton(Object owner, String button)
	{
		tapLayer((Long)get(get(owner, button), "pLayer"));
	}

	/**
	 * Records the y of the Title's name and cloud and the colour block's y and height, so a later
	 * call can show they are restored after a round.
	 */
	private static String titleLayout()
	{
		Object background = Definition.pBackground;
		return "name " + ht2Game.HT_GetY((Long)get(background, "pLayer_Name")) + ", cloud " + ht2Game.HT_GetY((Long)get(background, "pLayer_Cloud"))
				+ ", colour block " + ht2Game.HT_GetY(Definition.pColorBlock.pLayer) + " " + ht2Game.HT_GetHeight(Definition.pColorBlock.pLayer);
	}

	/** The intro, the two help pages on first play, the flag saved off, Ready/Go, play. */
	@Test
	public void introShowsHelpOnceThenReadyGo()
	{
		startToTitle();
		// 224 above the screen bottom is the Title's GO. On a fresh install the two help pages
		// come before Ready/Go, and a tap anywhere turns each page.
		tap(0, ht2Game.HT_ScreenBottom() + 224);
		runUntilStatus(PLAY_HELP1, 5000);
		assertEquals(PLAY_HELP1, status());
		tap(0, 0);
		runUntilStatus(PLAY_HELP2, 3000);
		assertEquals(PLAY_HELP2, status());
		tap(0, 0);
		runUntilStatus(PLAY_READY_GO, 3000);
		// Passing the help turns the flag off in SaveGame and in the preferences file, so the help
		// does not show again.
		assertFalse(SaveGame.IsTutorials);
		assertFalse(activity.getSharedPreferences("SaveGame", Context.MODE_PRIVATE).getBoolean("IsTutorials", true));
		runUntilStatus(PLAY_NORMAL, 5000);
		assertEquals(PLAY_NORMAL, status());
	}

	/** Selecting, the drift row, clearing a sum of 10 twice, dropping a sum over 10, scrolling. */
	@Test
	public void blocksAddingUpToTenAreCleared()
	{
		startToTitle();
		goToPlay();
		Object time = get(play(), "pTime");

		// Selecting one block shows the drift row with two entries; tapping the same block again
		// deselects it.
		objBlock[] pair = pair(10);
		tapLayer(pair[0].pLayer);
		assertTrue(pair[0].mIsSelect);
		assertEquals(2, objDrift.Count());
		tapLayer(pair[0].pLayer);
		assertFalse(pair[0].mIsSelect);
		tapLayer(pair[0].pLayer);
		// Two blocks summing to 10 leave the screen, and the score rises by 2 per pair: 2 after
		// the first pair, 4 after the second.
		tapLayer(pair[1].pLayer);
		assertFalse(blocks().contains(pair[0]) || blocks().contains(pair[1]));
		assertEquals(2, score());
		// A second later mCurrentTime must still be above its value minus 60, which the test takes
		// as the time bonus having reached the bar.
		int before = (Integer)get(time, "mCurrentTime");
		run(1000);
		assertTrue("the time bonus reached the bar", (Integer)get(time, "mCurrentTime") > before - 60);

		clearATen();
		assertEquals(4, score());

		// Looks for a pair summing above 10, from 18 down to 11. Such a pair is deselected, stays
		// on the screen and scores nothing.
		for (int sum = 18; sum > 10; sum--)
		{
			try
			{
				pair = pair(sum);
				break;
			}
			catch (AssertionError e)
			{
				// try a smaller sum over 10
			}
		}
		tapLayer(pair[0].pLayer);
		tapLayer(pair[1].pLayer);
		assertFalse(pair[0].mIsSelect || pair[1].mIsSelect);
		assertTrue(blocks().contains(pair[0]) && blocks().contains(pair[1]));
		assertEquals(4, score());

		// The rows scroll right. After a second the head block's x has grown. After five seconds
		// the head has left and been removed, and new tail blocks sit at or left of the screen's
		// left edge.
		objBlock first = (objBlock)objBlock.GetHead();
		objBlock last = (objBlock)objBlock.GetTail();
		float x = ht2Game.HT_GetX(first.pLayer);
		run(1000);
		assertTrue(ht2Game.HT_GetX(first.pLayer) > x);
		run(4000);
		assertFalse("a block leaving the screen is removed", objBlock.GetHead() == first);
		assertFalse("new blocks come in on the left", objBlock.GetTail() == last);
		assertTrue(ht2Game.HT_GetX(((objBlock)objBlock.GetTail()).pLayer) <= ht2Game.HT_ScreenLeft());
	}

	/** The time runs out; a new best is shown, saved and reported. */
	@Test
	public void gameOverShowsAndSavesANewBest()
	{
		startToTitle();
		goToPlay();
		// One cleared pair gives 2, which beats the fresh best of 0. The game over dialog is
		// expected to show the Bad caption and New, and 2 is saved to the preferences.
		clearATen();
		runUntilStatus(PLAY_GAME_OVER, 30000);
		assertEquals(PLAY_GAME_OVER, status());
		Object over = dialog("pGameOverDialog");
		assertTrue(ht2Game.HT_GetVisible((Long)get(over, "pLayer_Dialog")));
		assertTrue(ht2Game.HT_GetVisible((Long)get(over, "pLayer_Bad")));
		assertTrue(ht2Game.HT_GetVisible((Long)get(over, "pLayer_New")));
		assertEquals(2, SaveGame.Best);
		assertEquals(2, activity.getSharedPreferences("SaveGame", Context.MODE_PRIVATE).getInt("Best", 0));

		// The leaderboard button is expected to start an activity for result whose scores extra
		// begins with 2.
		tapButton(over, "pButtonGameCenter");
		long[] scores = shadowOf(activity).getNextStartedActivityForResult().intent.getLongArrayExtra("scores");
		assertEquals(2, scores[0]);
	}

	/** GO replays, GoBack returns to the Title; BACK is GoBack and MENU shares. */
	@Test
	public void gameOverButtons()
	{
		startToTitle();
		// The layout is captured before play so it can be compared after GoBack returns to the
		// Title.
		String titleLayout = titleLayout();
		goToPlay();
		runUntilStatus(PLAY_GAME_OVER, 30000);
		Object over = dialog("pGameOverDialog");
		assertFalse("no new best at 0", ht2Game.HT_GetVisible((Long)get(over, "pLayer_New")));

		// At game over MENU opens sharing and BACK closes it. The share button opens it too, and a
		// tap at y 300, outside the dialog, closes it.
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(PLAY_OVER_SHARE, status());
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(PLAY_GAME_OVER, status());
		tapButton(over, "pButtonShare");
		assertEquals(PLAY_OVER_SHARE, status());
		tap(0, 300);
		assertEquals(PLAY_GAME_OVER, status());

		// GO replays from a score of 0.
		tapButton(over, "pButtonGO");
		runUntilStatus(PLAY_NORMAL, 10000);
		assertEquals(PLAY_NORMAL, status());
		assertEquals(0, score());

		runUntilStatus(PLAY_GAME_OVER, 30000);
		// After GoBack the colour block eases toward a height of 300 in 12 equal steps, so the
		// first change is a twelfth of the distance, within 0.5. For example, from a height of 60
		// the first step is (300 - 60) / 12 = 20.
		long block = Definition.pColorBlock.pLayer;
		float height = ht2Game.HT_GetHeight(block);
		tapButton(dialog("pGameOverDialog"), "pButtonGoBack");
		// Advances 1 ms at a time so that the first change is caught before a second step can
		// happen.
		for (long t = 0; t < 3000 && ht2Game.HT_GetHeight(block) == height; t++)
			run(1);
		assertEquals("the colour block eases to 300 high in 12 equal steps", (300 - height) / 12, ht2Game.HT_GetHeight(block) - height, 0.5f);
		runUntilSurface("SurfaceTitle", 5000);
		assertEquals("SurfaceTitle", surface());
		assertEquals("the title's cloud and name are back in place", titleLayout, titleLayout());

		goToPlay();
		runUntilStatus(PLAY_GAME_OVER, 30000);
		// BACK at game over acts like GoBack.
		key(KeyEvent.KEYCODE_BACK);
		runUntilSurface("SurfaceTitle", 5000);
		assertEquals("SurfaceTitle", surface());
	}

	/** The ways to pause, and each button of the pause dialog. */
	@Test
	public void pauseDialog()
	{
		startToTitle();
		goToPlay();
		Object pause = dialog("pPauseDialog");

		// The pause button, MENU, and the app going to the background each reach PLAY_PAUSE; MENU
		// again resumes play.
		tapLayer((Long)get(get(play(), "pButtonPause"), "pLayer"));
		assertEquals(PLAY_PAUSE, status());
		tapButton(pause, "pButtonGO");
		runUntilStatus(PLAY_NORMAL, 3000);
		assertEquals(PLAY_NORMAL, status());

		key(KeyEvent.KEYCODE_MENU);
		assertEquals(PLAY_PAUSE, status());
		key(KeyEvent.KEYCODE_MENU);
		runUntilStatus(PLAY_NORMAL, 3000);
		assertEquals(PLAY_NORMAL, status());

		controller.pause();
		controller.resume();
		assertEquals("the app losing the foreground pauses", PLAY_PAUSE, status());

		// Help from the pause dialog runs from HELP4 to HELP6, one tap per page, and returns to
		// the paused state.
		tapButton(pause, "pButtonHelp");
		runUntilStatus(PLAY_PAUSE_HELP4, 3000);
		assertEquals(PLAY_PAUSE_HELP4, status());
		tap(0, 0);
		runUntilStatus(PLAY_PAUSE_HELP6, 3000);
		tap(0, 0);
		runUntilStatus(PLAY_PAUSE, 3000);
		assertEquals(PLAY_PAUSE, status());

		tapButton(pause, "pButtonShare");
		assertEquals(PLAY_PAUSE_SHARE, status());
		// x 171 is the share dialog's WeChat slot; with WeChat not installed an alert titled
		// WeChat shows.
		tap(171, 0);
		run(100);
		assertEquals("WeChat", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(PLAY_PAUSE, status());

		// The leaderboard intent starts because the client connected when the activity started.
		tapButton(pause, "pButtonGameCenter");
		assertEquals(Leaderboards(), shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		key(KeyEvent.KEYCODE_BACK);
		runUntilStatus(PLAY_NORMAL, 3000);
		// Clearing a pair makes the score nonzero, so Reset is seen to return it to 0.
		clearATen();
		key(KeyEvent.KEYCODE_BACK);
		tapButton(pause, "pButtonReset");
		runUntilStatus(PLAY_NORMAL, 10000);
		assertEquals("Reset starts a new round", 0, score());

		key(KeyEvent.KEYCODE_BACK);
		tapButton(pause, "pButtonGoBack");
		runUntilSurface("SurfaceTitle", 5000);
		assertEquals("SurfaceTitle", surface());
	}

	private static String Leaderboards()
	{
		return com.google.android.gms.games.leaderboard.Leaderboards.ACTION_VIEW_LEADERBOARD;
	}
}
