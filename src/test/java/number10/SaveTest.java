/*
 * Checks that the best score and the tutorial flag come back from the preferences on a new
 * activity, and that the stored SoundValue sets the effects volume.
 */
package number10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import code.System.SaveGame;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import Sources.Sound;

import java.util.List;

/** The save. */
public class SaveTest extends GameTestBase
{
	@Test
	public void bestAndTutorialFlagSurviveARestart()
	{
		startToTitle();
		goToPlay();
		clearATen();
		runUntilStatus(PLAY_GAME_OVER, 30000);
		controller.pause().stop().destroy();

		// A new process starts from the defaults.
		SaveGame.Best = 0;
		SaveGame.IsTutorials = true;
		// The new activity is expected to reload 2 and false from the file written during the
		// first round.
		start();
		assertEquals(2, SaveGame.Best);
		assertFalse(SaveGame.IsTutorials);
	}

	@Test
	public void soundValueSetsTheEffectsVolume()
	{
		// Written before start so the game loads 7. Each effect played is then expected at volume
		// 0.7, a tenth of SoundValue.
		RuntimeEnvironment.getApplication().getSharedPreferences("SaveGame", Context.MODE_PRIVATE).edit().putInt("SoundValue", 7).commit();
		startToTitle();
		goToPlay();
		ShadowSoundPool pool = shadowOf((SoundPool)get(Sound.class, "sPool"));
		List<ShadowSoundPool.Playback> played = (List<ShadowSoundPool.Playback>)get(pool, "playedSounds");
		assertFalse(played.isEmpty());
		for (ShadowSoundPool.Playback playback : played)
			assertEquals(0.7f, playback.leftVolume, 0.001f);
	}
}
