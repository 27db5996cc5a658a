/*
 * Stand-in for the WeChat SDK's WXMediaMessage (that SDK is not served by the registries here).
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage
{
	public String title;
	public String description;
	public WXWebpageObject mediaObject;
	public byte[] thumbData;
}
