/*
 * Stand-in for Google Analytics' EasyTracker (that SDK is not served by the registries here). No
 * hit leaves the device: each activity start and stop is written to the log under the tag
 * "EasyTracker".
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker
{
	private static EasyTracker sInstance = null;

	private EasyTracker()
	{
	}

	public static EasyTracker getInstance(Context context)
	{
		if (sInstance == null)
			sInstance = new EasyTracker();
		return sInstance;
	}

	public void activityStart(Activity activity)
	{
		Log.i("EasyTracker", "activityStart " + activity.getClass().getName());
	}

	public void activityStop(Activity activity)
	{
		Log.i("EasyTracker", "activityStop " + activity.getClass().getName());
	}
}
