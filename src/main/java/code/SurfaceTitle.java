/*
 * Runs the title screen as a per-frame state machine driven by mMainStatus. Init_Resources builds
 * the canvases and logo frame and sets up the class-level button and dialog resources.
 * CreateScreen then places the layers and objects and starts the intro, and Work is called each
 * frame to advance animations and draw. Touches and keys are ignored until the three buttons
 * finish their intro; after that they can open the share overlay, leave the app, or start a
 * three-step exit sequence that hides the title and moves the color block and background. When
 * that sequence ends, Work frees everything and installs SurfacePlay as the current surface.
 */
package code;

import HuiTwo2D.ht2Arithmetic;
import HuiTwo2D.ht2Game;

import Sources.GameMain;
import Sources.Sound;
import Sources.SurfaceBasic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import code.Share.ShareDialog;
import code.Sources.ButtonGO;
import code.Sources.ButtonGameCenter;
import code.Sources.ButtonShare;
import code.System.GameCenter;

public class SurfaceTitle extends SurfaceBasic
{	
	/**
	 * kMAIN_NULL covers the intro animation, kMAIN_NORMAL accepts input, kMAIN_NEXT_SURFACE plays
	 * the exit sequence, and kMAIN_SHARE means the share dialog is open; Work, the touch handlers
	 * and onKeyDown all branch on these values.
	 */
	final private byte kMAIN_NULL = 0, kMAIN_NORMAL = 1, kMAIN_NEXT_SURFACE = 2, kMAIN_SHARE = 3;
	private byte mMainStatus;
	//Control Next
	final private byte kNEXT_1 = 1, kNEXT_2 = 2, kNEXT_3 = 3;
	private byte mNextStatus;
	//Canvas
	private long pCanvas_Background, pCanvas_Front;
	//Logo
	private long pFrame_huitwo, pLayer_huitwo;
	//Button
	private ButtonGO pButtonGO;
	private ButtonShare pButtonShare;
	private ButtonGameCenter pButtonGameCenter;
	//Background Black
	private long pLayer_Shape_Black;
	//ShareDialog
	private ShareDialog pShareDialog;
	
	@Override
	public void Init_Resources(Context theContext)
	{
		mMainStatus = kMAIN_NULL;
		//Canvas
		pCanvas_Background = ht2Game.HT_CreateCanvas();
		pCanvas_Front = ht2Game.HT_CreateCanvas();
		//Textures
		long pTexture_01 = ht2Game.HT_GetTextureFromName("01.png");
		long pTexture_Share = ht2Game.HT_GetTextureFromName("Share.png");
		//Logo
		float temp_Rect_huitwo[] = { 480, 170, 274, 26 };
		// The last two rectangle values, 274 and 26, match the size of the logo layer made from
		// this frame in CreateScreen.
		pFrame_huitwo = ht2Game.HT_CreateFrame3(pTexture_01, temp_Rect_huitwo, 1);
		//Init
		ButtonGO.Init_Resources(pTexture_01);
		ButtonShare.Init_Resources(pTexture_01);
		ButtonGameCenter.Init_Resources(pTexture_01);
		ShareDialog.Init_Resources(pTexture_Share);
	}

	/**
	 * Releases the instances first, then the native canvases and logo frame, and only then the
	 * class-level button and dialog resources. Each freed handle is reset to -1L. Work calls this
	 * right before switching to SurfacePlay.
	 */
	@Override
	public void Free_Resources()
	{
		//Button
		pButtonGO.dealloc();
		pButtonShare.dealloc();
		pButtonGameCenter.dealloc();
		pButtonGO = null;
		pButtonShare = null;
		pButtonGameCenter = null;
		//ShareDialog
		pShareDialog.dealloc();
		pShareDialog = null;
		//Canvas
		ht2Game.HT_RemoveAndFreeCanvas(pCanvas_Background);
		ht2Game.HT_RemoveAndFreeCanvas(pCanvas_Front);
		pCanvas_Background = -1L;
		pCanvas_Front = -1L;
		//Logo
		ht2Game.HT_RemoveAndFreeFrame(pFrame_huitwo);
		pFrame_huitwo = -1L;
		//Button
		ButtonGO.Free_Resources();
		ButtonShare.Free_Resources();
		ButtonGameCenter.Free_Resources();
		//ShareDialog
		ShareDialog.Free_Resources();
		//Textures
		ht2Game.HT_ResetCurrentTexture();
	}

