/*
 * Stand-in for the AdMob SDK's AdView (the SDK is not served by the registries here): an empty
 * view. No ad server is asked: loadAd reports onAdLoaded, posted to the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	private AdListener mListener = null;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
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
		post(() -> { if (mListener != null) mListener.onAdLoaded(); });
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
		mListener = null;
	}
}
