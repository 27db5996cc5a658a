/*
 * Each test boots the game with start(), steps the main looper with run or runUntilSurface, and
 * then checks which surface shows and the statics in Definition that the start filled in.
 */
package number10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import HuiTwo2D.ht2Game;

import code.Definition;

import org.junit.Test;

import java.util.Locale;

/** The start, from the Welcome logo to the Title. */
public class StartTest extends GameTestBase
{
	@Test
	public void welcomeLoadsTheGameThenShowsTitle()
	{
		start();
		assertEquals("SurfaceWelcome", surface());
		run(1000);
		assertEquals("the logo stays for 80 frames", "SurfaceWelcome", surface());
		runUntilSurface("SurfaceTitle", 5000);
		assertEquals("SurfaceTitle", surface());
		// HT_GetTextureFromName throws when no texture has that name, so these three calls fail
		// the test unless the images were registered by the time the Title shows.
		ht2Game.HT_GetTextureFromName("01.png");
		ht2Game.HT_GetTextureFromName("02.png");
		ht2Game.HT_GetTextureFromName("Share.png");
		assertNotNull(Definition.pColorBlock);
		assertNotNull(Definition.pBackground);
		assertEquals(60, Definition.FPS);
	}

	/** A Chinese system picks the Chinese pictures. */
	@Test
	public void chineseLocalePicksChinese()
	{
		Locale locale = Locale.getDefault();
		// The default locale is read when start() runs, so it has to be changed before the call.
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		try
		{
			start();
			assertEquals(1, Definition.Language);
			runUntilSurface("SurfaceTitle", 5000);
			ht2Game.HT_GetTextureFromName("01.png");
		}
		finally
		{
			// The previous locale is restored even when an assertion fails, so later tests in the
			// same JVM start with the usual default.
			Locale.setDefault(locale);
		}
	}

	/** The frame rate sampled while the logo shows: under 30 gives 30, 31 to 54 is taken, 55 up keeps 60. */
	@Test
	public void slowFrameRatesSlowTheGameDown()
	{
		start();
		activity.ResetFPS(25);
		runUntilSurface("SurfaceTitle", 10000);
		assertEquals(30, Definition.FPS);
		// The expected factor is 60 / FPS, so 60 / 30 gives 2.
		assertEquals(2.0f, Definition.kSPEED_DOUBLE, 0.001f);

		// The first activity is torn down before a second one starts with another sampled rate.
		controller.pause().stop().destroy();
		start();
		activity.ResetFPS(45);
		resetStatics();
		runUntilSurface("SurfaceTitle", 10000);
		assertEquals(45, Definition.FPS);
		assertEquals(0, Definition.kANIMATION_SPEED_1);
		// The expected move is 60 / 45 * 0.8, which is about 1.067 per frame.
		assertEquals(60 / 45.0f * 0.8f, Definition.kBACKGROUND_MOVE_X, 0.001f);
	}
}
