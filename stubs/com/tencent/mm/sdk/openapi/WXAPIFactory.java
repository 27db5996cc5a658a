/*
 * Stand-in for the WeChat SDK's WXAPIFactory (that SDK is not served by the registries here).
 * sendReq hands the message to the WeChat app (package com.tencent.mm) in an intent when that
 * app is installed, and returns false when it is not.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory
{
	private static final String kWECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature)
	{
		return new IWXAPI()
		{
			@Override
			public boolean registerApp(String registeredAppId)
			{
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req)
			{
				try
				{
					context.getPackageManager().getPackageInfo(kWECHAT_PACKAGE, 0);
				}
				catch (PackageManager.NameNotFoundException e)
				{
					return false;
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(kWECHAT_PACKAGE);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("appId", appId);
				intent.putExtra("transaction", req.transaction);
				intent.putExtra("scene", req.scene);
				intent.putExtra(Intent.EXTRA_TITLE, req.message.title);
				intent.putExtra(Intent.EXTRA_TEXT, req.message.description);
				intent.putExtra("webpageUrl", req.message.mediaObject.webpageUrl);
				intent.putExtra("thumbData", req.message.thumbData);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
