/*
 * Builds a pause dialog with six buttons and two help panels, all sharing one frame that the
 * static Init_Resources must create before any instance is built. SetVisible and ShowPause stop
 * running alpha and scale animations and put full alpha and scale back before changing visibility,
 * so a dialog that faded out reappears whole. The IsTouch methods hit-test a tap against each
 * button's layer. ShowHelp1, ShowHelp2 and HideHelp step through the help sequence, each playing
 * the change sound. No method may run after dealloc, since dealloc sets the buttons and panels to
 * null.
 */
package code.Sources;

import HuiTwo2D.ht2Arithmetic;
import HuiTwo2D.ht2Game;

import Sources.Sound;

import code.Definition;

public class PauseDialog
{
	private long pCanvas;

	/**
	 * Static, so all dialogs share this frame; Free_Resources sets it to -1.
	 */
	private static long frameDialog;

	public long pLayer_Dialog;

	public ButtonHelp pButtonHelp;
	public ButtonGoBack pButtonGoBack;
	public ButtonShare pButtonShare;
	public ButtonGameCenter pButtonGameCenter;
	public ButtonReset pButtonReset;
	public ButtonGO pButtonGO;

	public Help1 pHelp1;
	public Help2 pHelp2;

	public static void Init_Resources(long pTexture)
	{
		// Source rectangle in the texture, matching the 658 by 654 dialog layer below.
		float[] rect_Dialog = {0, 126, 658, 654};
		frameDialog = ht2Game.HT_CreateFrame3(pTexture, rect_Dialog, 1);

		Help1.Init_Resources(pTexture);
		Help2.Init_Resources(pTexture);
	}

	public static void Free_Resources()
	{
		ht2Game.HT_RemoveAndFreeFrame(frameDialog);
		frameDialog = -1;

		Help1.Free_Resources();
		Help2.Free_Resources();
	}

	public PauseDialog(long Canvas, int x, int y)
	{
		pCanvas = Canvas;

		pLayer_Dialog = ht2Game.HT_CreateImageLayer(Canvas, x, y, 658, 654, frameDialog, (byte) 1);

		// With x = 320, GoBack sits at 140, Share at 260, GameCenter at 380 and Reset at 500, all
		// on row y. Help sits 150 above that row's y and GO 150 below it.
		int yAdjust = 150;
		int xAdjust = 120 + 60;
		pButtonHelp = new ButtonHelp(Canvas, x, y + yAdjust);
		pButtonGoBack = new ButtonGoBack(Canvas, x - xAdjust, y);
		pButtonShare = new ButtonShare(Canvas, x - xAdjust / 3, y);
		pButtonGameCenter = new ButtonGameCenter(Canvas, x + xAdjust / 3, y);
		pButtonReset = new ButtonReset(Canvas, x + xAdjust, y);
		pButtonGO = new ButtonGO(Canvas, x, y - yAdjust);

		// Both help panels start at the dialog's own position.
		pHelp1 = new Help1(Canvas, x, y);
		pHelp2 = new Help2(Canvas, x, y);
	}

	public void dealloc()
	{
		// The dialog layer is freed first, then each child frees its own layer.
		ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer_Dialog);

		pButtonHelp.dealloc();
		pButtonGoBack.dealloc();
		pButtonShare.dealloc();
		pButtonGameCenter.dealloc();
		pButtonReset.dealloc();
		pButtonGO.dealloc();

		pButtonHelp = null;
		pButtonGoBack = null;
		pButtonShare = null;
		pButtonGameCenter = null;
		pButtonReset = null;
		pButtonGO = null;

		pHelp1.dealloc();
		pHelp2.dealloc();

