/*
 * Routes share and store-review requests from the game to other apps on the device. Each public
 * static entry point puts the share text in the single shared instance and posts a message to its
 * Handler. handleMessage then runs the matching private routine on the thread whose Looper that
 * Handler is bound to. The Facebook, Twitter and Weibo routines aim a send intent at the first
 * installed matching package, the WeChat routine sends a web-page message through the WeChat SDK,
 * and a routine that finds no target shows an alert. Init_Resources must run before any other
 * call, and none may follow Free_Resources until Init_Resources runs again.
 */
package code.Share;

import Sources.GameMain;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huitwo.number10.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * Implements Handler.Callback so the Handler built from this instance dispatches its posted
 * messages into handleMessage.
 */
public class ShareMessage
implements Handler.Callback
{
	/**
	 * Message codes carried in Message.what. Each maps to one case in handleMessage, so adding a
	 * target needs both a code and a case.
	 */
	private final static byte		kFACEBOOK		= 1;
	private final static byte		kTWITTER		= 2;
	private final static byte		kWEIBO			= 3;
	private final static byte		kWECHAT			= 4;
	private final static byte		kREVIEW			= 5;

	/**
	 * Single instance created by Init_Resources and reached by every static method, so calling
	 * them before Init_Resources or after Free_Resources throws NullPointerException.
	 */
	private static ShareMessage		mLOCAL_ShareMessage;
	private IWXAPI					mWXApi;
	/**
	 * Built during construction with no Looper argument, so it binds to the Looper of the thread
	 * that runs Init_Resources, and that thread must have one. Every share routine runs on that
	 * thread.
	 */
	private Handler					mHandler		= new Handler(this);
	/**
	 * Share text from the latest entry-point call. It is read back when the posted message is
	 * handled rather than carried in the message itself.
	 */
	private String					mStrShare;

	public static void Init_Resources(Context pContext, Bundle pSavedInstanceState)
	{
		mLOCAL_ShareMessage = new ShareMessage();
		mLOCAL_ShareMessage.__Init_WeChat(pContext);
	}

	private void __Init_WeChat(Context pContext)
	{
		// Creates the SDK API object and registers the app id with it; only __WeChat uses mWXApi
		// afterwards.
		mLOCAL_ShareMessage.mWXApi = WXAPIFactory.createWXAPI(pContext, "YOUR_WECHAT_APP_ID", true);
		mLOCAL_ShareMessage.mWXApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	public static void Free_Resources()
	{
		// Drops still-queued messages first, so none reaches handleMessage after the instance is
		// cleared.
		mLOCAL_ShareMessage.mHandler.removeCallbacksAndMessages(null);
		mLOCAL_ShareMessage.mWXApi							= null;
		mLOCAL_ShareMessage.mHandler						= null;
		mLOCAL_ShareMessage								= null;
	}

	public static void Facebook(final File pFile, String pShare)
	{
		// The text goes in the shared field and the file rides in Message.obj. A null file is
		// allowed and just sends text.
		mLOCAL_ShareMessage.mStrShare	= pShare;
		Message pMessage				= new Message();
		pMessage.what					= kFACEBOOK;
		pMessage.obj					= pFile;
		mLOCAL_ShareMessage.mHandler.sendMessage(pMessage);
	}

	public static void Twitter(final File pFile, String pShare)
	{
		mLOCAL_ShareMessage.mStrShare	= pShare;
		Message pMessage				= new Message();
		pMessage.what					= kTWITTER;
		pMessage.obj					= pFile;
		mLOCAL_ShareMessage.mHandler.sendMessage(pMessage);
	}

	public static void Weibo(final File pFile, String pShare)
	{
		mLOCAL_ShareMessage.mStrShare	= pShare;
		Message pMessage				= new Message();
		pMessage.what					= kWEIBO;
		pMessage.obj					= pFile;
		mLOCAL_ShareMessage.mHandler.sendMessage(pMessage);
	}

	/**
	 * The file is posted, but __WeChat never reads it; only the text and a bundled thumbnail are
	 * sent.
	 */
	public static void WeChat(final File pFile, String pShare)
	{
		mLOCAL_ShareMessage.mStrShare	= pShare;
		Message pMessage				= new Message();
		pMessage.what					= kWECHAT;
		pMessage.obj					= pFile;
		mLOCAL_ShareMessage.mHandler.sendMessage(pMessage);
	}

	public static void Review()
	{
		// Carries no file or text and leaves mStrShare unchanged.
		Message pMessage	= new Message();
		pMessage.what		= kREVIEW;
		mLOCAL_ShareMessage.mHandler.sendMessage(pMessage);
	}

	@Override
	public boolean handleMessage(Message pMessage)
	{
		switch(pMessage.what)
		{
		case kFACEBOOK:
			__Facebook((File)pMessage.obj, mLOCAL_ShareMessage.mStrShare);
			break;
		case kTWITTER:
			__Twitter((File)pMessage.obj, mLOCAL_ShareMessage.mStrShare);
			break;
		case kWEIBO:
			__Weibo((File)pMessage.obj, mLOCAL_ShareMessage.mStrShare);
			break;
		case kWECHAT:
			__WeChat((File)pMessage.obj, mLOCAL_ShareMessage.mStrShare);
			break;
		case kREVIEW:
			__Review();
			break;
		}
		// Returning false lets the Handler also call its own empty handleMessage. Codes with no
		// case fall through the switch and are ignored.
		return false;
	}

	private void __Facebook(File pFile, String StrShare)
	{
		// Package-name prefixes, with earlier entries preferred by __findClient.
		final String[]	FacebookApps	= {"com.facebook.android", "com.facebook.katana"};
		Intent pIntent					= __findClient(FacebookApps);
		if ( pIntent != null )
			{
				pIntent.putExtra(Intent.EXTRA_TEXT, StrShare);
				if ( pFile != null )
					pIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pFile));
				// Started from the game context; __findClient already added
				// FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs.
				GameMain.GetContext().startActivity(pIntent);
			}
		else
			__alertView("Facebook");
	}

	private void __Twitter(File pFile, String StrShare)
	{
		final String[]	twitterApps		= {"com.twitter.android", "com.twidroid", "com.handmark.tweetcaster", "com.thedeck.android"};
		Intent pIntent					= __findClient(twitterApps);
		if ( pIntent != null )
			{
				pIntent.putExtra(Intent.EXTRA_TEXT, StrShare);
				if ( pFile != null )
					pIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pFile));
				GameMain.GetContext().startActivity(pIntent);
			}
		else
			__alertView("Twitter");
	}

	private void __Weibo(File pFile, String StrShare)
	{
		final String[]	WeiboApps	= {"com.sina.weibo", "com.sina.mfweibo"};
		Intent pIntent				= __findClient(WeiboApps);
		if ( pIntent != null )
			{
				pIntent.putExtra(Intent.EXTRA_TEXT, StrShare);
				if ( pFile != null )
					pIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pFile));
				GameMain.GetContext().startActivity(pIntent);
			}
		else
			__alertView("Weibo");
	}

	private void __WeChat(File pFile, String StrShare)
	{
		// The thumbnail comes from a bundled drawable. If decoding yields null, the message is
		// sent without thumbData.
		Bitmap pBmpThumb	= BitmapFactory.decodeResource(GameMain.GetContext().getResources(), R.drawable.share_wechat);

		WXWebpageObject pWebPage	= new WXWebpageObject();
		// The shared link is the store page for this app's own installed package name.
		pWebPage.webpageUrl			= "https://play.google.com/store/apps/details?id=" + GameMain.GetContext().getPackageName();
		WXMediaMessage msg			= new WXMediaMessage();
		msg.title					= StrShare;
		msg.description				= StrShare;
		msg.mediaObject				= pWebPage;
		if ( pBmpThumb != null )
			{
				// Scaled to 80 by 80 and encoded as lossless PNG. The full-size bitmap is recycled
				// after scaling, since only the scaled copy is encoded.
				Bitmap pBmpScaled			= Bitmap.createScaledBitmap(pBmpThumb, 80, 80, true);
				pBmpThumb.recycle();
				ByteArrayOutputStream baos	= new ByteArrayOutputStream();
				pBmpScaled.compress(Bitmap.CompressFormat.PNG, 100, baos);
				msg.thumbData				= baos.toByteArray();
			}

		SendMessageToWX.Req req	= new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction tag.
		req.transaction			= String.valueOf(System.currentTimeMillis());
		req.message				= msg;
		// The timeline scene posts to the user's moments feed rather than to a chat.
		req.scene				= SendMessageToWX.Req.WXSceneTimeline;
		// sendReq returns false when the request is not handed to WeChat, and the user then sees
		// the alert.
		if ( mLOCAL_ShareMessage.mWXApi.sendReq(req) == false )
			{
				__alertView("WeChat");
			}
	}

	private Intent __findClient(final String[] pApps)
	{
		Intent pIntent			= new Intent(Intent.ACTION_SEND);
		pIntent.setType("image/*");
		pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final PackageManager manager= GameMain.GetContext().getPackageManager();
		List<ResolveInfo> pInfo		= manager.queryIntentActivities(pIntent, PackageManager.MATCH_DEFAULT_ONLY);

		// Pick the first installed client, in the order the package prefixes are given
		for(int i = 0; i < pApps.length; i++)
		{
			// The outer loop walks the prefixes and the inner loop walks the installed activities.
			// With prefixes {A, B} and only a B-package installed, A matches nothing and B wins.
			// Any package whose name starts with a prefix counts, and null comes back when nothing
			// matches or the list is empty.
			for ( ResolveInfo pResolveInfo : pInfo )
			{
				String StrName	= pResolveInfo.activityInfo.packageName;
				if ( StrName != null && StrName.startsWith(pApps[i]) )
				{
					pIntent.setPackage(StrName);
					return pIntent;
				}
			}
		}
		return null;
	}

	private void __alertView(String pStrTitle)
	{
		// The title names the service and the body is the Share_Message string resource. OK has no
		// listener and just closes the dialog.
		AlertDialog.Builder pAlertDialogBuilder	= new AlertDialog.Builder(GameMain.GetContext());
		pAlertDialogBuilder
				.setTitle(pStrTitle)
				.setMessage(R.string.Share_Message)
				.setPositiveButton("OK", null)
				.show();
	}

	private void __Review()
	{
		// The market URI opens this package's listing in whatever app handles that scheme;
		// startActivity throws ActivityNotFoundException if none does.
		final String StrAddress	= "market://details?id=" + GameMain.GetContext().getPackageName();
		final Intent pIntent	= new Intent(Intent.ACTION_VIEW);
		pIntent.setData(Uri.parse(StrAddress));
		GameMain.GetContext().startActivity(pIntent);
	}
}
