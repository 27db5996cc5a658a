/*
 * Stand-in for Google Play services' GoogleApiClient (not served by the registries here). There
 * is no sign-in service behind it: connect connects at once.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient
{
	private boolean mIsConnected = false;

	private GoogleApiClient()
	{
	}

	public static class Builder
	{
		public Builder(Context context)
		{
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient();
		}
	}

	public void connect()
	{
		mIsConnected = true;
	}

	public void disconnect()
	{
		mIsConnected = false;
	}

	public boolean isConnected()
	{
		return mIsConnected;
	}
}