	/**
	 * Positions are offsets from HT_ScreenBottom(), so the layout follows whatever that call
	 * returns. The logo goes on the background canvas and everything else on the front canvas.
	 * __Init runs last because it configures the overlay, dialog and buttons created above.
	 */
	@Override
	public void CreateScreen()
	{
		//Logo
		pLayer_huitwo = ht2Game.HT_CreateImageLayer(pCanvas_Background, 0, ht2Game.HT_ScreenBottom() + 42, 274, 26, pFrame_huitwo, (byte)1);
		//Button
		pButtonGO = new ButtonGO(pCanvas_Front, 0, ht2Game.HT_ScreenBottom() + 224);
		pButtonShare = new ButtonShare(pCanvas_Front, -170, ht2Game.HT_ScreenBottom() + 194);
		pButtonGameCenter = new ButtonGameCenter(pCanvas_Front, 190, ht2Game.HT_ScreenBottom() + 194);
		//Background Black
		pLayer_Shape_Black = ht2Game.HT_CreateShapeLayer(pCanvas_Front, 0, 0, ht2Game.HT_ScreenWidth(), ht2Game.HT_ScreenHeight(), (byte)0, (byte)1);
		ht2Game.HT_SetRGB(pLayer_Shape_Black, (byte)0, (byte)0, (byte)0);
		//ShareDialog
		pShareDialog = new ShareDialog(pCanvas_Front, 0, 0);
		__Init();
	}

	/**
	 * Does nothing; animation and drawing for this surface happen in Work.
	 */
	public void Update()
	{
		
	}
	
	/**
	 * Drops all input while mMainStatus is kMAIN_NULL, so taps during the intro do nothing. A hit
	 * sets mIsTouchDown and the matching up clears it, so moves and ups without a preceding hit
	 * are ignored.
	 */
	@Override
	public void SingleControl(float x, float y, boolean isHit, boolean isMove, boolean isUp, boolean isPause)
	{
		if (mMainStatus != kMAIN_NULL)
		{
			//Hit
			if (isHit)
			{
				mIsTouchDown = true;
				TouchHit(x, y);
			}
			
			//Move
			if(isMove && mIsTouchDown)
			{
				TouchMove(x, y);
			}
			
			//Up
			if(isUp && mIsTouchDown)
			{
				mIsTouchDown = false;
				TouchUp(x, y);
			}
		}
	}
	
