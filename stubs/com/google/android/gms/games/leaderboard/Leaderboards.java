/*
 * Stand-in for Google Play Games' leaderboards (not served by the registries here). No server is
 * asked: submitted scores are kept here, and the leaderboard screen is an intent that carries a
 * board's scores, best first.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards
{
	public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";

	private final Map<String, List<Long>> mScores = new HashMap<String, List<Long>>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score)
	{
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
		List<Long> scores = mScores.get(leaderboardId);
		if (scores == null)
			mScores.put(leaderboardId, scores = new ArrayList<Long>());
		scores.add(score);
	}

	/** timeSpan: 0 daily, 1 weekly, 2 all time. */
	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId, int timeSpan)
	{
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
		List<Long> scores = mScores.containsKey(leaderboardId) ? mScores.get(leaderboardId) : new ArrayList<Long>();
		long[] best = scores.stream().sorted((a, b) -> Long.compare(b, a)).mapToLong(Long::longValue).toArray();
		return new Intent(ACTION_VIEW_LEADERBOARD)
				.putExtra("leaderboardId", leaderboardId)
				.putExtra("timeSpan", timeSpan)
				.putExtra("scores", best);
	}
}
