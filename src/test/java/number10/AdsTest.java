/*
 * Drives the game under Robolectric and checks the ad views against the simulated clock. It covers
 * the banner's visibility as the player moves between the Title and Play, and when the
 * interstitial is pending or showing.
 */
package number10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import code.Advertisement.Admob_Banner;
import code.Advertisement.Admob_Interstitial;

import org.junit.Test;

/** The banner on the Title only, the interstitial after a minute of play, at game over. */
public class AdsTest extends GameTestBase
{
	@Test
	public void bannerShowsOnTitleOnly()
	{
		// The banner is visible once the Title takes input. Going to Play hides it, and leaving
		// through the pause dialog's GoBack shows it again.
		startToTitle();
		assertEquals(View.VISIBLE, Admob_Banner.GetAdView().getVisibility());
		goToPlay();
		assertEquals(View.GONE, Admob_Banner.GetAdView().getVisibility());
		key(KeyEvent.KEYCODE_BACK);
		tapLayer(((code.Sources.Button)get(get(play(), "pPauseDialog"), "pButtonGoBack")).pLayer);
		runUntilSurface("SurfaceTitle", 5000);
		assertEquals(View.VISIBLE, Admob_Banner.GetAdView().getVisibility());
	}

	@Test
	public void interstitialAfterAMinuteOfPlayShowsAtGameOver()
	{
		startToTitle();
		goToPlay();
		key(KeyEvent.KEYCODE_BACK);
		// BACK pauses play so the round cannot end during the wait. The interstitial is expected
		// to be requested only after more than a minute: not at 30 s, but by 62 s.
		run(30000);
		assertFalse(Admob_Interstitial.IsRequest());
		run(32000);
		assertTrue("loaded after a minute", Admob_Interstitial.IsRequest());
		// BACK again resumes play. At game over the interstitial shows, and 100 ms later it is
		// expected to be neither pending nor showing.
		key(KeyEvent.KEYCODE_BACK);
		runUntilStatus(PLAY_GAME_OVER, 30000);
		run(100);
		assertFalse("shown and closed", Admob_Interstitial.IsRequest() || Admob_Interstitial.IsShowing());
	}
}