	/**
	 * In kMAIN_NORMAL the branches are tested in the order GO, Game Center, share, logo, and only
	 * the first match acts. The Game Center and share tests use a fixed 100 by 100 area at the
	 * layer's position instead of the layer size. The logo test uses the layer width but a height
	 * of 50.
	 */
	private void TouchHit(float x, float y)
	{
		if (mMainStatus == kMAIN_NORMAL)
		{
			//Button GO
			if (ht2Arithmetic.HT_AC_RectHitsPoint(ht2Game.HT_GetX(pButtonGO.pLayer), ht2Game.HT_GetY(pButtonGO.pLayer), ht2Game.HT_GetWidth(pButtonGO.pLayer), ht2Game.HT_GetHeight(pButtonGO.pLayer), x, y) == true)
			{
				pButtonGO.AnimateScaleHide1(6, 0);
				//Sound
				Sound.Play(Definition.pSoundTouch, false);
				//Next
				mMainStatus = kMAIN_NEXT_SURFACE;
				mNextStatus = kNEXT_1;
			}
			else if (ht2Arithmetic.HT_AC_RectHitsPoint(ht2Game.HT_GetX(pButtonGameCenter.pLayer), ht2Game.HT_GetY(pButtonGameCenter.pLayer), 100, 100, x, y) == true)
			{
				//Sound
				Sound.Play(Definition.pSoundTouch, false);
				//GameCenter
				GameCenter.ShowLeaderboard((byte)2);
			}
			else if (ht2Arithmetic.HT_AC_RectHitsPoint(ht2Game.HT_GetX(pButtonShare.pLayer), ht2Game.HT_GetY(pButtonShare.pLayer), 100, 100, x, y) == true)
			{
				//Sound
				Sound.Play(Definition.pSoundTouch, false);
				//Share
				ht2Game.HT_SetVisible(pLayer_Shape_Black, true);
				pShareDialog.SetVisible(true);
				mMainStatus = kMAIN_SHARE;
			}
			else if (ht2Arithmetic.HT_AC_RectHitsPoint(ht2Game.HT_GetX(pLayer_huitwo), ht2Game.HT_GetY(pLayer_huitwo), ht2Game.HT_GetWidth(pLayer_huitwo), 50, x, y) == true)	
			{
				String url = "http://www.studio.example";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				// Opens the address with an ACTION_VIEW intent started from the game's context.
				GameMain.GetContext().startActivity(i);
			}
		}
		else if (mMainStatus == kMAIN_SHARE)
		{
			// A tap for which the dialog's TouchHit returns false closes the dialog and its
			// dimming layer and returns to kMAIN_NORMAL.
			if (pShareDialog.TouchHit(x, y) == false)
			{
				//Sound
				Sound.Play(Definition.pSoundTouch, false);
				//Share
				ht2Game.HT_SetVisible(pLayer_Shape_Black, false);
				pShareDialog.SetVisible(false);
				mMainStatus = kMAIN_NORMAL;
			}
		}
	}
	
	private void TouchMove(float x, float y)
	{
		if (mMainStatus == kMAIN_SHARE)
		{
			pShareDialog.TouchMove(x, y);
		}
	}
	
	private void TouchUp(float x, float y)
	{
		if (mMainStatus == kMAIN_SHARE)
		{
			// A nonzero type returned by the dialog starts sharing with that type. A value of 0
			// does nothing here, so the dialog stays open.
			byte theType = pShareDialog.TouchUp(x, y);
			if (theType != 0)
			{
				pShareDialog.Share(theType);
			}
		}
	}
	
