/*
 * Stand-in for the WeChat SDK's WXWebpageObject (that SDK is not served by the registries here).
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject
{
	public String webpageUrl;
}
