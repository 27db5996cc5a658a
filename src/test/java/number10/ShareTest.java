/*
 * Drives the Title's share dialog: opening it, pressing each service's slot, and closing it by a
 * tap outside or by keys. Clients are faked through Robolectric's package manager, either as a
 * handler for image sends or as a bare installed package. The started intents and alert dialogs
 * are then read from the shadows. The @After step deletes the image and its folders only when a
 * test created them.
 */
package number10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import HuiTwo2D.ht2Game;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The share dialog, opened from the Title. */
public class ShareTest extends GameTestBase
{
	// The dialog sits at the centre: Facebook, Twitter, Weibo, WeChat from left to right.
	private static final float FACEBOOK = -171, TWITTER = -57, WEIBO = 57, WECHAT = 171;
	// Where ShareDialog saves the image when the storage is mounted.
	private static final File IMAGE = new File("/sdcard/Example Games/Num10.jpg");
	/**
	 * True only when the test found the image's grandparent folder missing, so cleanup never
	 * deletes folders that existed before.
	 */
	private boolean mMadeSdcard;

	private void openShare()
	{
		// The Title's share button is at x -170, 194 above the screen bottom.
		tap(-170, ht2Game.HT_ScreenBottom() + 194);
		assertEquals(TITLE_SHARE, status());
	}

	private void press(float x)
	{
		tap(x, 0);
		// Gives the main looper 100 ms before the result is checked.
		run(100);
	}

	private void installClient(String packageName)
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
	}

	private void installApp(String packageName)
	{
		// Registers the package as installed, with no send handler.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@After
	public void removeImage()
	{
		if (mMadeSdcard)
		{
			// Deletes the file and then the two folders above it; File.delete removes a folder
			// only once it is empty.
			IMAGE.delete();
			IMAGE.getParentFile().delete();
			IMAGE.getParentFile().getParentFile().delete();
		}
	}

	@Test
	public void sharesTextAndScoreImageThroughAnInstalledClient()
	{
		// Mounted storage lets the image be saved. The Facebook slot then sends to that package
		// with the share text and a 400-wide image.
		mMadeSdcard = !IMAGE.getParentFile().getParentFile().exists();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startToTitle();
		installClient("com.facebook.katana");
		openShare();
		press(FACEBOOK);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("com.facebook.katana", intent.getPackage());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(com.huitwo.number10.R.string.Share_Text)));
		File image = new File(((Uri)intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(400, BitmapFactory.decodeFile(image.getPath()).getWidth());
	}

	@Test
	public void withNoClientAnAlertShows()
	{
		startToTitle();
		openShare();
		// With no client, Twitter starts nothing and shows an alert titled Twitter. WeChat does
		// the same until its package is installed; after that its text carries the best, 0 here.
		press(TWITTER);
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(alert);
		assertEquals("Twitter", shadowOf(alert).getTitle().toString());

		press(WECHAT);
		assertEquals("WeChat", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		installApp("com.tencent.mm");
		press(WECHAT);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", intent.getPackage());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("Best 0 pts"));
	}

	@Test
	public void dragOffCancelsAndTapOutsideOrKeysClose()
	{
		startToTitle();
		installClient("com.sina.weibo");
		openShare();
		// Moving 200 up from the Weibo slot before letting go cancels the press, so nothing
		// starts.
		touch(MotionEvent.ACTION_DOWN, WEIBO, 0);
		touch(MotionEvent.ACTION_MOVE, WEIBO, 200);
		touch(MotionEvent.ACTION_UP, WEIBO, 0);
		run(100);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A tap at y 300, outside the dialog, closes it. MENU toggles it, and BACK closes it
		// without leaving the Title.
		tap(0, 300);
		assertEquals(TITLE_NORMAL, status());
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(TITLE_SHARE, status());
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(TITLE_NORMAL, status());
		openShare();
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(TITLE_NORMAL, status());
		assertEquals("SurfaceTitle", surface());
	}
}