	/**
	 * Repeated key events are ignored. Menu toggles the share dialog. Back exits from kMAIN_NORMAL
	 * or closes the dialog from kMAIN_SHARE. Both keys do nothing during the intro or the exit
	 * sequence. The method returns false in every case.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (event.getRepeatCount() == 0)
		{
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_MENU:
				if (mMainStatus == kMAIN_NORMAL)
				{
					//Sound
					Sound.Play(Definition.pSoundTouch, false);
					//Share
					ht2Game.HT_SetVisible(pLayer_Shape_Black, true);
					pShareDialog.SetVisible(true);
					mMainStatus = kMAIN_SHARE;
				}
				else if (mMainStatus == kMAIN_SHARE)
				{
					//Sound
					Sound.Play(Definition.pSoundTouch, false);
					//Share
					ht2Game.HT_SetVisible(pLayer_Shape_Black, false);
					pShareDialog.SetVisible(false);
					mMainStatus = kMAIN_NORMAL;
				}
				break;
			case KeyEvent.KEYCODE_BACK:
				if (mMainStatus == kMAIN_NORMAL)
				{
					Exit.exit();
				}
				else if (mMainStatus == kMAIN_SHARE)
				{
					//Sound
					Sound.Play(Definition.pSoundTouch, false);
					//Share
					ht2Game.HT_SetVisible(pLayer_Shape_Black, false);
					pShareDialog.SetVisible(false);
					mMainStatus = kMAIN_NORMAL;
				}
				break;
			}
		}
		return false;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Called once per frame. It advances the current state, draws, and then performs the surface
	 * switch if mIsChangeSurface has been set.
	 */
	public void Work()
	{
		switch (mMainStatus)
		{
		case kMAIN_NULL: //Animate Start
			//Button Show
			pButtonGO.Work();
			pButtonShare.Work();
			pButtonGameCenter.Work();
			// The intro ends only when all three buttons have stopped animating.
			if (pButtonGO.IsStop() && pButtonShare.IsStop() && pButtonGameCenter.IsStop())
			{
				mMainStatus = kMAIN_NORMAL;
			}
			break;
		case kMAIN_NORMAL: //Background Move
			// Scrolls the background by a per-frame step that ResetFPS scales to the measured
			// frame rate.
			Definition.pBackground.Move(Definition.kBACKGROUND_MOVE_X);
			break;
		case kMAIN_NEXT_SURFACE:
			//Button GO
			pButtonGO.Work();
			switch (mNextStatus) {
			case kNEXT_1:
				//Button GO
				if (pButtonGO.IsStop())
				{
					//Button GO
					ht2Game.HT_SetVisible(pButtonGO.pLayer, false);
					//Other Button
					pButtonShare.AnimateScaleHide1(6, 0);
					pButtonShare.AnimateAlphaHide(12, 0);
					pButtonGameCenter.AnimateScaleHide1(6, 0);
					pButtonGameCenter.AnimateAlphaHide(12, 0);
					//Logo
					ht2Game.HT_AnimateAlpha(pLayer_huitwo, 1, 0, 12, Definition.kANIMATION_SPEED_1, 0);
					//Sound
					Sound.Play(Definition.pSoundChange, false);
					//Next
					mNextStatus = kNEXT_2;
				}
				break;
			case kNEXT_2:
				//Other Button
				pButtonShare.Work();
				pButtonGameCenter.Work();
				if (pButtonShare.IsStop() && pButtonGameCenter.IsStop())
				{
					//Other Button
					ht2Game.HT_SetVisible(pButtonShare.pLayer, false);
					ht2Game.HT_SetVisible(pButtonGameCenter.pLayer, false);
					//Logo
					ht2Game.HT_SetVisible(pLayer_huitwo, false);
					//Color Block
					int tempY = (int)(ht2Game.HT_GetY(Definition.pColorBlock.pLayer) - ht2Game.HT_GetHeight(Definition.pColorBlock.pLayer) * 0.5f);
					int tempWidth = 400 - tempY;
					tempY = (int)(tempY + tempWidth * 0.5f);
					Definition.pColorBlock.AnimateMove(tempY, 24, Definition.kANIMATION_SPEED_1, tempWidth);
					//Background
					Definition.pBackground.AnimateMoveY(460, 12, 0);
					//Sound
					Sound.Play(Definition.pSoundToggle, false);
					//Next
					mNextStatus = kNEXT_3;
				}
				break;
			case kNEXT_3:
				//Color Block
				Definition.pColorBlock.Work();
				// The switch is requested only after both the color block and the background have
				// stopped.
				if (Definition.pColorBlock.IsStop() && Definition.pBackground.IsStop())
				{
					mIsChangeSurface = true;
				}
				break;
			}
			break;
		}
		
		//Draw
		ht2Game.HT_Draw();
		
		// Drawing happens before this check, so the final frame of this surface is shown.
		// Free_Resources runs before SurfacePlay is created and its screen built.
		if (mIsChangeSurface)
		{
			//Free Resources
			Free_Resources();
			//Play Mode
			GameMain.SetCurrentSurface(new SurfacePlay());
			GameMain.CreateScreen();
		}
	}
	
	/**
	 * The overlay is set to 80% alpha and hidden. Show animations start only when IsAnimateTitle is
	 * true.
	 */
	private void __Init()
	{
		//Background Black
		ht2Game.HT_SetAlpha(pLayer_Shape_Black, 0.8f);
		ht2Game.HT_SetVisible(pLayer_Shape_Black, false);
		//ShareDialog
		pShareDialog.ResetShareImage();
		pShareDialog.SetVisible(false);
		//Start Animation
		if (Definition.IsAnimateTitle == true)
		{
			//Button
			pButtonGO.AnimateScaleShow(6, 0);
			pButtonShare.AnimateScaleShow(6, 0);
			pButtonGameCenter.AnimateScaleShow(6, 0);
			//Logo
			ht2Game.HT_AnimateAlpha(pLayer_huitwo, 0, 1, 12, Definition.kANIMATION_SPEED_1, 0);
		}
	}
}
