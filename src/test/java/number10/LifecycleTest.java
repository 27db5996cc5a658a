/*
 * Checks the activity lifecycle from outside. The x of the first scrolling background tile shows
 * whether the game loop runs, and it is expected to freeze on pause and after destroy. Analytics
 * start and stop are read from the log, and the leaderboard client is expected to connect and
 * disconnect with the activity. Destroy is expected to clear the banner and share singletons. A
 * second test checks the store link.
 */
package number10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import HuiTwo2D.ht2Game;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import code.Advertisement.Admob_Banner;
import code.Objects.objBackground01;
import code.Share.ShareMessage;
import code.System.GameCenter;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LifecycleTest extends GameTestBase
{
	/**
	 * The background tiles scroll on their own, so a changed x shows that frames ran.
	 */
	private float tileX()
	{
		return ht2Game.HT_GetX(((objBackground01)objBackground01.GetHead()).pLayer);
	}

	private boolean logged(String message)
	{
		// Looks for an exact message among the Robolectric log entries under the EasyTracker tag.
		return ShadowLog.getLogsForTag("EasyTracker").stream().anyMatch(item -> item.msg.equals(message));
	}

	/** The loop stops and restarts with the activity; volume keys; analytics; the end. */
	@Test
	public void lifecycle()
	{
		startToTitle();
		assertTrue(logged("activityStart code.activityMain"));
		assertTrue(((GoogleApiClient)get(GameCenter.class, "mClient")).isConnected());

		// While paused, a second of main looper time must leave the tile exactly where it was
		// (delta 0); after resume it must move.
		controller.pause();
		float x = tileX();
		run(1000);
		assertEquals(x, tileX(), 0);
		controller.resume();
		run(1000);
		assertNotEquals(x, tileX(), 0);

		// Volume keys are expected to change the music stream one step per press: from 5, up gives
		// 6 and down returns to 5.
		AudioManager audio = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int volume = 5;
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		controller.pause().stop();
		assertTrue(logged("activityStop code.activityMain"));
		assertFalse(((GoogleApiClient)get(GameCenter.class, "mClient")).isConnected());

		// After destroy the tile stays still, and the static pAdmob and mLOCAL_ShareMessage, read
		// by reflection, are expected to be null.
		controller.destroy();
		x = tileX();
		run(1000);
		assertEquals(x, tileX(), 0);
		assertNull(get(Admob_Banner.class, "pAdmob"));
		assertNull(get(ShareMessage.class, "mLOCAL_ShareMessage"));
	}

	/** The store page of the game. */
	@Test
	public void reviewOpensTheStorePage()
	{
		start();
		ShareMessage.Review();
		run(100);
		// Review is expected to start a VIEW intent for this package's market URI.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.huitwo.number10", intent.getData().toString());
	}
}
