/*
 * Stand-in for the AdMob SDK's InterstitialAd (the SDK is not served by the registries here).
 * No ad server is asked: loadAd reports onAdLoaded, posted to the main looper; show reports
 * opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AdListener mListener = null;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		mListener = listener;
	}

	public void loadAd(AdRequest request)
	{
		mHandler.post(() -> { if (mListener != null) mListener.onAdLoaded(); });
	}

	public void show()
	{
		if (mListener != null)
		{
			mListener.onAdOpened();
			mListener.onAdClosed();
		}
	}
}
