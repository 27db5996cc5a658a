/*
 * Shows a horizontal share bar with four social buttons, tracks a press on those buttons, and on a
 * completed tap sends a score image and text to ShareMessage. The bar is built from six image
 * layers: a left cap, four centre segments and a right cap. Each button sits on one centre
 * segment. The static frames and material bitmap are shared by every instance, so Init_Resources
 * must run before any constructor or ResetShareImage, and Free_Resources must run only after the
 * instances are done. A tap runs TouchHit, then any number of TouchMove calls, then TouchUp, whose
 * result goes to Share. Share also needs ResetShareImage to have run first, because that builds
 * the image it saves.
 */
package code.Share;

import HuiTwo2D.ht2Game;

import Sources.GameMain;
import Sources.LoadFile;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;

import code.Definition;
import code.System.SaveGame;

import com.huitwo.number10.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareDialog {
	/**
	 * Return codes of TouchUp and inputs to Share; kSHARE_TYPE_NULL means no button is pressed or
	 * tapped.
	 */
	public static final byte		kSHARE_TYPE_NULL	= 0;
	public static final byte		kSHARE_TYPE_FACEBOOK = 1;
	public static final byte		kSHARE_TYPE_TWITTER = 2;
	public static final byte		kSHARE_TYPE_WEIBO	= 3;
	public static final byte		kSHARE_TYPE_WECHAT = 4;
	
	/**
	 * Frame handles and the material bitmap are static, so every instance draws from the same
	 * texture regions; 0 and null mean not loaded or already freed.
	 */
	private static long Local_pFrame_Bar_Left = 0;
	private static long Local_pFrame_Bar_Center = 0;
	private static long Local_pFrame_Bar_Right = 0;
	private static long Local_pFrame_Button_Facebook = 0;
	private static long Local_pFrame_Button_Wechat = 0;
	private static long Local_pFrame_Button_Twitter = 0;
	private static long Local_pFrame_Button_Weibo = 0;
	private static Bitmap Local_pBitmap_Material = null;
	
	private Bitmap						pBitmapShare		= null;
	private File 						pShareFile			= null;
	/**
	 * The four centre segments from left to right; each one also anchors one button in
	 * SetPosition.
	 */
	private long[]						pLayer_Bar			= new long[4];
	private long						pLayer_Bar_Left;
	private long						pLayer_Bar_Right;
	private long						pLayer_Button_Facebook;
	private long						pLayer_Button_Twitter;
	private long						pLayer_Button_Weibo;
	private long						pLayer_Button_Wechat;
	/**
	 * The button pressed by the current touch, kept from TouchHit through TouchUp.
	 */
	private byte						mCurrentTouchType;
	
	public ShareDialog(long Canvas, int x, int y) {
		// Every layer is created at 0,0 and placed by the SetPosition call below; if
		// Init_Resources has not run, the frame handles passed here are still 0.
		pLayer_Bar_Left = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 22, 186, Local_pFrame_Bar_Left, (byte)1);
		pLayer_Bar[0] = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 114, 186, Local_pFrame_Bar_Center, (byte)1);
		pLayer_Bar[1] = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 114, 186, Local_pFrame_Bar_Center, (byte)1);
		pLayer_Bar[2] = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 114, 186, Local_pFrame_Bar_Center, (byte)1);
		pLayer_Bar[3] = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 114, 186, Local_pFrame_Bar_Center, (byte)1);
		pLayer_Bar_Right = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 22, 186, Local_pFrame_Bar_Right, (byte)1);
		pLayer_Button_Facebook = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 104, 104, Local_pFrame_Button_Facebook, (byte)1);
		pLayer_Button_Twitter = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 104, 104, Local_pFrame_Button_Twitter, (byte)1);
		pLayer_Button_Weibo = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 104, 104, Local_pFrame_Button_Weibo, (byte)1);
		pLayer_Button_Wechat = ht2Game.HT_CreateImageLayer(Canvas, 0, 0, 104, 104, Local_pFrame_Button_Wechat, (byte)1);
		
		mCurrentTouchType = kSHARE_TYPE_NULL;
		SetPosition(x, y);
	}

	static public void Init_Resources(long pTexture) {
		// Each array is a texture rectangle {x, y, width, height}: the 22-wide caps and the
		// 22-wide centre strip lie side by side from x=446, and the 104-square buttons form a 2x2
		// grid from x=76.
		Local_pFrame_Bar_Left 			= ht2Game.HT_CreateFrame3(pTexture, new float[] {446,0,22,186}, 1);
		Local_pFrame_Bar_Center 		= ht2Game.HT_CreateFrame3(pTexture, new float[] {468,0,22,186}, 1);
		Local_pFrame_Bar_Right			= ht2Game.HT_CreateFrame3(pTexture, new float[] {490,0,22,186}, 1);
		Local_pFrame_Button_Facebook 	= ht2Game.HT_CreateFrame3(pTexture, new float[] {76,0,104,104}, 1);
		Local_pFrame_Button_Wechat 	= ht2Game.HT_CreateFrame3(pTexture, new float[] {180,0,104,104}, 1);
		Local_pFrame_Button_Twitter 	= ht2Game.HT_CreateFrame3(pTexture, new float[] {76,104,104,104}, 1);
		Local_pFrame_Button_Weibo 		= ht2Game.HT_CreateFrame3(pTexture, new float[] {180,104,104,104}, 1);
		AssetManager am = GameMain.GetContext().getAssets();
		// Language 1 loads the material image with the CN suffix; every other value loads the
		// default one.
		if (Definition.Language == 1)
			Local_pBitmap_Material = LoadFile.getFileToBitmap(am, "Images/Share400x240CN.png");
		else
			Local_pBitmap_Material = LoadFile.getFileToBitmap(am, "Images/Share400x240.png");
			
	}
	
	static public void Free_Resources() {
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Bar_Left);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Bar_Center);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Bar_Right);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Button_Facebook);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Button_Wechat);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Button_Twitter);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Button_Weibo);
		// The handles are zeroed after freeing so stale values are not reused by later layers.
		Local_pFrame_Bar_Left = 0;
		Local_pFrame_Bar_Center = 0;
		Local_pFrame_Bar_Right = 0;
		Local_pFrame_Button_Facebook = 0;
		Local_pFrame_Button_Wechat = 0;
		Local_pFrame_Button_Twitter = 0;
		Local_pFrame_Button_Weibo = 0;
		
		if (Local_pBitmap_Material != null) {
			Local_pBitmap_Material.recycle();
			Local_pBitmap_Material = null;
		}
	}
	
	/**
	 * Releases only the per-instance share bitmap; the layers and the static frames are not
	 * touched here.
	 */
	public void dealloc() {
		if (pBitmapShare != null) {
			pBitmapShare.recycle();
			pBitmapShare = null;
		}
	}
	
	/**
	 * Centre segments are 114 apart around x, and the caps sit 68 beyond the outer segments, which
	 * is 114/2 + 22/2 if positions are layer centres. For example, x=400 puts the segments at 229,
	 * 343, 457 and 571 and the caps at 161 and 639.
	 */
	public void SetPosition(float x, float y) {
		ht2Game.HT_SetPosition(pLayer_Bar_Left, x-57-114-68, y);
		ht2Game.HT_SetPosition(pLayer_Bar[0], x-57-114, y);
		ht2Game.HT_SetPosition(pLayer_Bar[1], x-57-0, y);
		ht2Game.HT_SetPosition(pLayer_Bar[2], x+57+0, y);
		ht2Game.HT_SetPosition(pLayer_Bar[3], x+57+114, y);
		ht2Game.HT_SetPosition(pLayer_Bar_Right, x+57+114+68, y);
		// Buttons copy the segment positions after those are set, so this order must stay.
		ht2Game.HT_SetPosition(pLayer_Button_Facebook, ht2Game.HT_GetX(pLayer_Bar[0]), ht2Game.HT_GetY(pLayer_Bar[0]));
		ht2Game.HT_SetPosition(pLayer_Button_Twitter, ht2Game.HT_GetX(pLayer_Bar[1]), ht2Game.HT_GetY(pLayer_Bar[1]));
		ht2Game.HT_SetPosition(pLayer_Button_Weibo, ht2Game.HT_GetX(pLayer_Bar[2]), ht2Game.HT_GetY(pLayer_Bar[2]));
		ht2Game.HT_SetPosition(pLayer_Button_Wechat, ht2Game.HT_GetX(pLayer_Bar[3]), ht2Game.HT_GetY(pLayer_Bar[3]));
	}
	
	public void SetVisible(boolean IsVisible) {
		// Scales are reset so a button left enlarged by an unfinished touch does not reappear
		// enlarged.
		ht2Game.HT_SetScale(pLayer_Button_Facebook, 1, 1);
		ht2Game.HT_SetScale(pLayer_Button_Twitter, 1, 1);
		ht2Game.HT_SetScale(pLayer_Button_Weibo, 1, 1);
		ht2Game.HT_SetScale(pLayer_Button_Wechat, 1, 1);
		ht2Game.HT_SetVisible(pLayer_Bar_Left, IsVisible);
		ht2Game.HT_SetVisible(pLayer_Bar[0], IsVisible);
		ht2Game.HT_SetVisible(pLayer_Bar[1], IsVisible);
		ht2Game.HT_SetVisible(pLayer_Bar[2], IsVisible);
		ht2Game.HT_SetVisible(pLayer_Bar[3], IsVisible);
		ht2Game.HT_SetVisible(pLayer_Bar_Right, IsVisible);
		ht2Game.HT_SetVisible(pLayer_Button_Facebook, IsVisible);
		ht2Game.HT_SetVisible(pLayer_Button_Wechat, IsVisible);
		ht2Game.HT_SetVisible(pLayer_Button_Twitter, IsVisible);
		ht2Game.HT_SetVisible(pLayer_Button_Weibo, IsVisible);
		// Showing or hiding the bar drops any press in progress.
		mCurrentTouchType = kSHARE_TYPE_NULL;
	}
	
	/**
	 * Buttons are tested in a fixed order and the first hit wins. That button is enlarged to 1.2
	 * and recorded, and true means the touch landed on a button.
	 */
	public boolean TouchHit(float x, float y) {
		boolean result = false;
		
		if (ht2Game.HT_ObjectHitsPoint(pLayer_Button_Facebook, x, y)) {
			mCurrentTouchType = kSHARE_TYPE_FACEBOOK;
			ht2Game.HT_SetScale(pLayer_Button_Facebook, 1.2f, 1.2f);
			result = true;
		}
		else if (ht2Game.HT_ObjectHitsPoint(pLayer_Button_Twitter, x, y)) {
			mCurrentTouchType = kSHARE_TYPE_TWITTER;
			ht2Game.HT_SetScale(pLayer_Button_Twitter, 1.2f,1.2f);
			result = true;
		}
		else if (ht2Game.HT_ObjectHitsPoint(pLayer_Button_Weibo, x, y)) {
			mCurrentTouchType = kSHARE_TYPE_WEIBO;
			ht2Game.HT_SetScale(pLayer_Button_Weibo, 1.2f, 1.2f);
			result = true;
		}
		else if (ht2Game.HT_ObjectHitsPoint(pLayer_Button_Wechat, x, y)) {
			mCurrentTouchType = kSHARE_TYPE_WECHAT;
			ht2Game.HT_SetScale(pLayer_Button_Wechat, 1.2f, 1.2f);
			result = true;
		}
		return result;
	}
	
	/**
	 * Cancels the press once the finger leaves the pressed button: its scale returns to 1 and no
	 * type is recorded. Moving back onto the button does not restore the press.
	 */
	public void TouchMove(float x, float y) {
		switch (mCurrentTouchType) {
		case kSHARE_TYPE_FACEBOOK:
			if (!ht2Game.HT_ObjectHitsPoint(pLayer_Button_Facebook, x, y)) {
				ht2Game.HT_SetScale(pLayer_Button_Facebook, 1,1);
				mCurrentTouchType = kSHARE_TYPE_NULL;
			}
			break;
		case kSHARE_TYPE_TWITTER:
			if (!ht2Game.HT_ObjectHitsPoint(pLayer_Button_Twitter, x, y)) {
				ht2Game.HT_SetScale(pLayer_Button_Twitter, 1,1);
				mCurrentTouchType = kSHARE_TYPE_NULL;
			}
			break;
		case kSHARE_TYPE_WEIBO:
			if (!ht2Game.HT_ObjectHitsPoint(pLayer_Button_Weibo, x, y)) {
				ht2Game.HT_SetScale(pLayer_Button_Weibo, 1,1);
				mCurrentTouchType = kSHARE_TYPE_NULL;
			}
			break;
		case kSHARE_TYPE_WECHAT:
			if (!ht2Game.HT_ObjectHitsPoint(pLayer_Button_Wechat, x, y)) {
				ht2Game.HT_SetScale(pLayer_Button_Wechat, 1, 1);
				mCurrentTouchType = kSHARE_TYPE_NULL;
			}
			break;
		}
	}
	
	/**
	 * All scales are reset first. A type is returned only when the release is still inside the
	 * button that was pressed; otherwise the result is kSHARE_TYPE_NULL.
	 */
	public byte TouchUp(float x, float y) {
		byte result = kSHARE_TYPE_NULL;
		
		ht2Game.HT_SetScale(pLayer_Button_Facebook, 1,1);
		ht2Game.HT_SetScale(pLayer_Button_Twitter, 1,1);
		ht2Game.HT_SetScale(pLayer_Button_Weibo, 1,1);
		ht2Game.HT_SetScale(pLayer_Button_Wechat, 1,1);
		switch (mCurrentTouchType) {
		case kSHARE_TYPE_FACEBOOK:
			if (ht2Game.HT_ObjectHitsPoint(pLayer_Button_Facebook, x, y)) {
				mCurrentTouchType = kSHARE_TYPE_NULL;
				result = kSHARE_TYPE_FACEBOOK;
			}
			break;
		case kSHARE_TYPE_TWITTER:
			if (ht2Game.HT_ObjectHitsPoint(pLayer_Button_Twitter, x, y)) {
				mCurrentTouchType = kSHARE_TYPE_NULL;
				result = kSHARE_TYPE_TWITTER;
			}
			break;
		case kSHARE_TYPE_WEIBO:
			if (ht2Game.HT_ObjectHitsPoint(pLayer_Button_Weibo, x, y)) {
				mCurrentTouchType = kSHARE_TYPE_NULL;
				result = kSHARE_TYPE_WEIBO;
			}
			break;
		case kSHARE_TYPE_WECHAT:
			if (ht2Game.HT_ObjectHitsPoint(pLayer_Button_Wechat, x, y)) {
				mCurrentTouchType = kSHARE_TYPE_NULL;
				result = kSHARE_TYPE_WECHAT;
			}
			break;
		}
		return result;
	}
	
	/**
	 * The saved file is reused across shares. It is written again only when it has never been
	 * saved, when ResetShareImage cleared it, or when it was deleted from storage.
	 */
	public void Share(byte type) {
		if ((pShareFile == null) || !pShareFile.exists())
		{
			pShareFile = __SaveBitmap(pBitmapShare); 
		}

		// The WeChat button gets text that includes the score, while the other three get the
		// download text. kSHARE_TYPE_NULL or any other value sends nothing.
		switch (type) {
		case kSHARE_TYPE_FACEBOOK:
			ShareMessage.Facebook(pShareFile, __ShareText());
			break;
		case kSHARE_TYPE_TWITTER:
			ShareMessage.Twitter(pShareFile, __ShareText());
			break;
		case kSHARE_TYPE_WEIBO:
			ShareMessage.Weibo(pShareFile, __ShareText());
			break;
		case kSHARE_TYPE_WECHAT:
			ShareMessage.WeChat(pShareFile, __WechatText());
			break;
		}
	}
	
	/**
	 * Draws "Best <score>pts" onto the shared material bitmap, using the localized strings and
	 * SaveGame.Best, through LoadFile.BitmapAddFont2 with the arguments shown.
	 */
	public void ResetShareImage() {
		if (pBitmapShare != null) {
			pBitmapShare.recycle();
			pBitmapShare = null;
		}
		
		String Text_Best = GameMain.GetContext().getString(R.string.Share_Best);
		String Text_pts = GameMain.GetContext().getString(R.string.Share_pts);
		String str = Text_Best + " " + SaveGame.Best + Text_pts;
		
		pBitmapShare = LoadFile.BitmapAddFont2(Local_pBitmap_Material, str, 10, 100, Local_pBitmap_Material.getWidth()-6, 26, 0,0,0);
		// Clearing the file makes the next Share save this new image instead of the old one.
		pShareFile = null;
	}
	
	private String __ShareText() {
		return GameMain.GetContext().getString(R.string.Share_name) + GameMain.GetContext().getString(R.string.Share_Text) + "; " + GameMain.GetContext().getString(R.string.Share_Download) + "https://www.studio.example";
	}

	/**
	 * Builds the same score string as ResetShareImage, then joins it after the share name and
	 * before the share text.
	 */
	private String __WechatText() {
		String Text_Best = GameMain.GetContext().getString(R.string.Share_Best);
		String Text_pts = GameMain.GetContext().getString(R.string.Share_pts);
		String str = Text_Best + " " + SaveGame.Best + Text_pts;
		return GameMain.GetContext().getString(R.string.Share_name) + str + "," + GameMain.GetContext().getString(R.string.Share_Text);
	}
	
	private File __SaveBitmap(Bitmap bitmap) {
		return __savePhotoToSDCard("/sdcard/Example Games/", "Num10.jpg", bitmap);
	}
	
	/**
	 * Returns null when external storage is not mounted, or when opening or writing the stream
	 * throws. Missing directories are created first.
	 */
	public File __savePhotoToSDCard(String path, String photoName, Bitmap photoBitmap) {
		File Result = null;
		
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

	    	File dir = new File(path);
	        if (!dir.exists()) {
	        	dir.mkdirs();
	        }
	        File photoFile = new File(path, photoName);
	        FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(photoFile);
				// The file is returned whenever the stream opened without an exception, even when
				// the bitmap is null or compress returns false. JPEG quality 100 is the highest
				// setting.
				if (photoBitmap != null) {
			        if (photoBitmap.compress(Bitmap.CompressFormat.JPEG,
			                100, fileOutputStream)) {
			            fileOutputStream.flush();
			            
			        }
			    }
				Result = photoFile;
			} catch (FileNotFoundException e) {
				// A file left behind by a failed write is removed, so Share does not find and
				// reuse it later.
				photoFile.delete();
				Result =  null;
				e.printStackTrace();
			} catch (IOException e) {
				photoFile.delete();
				Result = null;
				e.printStackTrace();
			} finally{
				try {
					// the stream is null when it could not be opened
					if (fileOutputStream != null)
						fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
 
	    }
	    
		return Result;
	}
}
