/*
 * Stand-in for the AdMob SDK's AdRequest (the SDK is not served by the registries here): a
 * request for an ad, with nothing to set.
 */
package com.google.android.gms.ads;

public class AdRequest
{
	private AdRequest()
	{
	}

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
