/*
 * Stand-in for the AdMob SDK's AdSize (the SDK is not served by the registries here).
 */
package com.google.android.gms.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize();

	private AdSize()
	{
	}
}
