package code.System;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * The leaderboard, through Google Play Games: connected while the activity is started.
 */
public class GameCenter
{
	private static final String kLEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	private static final int kREQUEST_LEADERBOARD = 5001;
	/** What the leaderboard screen answers when the player signed out there. */
	private static final int kRESULT_RECONNECT_REQUIRED = 10001;

	private static Activity mActivity = null;
	private static GoogleApiClient mClient = null;

	public static void Init_Resources(Activity theActivity)
	{
		mActivity = theActivity;
		mClient = new GoogleApiClient.Builder(theActivity).build();
	}

	public static void Free_Resources()
	{
		mClient = null;
		mActivity = null;
	}

	public static void onStart(Activity theActivity)
	{
		mActivity = theActivity;
		mClient.connect();
	}

	public static void onStop()
	{
		mClient.disconnect();
	}

	public static void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		if (requestCode == kREQUEST_LEADERBOARD && responseCode == kRESULT_RECONNECT_REQUIRED)
		{
			mClient.disconnect();
		}
	}

	/** timeScope: 0 today, 1 this week, 2 all time. Signs in first when not connected. */
	public static void ShowLeaderboard(byte timeScope)
	{
		if (mClient.isConnected())
		{
			mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mClient, kLEADERBOARD_ID, timeScope), kREQUEST_LEADERBOARD);
		}
		else
		{
			mClient.connect();
		}
	}

	public static void ReportScore(int score)
	{
		if (mClient.isConnected())
		{
			Games.Leaderboards.submitScore(mClient, kLEADERBOARD_ID, score);
		}
	}
}
