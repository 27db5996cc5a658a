/*
 * Stand-in for the WeChat SDK's SendMessageToWX (that SDK is not served by the registries here).
 */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX
{
	public static class Req
	{
		/** Posts to the moments timeline. */
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
