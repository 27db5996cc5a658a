/*
 * Stand-in for the WeChat SDK's IWXAPI (that SDK is not served by the registries here).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI
{
	boolean registerApp(String appId);

	/** Hands the request to the WeChat app; false when it cannot. */
	boolean sendReq(SendMessageToWX.Req req);
}
