/*
 * Each test reaches the Title with startToTitle() and then acts on it. Taps use game coordinates,
 * with y measured up from HT_ScreenBottom() (the bottom edge), and keys are sent through the
 * helpers. Robolectric's ShadowActivity records the activities that the game starts instead of
 * launching them, so each test reads back the intent.
 */
package number10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import HuiTwo2D.ht2Game;

import android.content.Intent;
import android.view.KeyEvent;

import code.Definition;
import code.Objects.objBackground01;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class TitleTest extends GameTestBase
{
	/** The background scrolls; GO hides the buttons, moves the colour block and starts Play. */
	@Test
	public void goStartsPlay()
	{
		startToTitle();
		long tile = ((objBackground01)objBackground01.GetHead()).pLayer;
		float x = ht2Game.HT_GetX(tile);
		// Half a second of frames must move the tile to the right; an x that does not grow fails
		// the test.
		run(500);
		assertTrue(ht2Game.HT_GetX(tile) > x);

		float blockY = ht2Game.HT_GetY(Definition.pColorBlock.pLayer);
		// In the stub, HT_ScreenBottom() is minus half the screen height, so with y up this tap
		// lands 224 units above the bottom edge.
		tap(0, ht2Game.HT_ScreenBottom() + 224);
		runUntilSurface("SurfacePlay", 5000);
		assertEquals("SurfacePlay", surface());
		assertTrue(ht2Game.HT_GetY(Definition.pColorBlock.pLayer) > blockY);
	}

	/** The all-time leaderboard screen, from the Title. */
	@Test
	public void leaderboardButtonOpensTheLeaderboard()
	{
		startToTitle();
		tap(190, ht2Game.HT_ScreenBottom() + 194);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", started.intent.getAction());
		// A default of -1 makes a missing extra fail this check.
		assertEquals(2, started.intent.getIntExtra("timeSpan", -1));
	}

	/** The logo opens the studio's web page. */
	@Test
	public void logoOpensTheStudioPage()
	{
		startToTitle();
		tap(0, ht2Game.HT_ScreenBottom() + 42);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().toString().startsWith("http"));
	}

	/** BACK on the Title closes the game. */
	@Test
	public void backClosesTheGame()
	{
		startToTitle();
		assertFalse(activity.isFinishing());
		key(KeyEvent.KEYCODE_BACK);
		// The loop is stepped so that a close that happens during a frame takes effect before
		// isFinishing() is read.
		run(100);
		assertTrue(activity.isFinishing());
	}
}