		pHelp1 = null;
		pHelp2 = null;
	}

	public void Work()
	{
		pButtonHelp.Work();
		pButtonGoBack.Work();
		pButtonShare.Work();
		pButtonGameCenter.Work();
		pButtonReset.Work();
		pButtonGO.Work();

		pHelp1.Work();
		pHelp2.Work();
	}
	
	/**
	 * The animation flags, alpha and scale are all reset before visibility changes, so a half-run
	 * fade or scale can't leave a layer faint or shrunk once it shows. The help panels get the
	 * same treatment, so passing true shows them as well.
	 */
	public void SetVisible(boolean IsVisible)
	{
		ht2Game.HT_SetAnimAlphaActive(pLayer_Dialog, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonHelp.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonGoBack.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonShare.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonGameCenter.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonReset.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonGO.pLayer, (byte) 2);

		ht2Game.HT_SetAnimAlphaActive(pHelp1.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pHelp2.pLayer, (byte) 2);

		ht2Game.HT_SetAnimScaleActive(pButtonHelp.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonGoBack.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonShare.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonGameCenter.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonReset.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonGO.pLayer, (byte) 2);

		ht2Game.HT_SetAnimScaleActive(pHelp1.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pHelp2.pLayer, (byte) 2);

		ht2Game.HT_SetAlpha(pLayer_Dialog, 1.0f);
		ht2Game.HT_SetAlpha(pButtonHelp.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonGoBack.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonShare.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonGameCenter.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonReset.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonGO.pLayer, 1.0f);

		ht2Game.HT_SetAlpha(pHelp1.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pHelp2.pLayer, 1.0f);

		ht2Game.HT_SetScale(pButtonHelp.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonGoBack.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonShare.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonGameCenter.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonReset.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonGO.pLayer, 1.0f, 1.0f);

		ht2Game.HT_SetScale(pHelp1.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pHelp2.pLayer, 1.0f, 1.0f);

		ht2Game.HT_SetVisible(pLayer_Dialog, IsVisible);
		ht2Game.HT_SetVisible(pButtonHelp.pLayer, IsVisible);
		ht2Game.HT_SetVisible(pButtonGoBack.pLayer, IsVisible);
		ht2Game.HT_SetVisible(pButtonShare.pLayer, IsVisible);
		ht2Game.HT_SetVisible(pButtonGameCenter.pLayer, IsVisible);
		ht2Game.HT_SetVisible(pButtonReset.pLayer, IsVisible);
		ht2Game.HT_SetVisible(pButtonGO.pLayer, IsVisible);

		ht2Game.HT_SetVisible(pHelp1.pLayer, IsVisible);
		ht2Game.HT_SetVisible(pHelp2.pLayer, IsVisible);
	}

	/**
	 * Works like SetVisible(true), except that it never shows Help1 or Help2; their alpha and
	 * scale are still reset, but they stay as visible or hidden as they were.
	 */
	public void ShowPause()
	{
		ht2Game.HT_SetAnimAlphaActive(pLayer_Dialog, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonHelp.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonGoBack.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonShare.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonGameCenter.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonReset.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pButtonGO.pLayer, (byte) 2);

		ht2Game.HT_SetAnimAlphaActive(pHelp1.pLayer, (byte) 2);
		ht2Game.HT_SetAnimAlphaActive(pHelp2.pLayer, (byte) 2);

		ht2Game.HT_SetAnimScaleActive(pButtonHelp.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonGoBack.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonShare.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonGameCenter.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonReset.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pButtonGO.pLayer, (byte) 2);

		ht2Game.HT_SetAnimScaleActive(pHelp1.pLayer, (byte) 2);
		ht2Game.HT_SetAnimScaleActive(pHelp2.pLayer, (byte) 2);

		ht2Game.HT_SetAlpha(pLayer_Dialog, 1.0f);
		ht2Game.HT_SetAlpha(pButtonHelp.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonGoBack.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonShare.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonGameCenter.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonReset.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pButtonGO.pLayer, 1.0f);

		ht2Game.HT_SetAlpha(pHelp1.pLayer, 1.0f);
		ht2Game.HT_SetAlpha(pHelp2.pLayer, 1.0f);

		ht2Game.HT_SetScale(pButtonHelp.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonGoBack.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonShare.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonGameCenter.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonReset.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pButtonGO.pLayer, 1.0f, 1.0f);

		ht2Game.HT_SetScale(pHelp1.pLayer, 1.0f, 1.0f);
		ht2Game.HT_SetScale(pHelp2.pLayer, 1.0f, 1.0f);

		ht2Game.HT_SetVisible(pLayer_Dialog, true);
		ht2Game.HT_SetVisible(pButtonHelp.pLayer, true);
		ht2Game.HT_SetVisible(pButtonGoBack.pLayer, true);
		ht2Game.HT_SetVisible(pButtonShare.pLayer, true);
		ht2Game.HT_SetVisible(pButtonGameCenter.pLayer, true);
		ht2Game.HT_SetVisible(pButtonReset.pLayer, true);
		ht2Game.HT_SetVisible(pButtonGO.pLayer, true);
	}

	/**
	 * True only when the dialog layer's alpha flag reads 2 and every child reports IsStop, so any
	 * single running animation makes it false.
	 */
	public boolean IsStop()
	{
		return (ht2Game.HT_GetAnimAlphaActive(pLayer_Dialog) == 2 &&
				pButtonHelp.IsStop() &&
				pButtonGoBack.IsStop() &&
				pButtonShare.IsStop() &&
				pButtonGameCenter.IsStop() &&
				pButtonReset.IsStop() &&
				pButtonGO.IsStop() &&
				pHelp1.IsStop() &&
				pHelp2.IsStop());
	}

	/**
	 * The hit area is a fixed 100 by 100 rectangle anchored at the layer's X and Y, whatever the
	 * button's real size; the other round buttons below use the same size.
	 */
	public boolean IsTouchHelp(int x, int y)
	{
		return (ht2Arithmetic.HT_AC_RectHitsPoint(
				ht2Game.HT_GetX(pButtonHelp.pLayer),
				ht2Game.HT_GetY(pButtonHelp.pLayer),
				100,
				100,
				x, y
		));
	}

	public boolean IsTouchGoBack(int x, int y)
	{
		return (ht2Arithmetic.HT_AC_RectHitsPoint(
				ht2Game.HT_GetX(pButtonGoBack.pLayer),
				ht2Game.HT_GetY(pButtonGoBack.pLayer),
				100,
				100,
				x, y
		));
	}

	public boolean IsTouchShare(int x, int y)
	{
		return (ht2Arithmetic.HT_AC_RectHitsPoint(
				ht2Game.HT_GetX(pButtonShare.pLayer),
				ht2Game.HT_GetY(pButtonShare.pLayer),
				100,
				100,
				x, y
		));
	}

	public boolean IsTouchGameCenter(int x, int y)
	{
		return (ht2Arithmetic.HT_AC_RectHitsPoint(
				ht2Game.HT_GetX(pButtonGameCenter.pLayer),
				ht2Game.HT_GetY(pButtonGameCenter.pLayer),
				100,
				100,
				x, y
		));
	}

	public boolean IsTouchReset(int x, int y)
	{
		return (ht2Arithmetic.HT_AC_RectHitsPoint(
				ht2Game.HT_GetX(pButtonReset.pLayer),
				ht2Game.HT_GetY(pButtonReset.pLayer),
				100,
				100,
				x, y
		));
	}

	/**
	 * Unlike the other buttons, GO is tested against its layer's real width and height.
	 */
	public boolean IsTouchGO(int x, int y)
	{
		return (ht2Arithmetic.HT_AC_RectHitsPoint(
				ht2Game.HT_GetX(pButtonGO.pLayer),
				ht2Game.HT_GetY(pButtonGO.pLayer),
				ht2Game.HT_GetWidth(pButtonGO.pLayer),
				ht2Game.HT_GetHeight(pButtonGO.pLayer),
				x, y
		));
	}

	/**
	 * The dialog is forced to full alpha and shown, then Help1 fades and scales in over 12 steps,
	 * scaling from 1.1f.
	 */
	public void ShowHelp1()
	{
		ht2Game.HT_SetAnimAlphaActive(pLayer_Dialog, (byte) 2);
		ht2Game.HT_SetAlpha(pLayer_Dialog, 1.0f);
		ht2Game.HT_SetVisible(pLayer_Dialog, true);

		pHelp1.AnimateAlphaShow(12, 0);
		pHelp1.AnimateScaleShow(12, 0, 1.1f);

		Sound.Play(Definition.pSoundChange, false);
	}

	/**
	 * Help1 scales out over 8 steps while Help2's fade and scale in wait (kANIMATION_SPEED_1 + 1)
	 * * 8, so Help2 starts only once Help1 is gone.
	 */
	public void ShowHelp2()
	{
		pHelp1.AnimateScaleHide1(8, 0, 1.1f);

		pHelp2.AnimateAlphaShow(12, (Definition.kANIMATION_SPEED_1 + 1) * 8);
		pHelp2.AnimateScaleShow(12, (Definition.kANIMATION_SPEED_1 + 1) * 8, 1.1f);

		Sound.Play(Definition.pSoundChange, false);
	}

	/**
	 * The dialog's alpha animation starts from 1.0f, and its last argument uses the same
	 * (kANIMATION_SPEED_1 + 1) multiplier with 6, matching the 6 steps Help2 takes to scale out.
	 */
	public void HideHelp()
	{
		ht2Game.HT_AnimateAlpha(pLayer_Dialog, 1.0f, 0, 16, Definition.kANIMATION_SPEED_1, (Definition.kANIMATION_SPEED_1 + 1) * 6);
		pHelp2.AnimateScaleHide1(6, 0, 1.1f);

		Sound.Play(Definition.pSoundChange, false);
	}
}
