/*
 * Hosts the game as an Android activity. It loads the native engine library, builds the render
 * thread, and forwards lifecycle, key and touch events to the engine, sound, music, Game Center,
 * ads and analytics. onCreate sets the language and saved settings before the first surface,
 * SurfaceWelcome, runs. It then starts the engine thread and places the thread's view with the
 * banner in the content layout. ResetFPS lets a surface change the target frame rate, recomputing
 * the speed factors in Definition and the engine's loop interval.
 */
package code;

import Sources.GameMain;
import Sources.Music;
import Sources.Sound;
import Sources.SurfaceViewThread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import code.Advertisement.Admob_Banner;
import code.Advertisement.Admob_Interstitial;
import code.Share.ShareMessage;
import code.System.GameCenter;
import code.System.SaveGame;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;

public class activityMain extends Activity
{
	private SurfaceViewThread mSurfaceViewThread = null;
	private AudioManager mAudio = null;
	
	//Load Library
	static
	{
		// Runs once when the class loads, so the native library is available before onCreate
		// creates the engine.
		System.loadLibrary("HuiTwo2D");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//Game Center
		GameCenter.Init_Resources(this);
		//Screen Information
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//Create Game Engine: Screen Information
		mSurfaceViewThread = new SurfaceViewThread(this, (byte)2, dm.widthPixels, dm.heightPixels, 640, 960, 1000.0f / Definition.FPS, true);
		
		//LoadSystem
		SaveGame.LoadSystem();
		//Language
		String local = Locale.getDefault().getLanguage();
		// The language is fixed here, before SurfaceWelcome picks its texture set from it: "zh"
		// gives 1 and every other language gives 0.
		if (local.equals("zh"))
		{ 
			Definition.Language = 1;
		}
		else
		{
			Definition.Language = 0;
		}
		
		//Sound
		Sound.Init(this);
		// Uses the saved value loaded above, scaled by 0.1, so a stored 10 gives a volume of 1.0.
		Sound.SetVolume(SaveGame.SoundValue * 0.1f);
		mAudio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		//Create Surface 
		GameMain.SetCurrentSurface(new SurfaceWelcome());
		
		//Other
		ShareMessage.Init_Resources(this, savedInstanceState);
		Exit.Init_Resources();
		
		//Admob Banner
		Admob_Banner.Init(this, "YOUR_ADMOB_BANNER_UNIT_ID");
		//Admob Interstitial
		Admob_Interstitial.Init(this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

		//Start Game Engine
		mSurfaceViewThread.StartThread();
		
		// The engine's view is added before the ad view, and the layout holding both becomes the
		// content view.
		Admob_Banner.addView(mSurfaceViewThread);
		Admob_Banner.addView(Admob_Banner.GetAdView());
		Admob_Banner.SetStatus(Admob_Banner.kSTATUS_REQUEST);
		//Run
		setContentView(Admob_Banner.GetRelativeLayout());
	}

	/**
	 * Recycles the engine thread first, then releases the static sound, music, share, exit, Game
	 * Center and ad state.
	 */
	@Override
	protected void onDestroy()
	{
		//Game Engine
		mSurfaceViewThread.recycle();
		mSurfaceViewThread = null;
		mAudio = null;
		//Sound
		Sound.recycle();
		//Music
		Music.recycle();
		//ShareMessage
		ShareMessage.Free_Resources();
		//Exit
		Exit.Free_Resources();
		//Game Center
		GameCenter.Free_Resources();
		//Admob
		Admob_Banner.Free();
		Admob_Interstitial.Free();
		super.onDestroy();
	}
	
	/**
	 * Music is paused here only when its active state is 1.
	 */
	@Override
	protected void onPause()
	{
		//Admob
		Admob_Banner.Pause();
		super.onPause();
		//Game Engine
		if (mSurfaceViewThread != null)
		{
			mSurfaceViewThread.onPause();
		}
		//Music
		if (Music.IsMediaPlayerNull() == false && Music.GetActive() == 1)
		{
			Music.Pause();
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		//Game Engine
		if(mSurfaceViewThread != null)
		{
			mSurfaceViewThread.onResume();
		}
		//Admob
		Admob_Banner.Resume();
		//Music
		/* When Active = 2, Need onWindowFocusChanged() */
	}
	
	/**
	 * Every key is passed to GameMain first. The volume keys then change the music stream volume,
	 * showing the system UI and playing a sound, and return true. Other keys return whatever
	 * Activity.onKeyDown returns.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//Listener
		GameMain.onKeyDown(keyCode, event);
		
		//Event
		boolean theResult = true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_VOLUME_UP:
			mAudio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND); 
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			mAudio.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		default:
			theResult = super.onKeyDown(keyCode, event);
			break;
		}
		
		return theResult;
	}
	
	/**
	 * Returns true for every key, so no key-up event reaches the default Activity handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{	
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		//Listener
		GameMain.onTouchEvent(event);
		
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Music resumes only when the window gains focus and the music's active state is 2.
		super.onWindowFocusChanged(hasFocus);
		//Music Resume
		if (hasFocus && Music.IsMediaPlayerNull() == false && Music.GetActive() == 2)
		{
			Music.Resume();
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		//Game Center
		GameCenter.onStart(this);
		//Google Analytics
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		//Game Center
		GameCenter.onStop();
		//Google Analytics
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		// Results are forwarded to GameCenter after the default handling.
		super.onActivityResult(requestCode, responseCode, intent);
		//Game Center
		GameCenter.onActivityResult(requestCode, responseCode, intent);
	}
	
	//Others
	public void ResetFPS(int FPS)
	{
		//Speed
		Definition.FPS = FPS;
		// At FPS 45, kSPEED_DOUBLE is about 1.333 and kSPEED_HALVE is 0.75. kANIMATION_SPEED_1
		// becomes (int)0.75 = 0, kANIMATION_SPEED_2 becomes 1, and kBACKGROUND_MOVE_X is about
		// 1.067.
		Definition.kSPEED_DOUBLE = 60.0f / Definition.FPS;
		Definition.kSPEED_HALVE = Definition.FPS / 60.0f;
		Definition.kANIMATION_SPEED_1 = (int)(1 * Definition.kSPEED_HALVE);
		Definition.kANIMATION_SPEED_2 = (int)(2 * Definition.kSPEED_HALVE);
		// At any FPS, kBACKGROUND_MOVE_X times FPS equals 48, so the background covers the same
		// distance per second. The loop interval set below becomes 1000 / FPS ms, about 22.2 ms at
		// 45.
		Definition.kBACKGROUND_MOVE_X = 0.8f * Definition.kSPEED_DOUBLE;
		//Game Engine
		mSurfaceViewThread.ResetGameLoop(1000.0f / Definition.FPS);
	}
}
