/*
 * Builds and runs an end-of-game panel from one shared texture. Init_Resources cuts frames from
 * the texture into static handles. The constructor places one layer per frame, plus four button
 * objects, at offsets from a given point (x, y). Show, HideGoBack and HideReset start fade and
 * scale animations on those layers. The owner calls Work so the buttons advance, polls IsStop to
 * see when the animations have settled, and routes touches through the IsTouch methods. Every
 * instance shares the static frames, so Init_Resources must run before any constructor, which
 * reads those handles.
 */
package code.Sources;

import HuiTwo2D.ht2Arithmetic;
import static HuiTwo2D.ht2Game.*;

import Sources.Sound;

import code.Definition;
import static code.Definition.kANIMATION_SPEED_1;

public class GameOverDialog
{

	/**
	 * Frame handles shared by all instances; each is 0 until Init_Resources assigns it and -1
	 * after Free_Resources.
	 */
	private static long Local_pFrame_Dialog;
	private static long Local_pFrame_Unbelievable;
	private static long Local_pFrame_Bad;
	private static long Local_pFrame_Good;
	private static long Local_pFrame_Excellent;
	private static long Local_pFrame_Best;
	private static long Local_pFrame_Score;
	private static long Local_pFrame_Best_Num;
	private static long Local_pFrame_Score_Num;
	private static long Local_pFrame_New;
	
	/**
	 * Per-instance layer handles, all created on pCanvas by the constructor and released by
	 * dealloc.
	 */
	private long pCanvas;
	private long pLayer_Dialog;
	private long pLayer_Unbelievable;
	private long pLayer_Bad;
	private long pLayer_Good;
	private long pLayer_Excellent;
	private long pLayer_Best;
	private long pLayer_Score;
	private long pLayer_Best_Num;
	private long pLayer_Score_Num;
	private long pLayer_New;
	
	/**
	 * Public so callers can reach each button's layer and animation methods; dealloc sets all four
	 * to null.
	 */
	public ButtonGoBack pButtonGoBack;
	public ButtonShare pButtonShare;
	public ButtonGameCenter pButtonGameCenter;
	public ButtonGO pButtonGO;

	//-----------------------------------------------------------------------------------

	public static void Init_Resources(long pTexture)
	{

		// Each rect has four floats whose last two match the width and height later given to its
		// layer, e.g. 658 by 654 for the dialog; the final argument equals the array length
		// divided by four.
		float []rect_Dialog = {0.0f,126.0f,658.0f,654.0f};

		Local_pFrame_Dialog = HT_CreateFrame3(pTexture, rect_Dialog, 1);

		float []rect_Unbelievable = {0.0f,0.0f,382.0f,92.0f};
		float []rect_Bad = {384.0f,0.0f,130.0f,66.0f};
		float []rect_Good = {516.0f,0.0f,168.0f,66.0f};
		float []rect_Excellent = {686.0f,0.0f,286.0f,66.0f};

		Local_pFrame_Unbelievable = HT_CreateFrame3(pTexture, rect_Unbelievable, 1);
		Local_pFrame_Bad = HT_CreateFrame3(pTexture, rect_Bad, 1);
		Local_pFrame_Good = HT_CreateFrame3(pTexture, rect_Good, 1);
		Local_pFrame_Excellent = HT_CreateFrame3(pTexture, rect_Excellent, 1);

		float []rect_Best = {0.0f,94.0f,118.0f,32.0f};
		float []rect_Score = {130.0f,94.0f,152.0f,32.0f};

		Local_pFrame_Best = HT_CreateFrame3(pTexture, rect_Best, 1);
		Local_pFrame_Score = HT_CreateFrame3(pTexture, rect_Score, 1);

		// Ten 36 by 40 cells spaced every 38 pixels along the row at 782, so cell i starts at x =
		// 38*i (cell 9 at 342); the score strip repeats this layout on the row at 824.
		float []rect_Best_Num = {	0.0f ,782.0f ,36.0f,40.0f,
									38.0f ,782.0f ,36.0f,40.0f,
									76.0f ,782.0f ,36.0f,40.0f,
									114.0f ,782.0f ,36.0f,40.0f,
									152.0f ,782.0f ,36.0f,40.0f,
									190.0f ,782.0f ,36.0f,40.0f,
									228.0f ,782.0f ,36.0f,40.0f,
									266.0f ,782.0f ,36.0f,40.0f,
									304.0f ,782.0f ,36.0f,40.0f,
									342.0f ,782.0f ,36.0f,40.0f};
		Local_pFrame_Best_Num = HT_CreateFrame3(pTexture, rect_Best_Num, 10);

		float []rect_Score_Num = {	0.0f ,824.0f ,36.0f,40.0f,
									38.0f ,824.0f ,36.0f,40.0f,
									76.0f ,824.0f ,36.0f,40.0f,
									114.0f ,824.0f ,36.0f,40.0f,
									152.0f ,824.0f ,36.0f,40.0f,
									190.0f ,824.0f ,36.0f,40.0f,
									228.0f ,824.0f ,36.0f,40.0f,
									266.0f ,824.0f ,36.0f,40.0f,
									304.0f ,824.0f ,36.0f,40.0f,
									342.0f ,824.0f ,36.0f,40.0f};
		Local_pFrame_Score_Num = HT_CreateFrame3(pTexture, rect_Score_Num, 10);

		float []rect_New = {380.0f,782.0f,122.0f,80.0f};

		Local_pFrame_New = HT_CreateFrame3(pTexture, rect_New, 1);

	}

	//-----------------------------------------------------------------------------------

	public static void Free_Resources()
	{
		HT_RemoveAndFreeFrame(Local_pFrame_Dialog);
		Local_pFrame_Dialog = -1;

		HT_RemoveAndFreeFrame(Local_pFrame_Unbelievable);
		HT_RemoveAndFreeFrame(Local_pFrame_Bad);
		HT_RemoveAndFreeFrame(Local_pFrame_Good);
		HT_RemoveAndFreeFrame(Local_pFrame_Excellent);

		Local_pFrame_Unbelievable = -1;
		Local_pFrame_Bad = -1;
		Local_pFrame_Good = -1;
		Local_pFrame_Excellent = -1;

		HT_RemoveAndFreeFrame(Local_pFrame_Score);
		HT_RemoveAndFreeFrame(Local_pFrame_Best);

		Local_pFrame_Score = -1;
		Local_pFrame_Best = -1;

		HT_RemoveAndFreeFrame(Local_pFrame_Score_Num);
		HT_RemoveAndFreeFrame(Local_pFrame_Best_Num);

		Local_pFrame_Score_Num = -1;
		Local_pFrame_Best_Num = -1;

		HT_RemoveAndFreeFrame(Local_pFrame_New);
		Local_pFrame_New = -1;

	}

	//-----------------------------------------------------------------------------------

	public GameOverDialog(long Canvas,int x,int y)
	{
		// Ten characters, matching the ten cells of each number strip passed with it.
		String font= "0123456789";

		pCanvas = Canvas;

		pLayer_Dialog = HT_CreateImageLayer(pCanvas, x,  y,
				658, 654,
				Local_pFrame_Dialog, (byte)1);
		// Only the background is scaled, to 0.9 on both axes; every other layer keeps its frame
		// size.
		HT_SetScale(pLayer_Dialog, 0.9f, 0.9f);

		// All four rating images sit at the same point (x, y+80) and overlap, so Show turns on
		// just one per call.
		pLayer_Unbelievable = HT_CreateImageLayer(pCanvas, x,  y+80,
				382, 92,
				Local_pFrame_Unbelievable, (byte)1);

		pLayer_Bad = HT_CreateImageLayer(pCanvas, x,  y+80,
				130, 66,
				Local_pFrame_Bad, (byte)1);

		pLayer_Good = HT_CreateImageLayer(pCanvas, x,  y+80,
				168, 66,
				Local_pFrame_Good, (byte)1);

		pLayer_Excellent = HT_CreateImageLayer(pCanvas, x,  y+80,
				286, 66,
				Local_pFrame_Excellent, (byte)1);

		// The Best label and number share y-40 and the Score pair shares y-120; only the labels
		// are shifted left of x.
		pLayer_Best = HT_CreateImageLayer(pCanvas, x-72,  y-40,
				118, 32,
				Local_pFrame_Best, (byte)1);

		pLayer_Score = HT_CreateImageLayer(pCanvas, x-90,  y-120,
				152, 32,
				Local_pFrame_Score, (byte)1);

		pLayer_Best_Num = HT_CreateStrLayer(pCanvas, x, y-40, 36, 40, (byte)1, Local_pFrame_Best_Num, font, (byte)1);
		pLayer_Score_Num = HT_CreateStrLayer(pCanvas, x, y-120, 36, 40, (byte)1, Local_pFrame_Score_Num, font, (byte)1);

		// Both numbers read 0 until Show writes the real values.
		HT_SetTextFromNum(pLayer_Best_Num, 0.0);
		HT_SetTextFromNum(pLayer_Score_Num, 0.0);

		pLayer_New = HT_CreateImageLayer(pCanvas, x,  y-190,
				122, 80,
				Local_pFrame_New, (byte)1);

		// Buttons sit at fixed offsets from (x, y). For x = 320, y = 480, GoBack lands at (106,
		// 110), Share at (226, 110) and GameCenter at (346, 110).
		pButtonGoBack = new ButtonGoBack(pCanvas,x-180-34, (y-400)+30);

		pButtonShare = new ButtonShare(pCanvas,x-60-34,(y-400)+30);

		pButtonGameCenter = new ButtonGameCenter(pCanvas,x+60-34,(y-400)+30);

		// GO gets a further 16 on each axis, so for the same point it lands at (516, 126).
		pButtonGO = new ButtonGO(pCanvas,x+180+16,(y-400)+30+16);
	}

	//-----------------------------------------------------------------------------------

	public void dealloc()
	{
		// Releases every layer this instance created; the static frames remain until
		// Free_Resources.
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Dialog);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Unbelievable);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Bad);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Good);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Excellent);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Best);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Score);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Best_Num);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_Score_Num);
		HT_RemoveAndFreeLayer(pCanvas, pLayer_New);

		pButtonGoBack.dealloc();
		pButtonShare.dealloc();
		pButtonGameCenter.dealloc();
		pButtonGO.dealloc();

		// With the buttons null, any later call to Show, a Hide method, Work, SetVisible, IsStop
		// or an IsTouch method on this instance throws NullPointerException.
		pButtonGoBack = null;
		pButtonShare = null;
		pButtonGameCenter = null;
		pButtonGO = null;
	}

	//-----------------------------------------------------------------------------------

	public void Show(int score,int best,boolean IsNew)
	{
		// Each element is made visible at alpha 0, then animated from 0 to 1 over 12 steps with no
		// delay, so it fades in rather than appearing at full opacity.
		HT_SetVisible(pLayer_Dialog,true);
		HT_SetAlpha(pLayer_Dialog,0.0f);
		HT_AnimateAlpha(pLayer_Dialog,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);

		// Exactly one rating is chosen: 50 or below (negatives included) gives Bad, 51 to 200
		// Good, 201 to 300 Excellent, above 300 Unbelievable. For example, 250 fails the first two
		// tests and shows Excellent. The other three rating layers are left at whatever visibility
		// they already had.
		if(score <= 50)
		{
			HT_SetVisible(pLayer_Bad,true);
			HT_SetAlpha(pLayer_Bad,0.0f);
			HT_AnimateAlpha(pLayer_Bad,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);
		}
		else if((score > 50) && (score <= 200))
		{
			HT_SetVisible(pLayer_Good,true);
			HT_SetAlpha(pLayer_Good,0.0f);
			HT_AnimateAlpha(pLayer_Good,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);
		}
		else if((score > 200) && (score <= 300))
		{
			HT_SetVisible(pLayer_Excellent,true);
			HT_SetAlpha(pLayer_Excellent,0.0f);
			HT_AnimateAlpha(pLayer_Excellent,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);
		}
		else if((score > 300))
		{
			HT_SetVisible(pLayer_Unbelievable,true);
			HT_SetAlpha(pLayer_Unbelievable,0.0f);
			HT_AnimateAlpha(pLayer_Unbelievable,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);
		}

		HT_SetVisible(pLayer_Score,true);
		HT_SetVisible(pLayer_Best,true);
		HT_SetVisible(pLayer_Score_Num,true);
		HT_SetVisible(pLayer_Best_Num,true);
		HT_SetAlpha(pLayer_Score,0.0f);
		HT_SetAlpha(pLayer_Best,0.0f);
		HT_SetAlpha(pLayer_Score_Num,0.0f);
		HT_SetAlpha(pLayer_Best_Num,0.0f);

		HT_AnimateAlpha(pLayer_Score,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);
		HT_AnimateAlpha(pLayer_Best,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);
		HT_AnimateAlpha(pLayer_Score_Num,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);
		HT_AnimateAlpha(pLayer_Best_Num,0.0f, 1.0f, 12, kANIMATION_SPEED_1, 0);

		HT_SetTextFromNumWithUnit(pLayer_Best_Num,best, 4);
		HT_SetTextFromNumWithUnit(pLayer_Score_Num,score, 4);


		// The New badge appears only when IsNew is true, and its fade is delayed by
		// (kANIMATION_SPEED_1+1)*12 while the other fades start at once.
		if(IsNew)
		{
			HT_SetVisible(pLayer_New,true);
			HT_SetAlpha(pLayer_New,0.0f);
			HT_AnimateAlpha(pLayer_New,0.0f, 1.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*12);
		}

		// Each button gets matching 12-step alpha and scale show animations with zero delay.
		pButtonGoBack.AnimateAlphaShow(12, 0);
		pButtonGoBack.AnimateScaleShow(12, 0);

		pButtonShare.AnimateAlphaShow(12, 0);
		pButtonShare.AnimateScaleShow(12, 0);

		pButtonGameCenter.AnimateAlphaShow(12, 0);
		pButtonGameCenter.AnimateScaleShow(12, 0);

		pButtonGO.AnimateAlphaShow(12, 0);
		pButtonGO.AnimateScaleShow(12, 0);

		Sound.Play(Definition.pSoundChange, false);
	}

	//-----------------------------------------------------------------------------------

	public void HideGoBack()
	{
		// The dialog fades out over 16 steps and the other layers over 12, all delayed by
		// (kANIMATION_SPEED_1+1)*6, while the buttons' 6-step scale-hide starts immediately.
		HT_AnimateAlpha(pLayer_Dialog, 1.0f, 0.0f, 16, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		// Only rating layers that are currently visible get a fade, whereas pLayer_New below is
		// faded whether or not Show made it visible.
		if(HT_GetVisible(pLayer_Bad))
			HT_AnimateAlpha(pLayer_Bad, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		if(HT_GetVisible(pLayer_Good))
			HT_AnimateAlpha(pLayer_Good, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		if(HT_GetVisible(pLayer_Excellent))
			HT_AnimateAlpha(pLayer_Excellent, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		if(HT_GetVisible(pLayer_Unbelievable))
			HT_AnimateAlpha(pLayer_Unbelievable, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		HT_AnimateAlpha(pLayer_Score, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);
		HT_AnimateAlpha(pLayer_Best, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);
		HT_AnimateAlpha(pLayer_Score_Num, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);
		HT_AnimateAlpha(pLayer_Best_Num, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);
		HT_AnimateAlpha(pLayer_New, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		// GoBack is the one button given no hide animation here.
		pButtonGO.AnimateScaleHide1(6, 0);
		pButtonGameCenter.AnimateScaleHide1(6, 0);
		pButtonShare.AnimateScaleHide1(6, 0);
	}

	//-----------------------------------------------------------------------------------

	public void HideReset()
	{
		// Uses the same fades and delays as HideGoBack; the two differ only in which button is
		// left out.
		HT_AnimateAlpha(pLayer_Dialog, 1.0f, 0.0f, 16, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		if(HT_GetVisible(pLayer_Bad))
			HT_AnimateAlpha(pLayer_Bad, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		if(HT_GetVisible(pLayer_Good))
			HT_AnimateAlpha(pLayer_Good, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		if(HT_GetVisible(pLayer_Excellent))
			HT_AnimateAlpha(pLayer_Excellent, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		if(HT_GetVisible(pLayer_Unbelievable))
			HT_AnimateAlpha(pLayer_Unbelievable, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		HT_AnimateAlpha(pLayer_Score, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);
		HT_AnimateAlpha(pLayer_Best, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);
		HT_AnimateAlpha(pLayer_Score_Num, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);
		HT_AnimateAlpha(pLayer_Best_Num, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);
		HT_AnimateAlpha(pLayer_New, 1.0f, 0.0f, 12, kANIMATION_SPEED_1, (kANIMATION_SPEED_1+1)*6);

		// Here GO is the button given no hide animation.
		pButtonGoBack.AnimateScaleHide1(6, 0);
		pButtonGameCenter.AnimateScaleHide1(6, 0);
		pButtonShare.AnimateScaleHide1(6, 0);
	}

	//-----------------------------------------------------------------------------------

	public void Work()
	{
		// Passes the call to each button in a fixed order; the dialog's own layers have no
		// per-call step here.
		pButtonGoBack.Work();
		pButtonShare.Work();
		pButtonGameCenter.Work();
		pButtonGO.Work();

	}

	//-----------------------------------------------------------------------------------

	public void SetVisible(boolean IsVisible)
	{
		// Switches all ten layers and the four button layers at once, with no animation;
		// SetVisible(false) is the only method here that turns the rating layers and the New badge
		// back off.
		HT_SetVisible(pLayer_Dialog,IsVisible);
		HT_SetVisible(pLayer_Unbelievable,IsVisible);
		HT_SetVisible(pLayer_Bad,IsVisible);
		HT_SetVisible(pLayer_Good,IsVisible);
		HT_SetVisible(pLayer_Excellent,IsVisible);
		HT_SetVisible(pLayer_Best,IsVisible);
		HT_SetVisible(pLayer_Score,IsVisible);
		HT_SetVisible(pLayer_Best_Num,IsVisible);
		HT_SetVisible(pLayer_Score_Num,IsVisible);
		HT_SetVisible(pLayer_New,IsVisible);
		HT_SetVisible(pButtonGoBack.pLayer,IsVisible);
		HT_SetVisible(pButtonShare.pLayer,IsVisible);
		HT_SetVisible(pButtonGameCenter.pLayer,IsVisible);
		HT_SetVisible(pButtonGO.pLayer,IsVisible);
	}

	//-----------------------------------------------------------------------------------

	public boolean IsStop()
	{
		// True only when the background's alpha-animation status equals 2 and each button's IsStop
		// is true; the other layers' animations are not checked.
		return ((HT_GetAnimAlphaActive(pLayer_Dialog) == 2) && pButtonGoBack.IsStop() && pButtonShare.IsStop() && pButtonGameCenter.IsStop() && pButtonGO.IsStop());
	}

	//-----------------------------------------------------------------------------------

	public boolean IsTouchGoBack(int x,int y)
	{
		// GoBack, Share and GameCenter use a fixed 100 by 100 hit box at the layer's X and Y,
		// whatever the layer's real size.
		return  ht2Arithmetic.HT_AC_RectHitsPoint(HT_GetX(pButtonGoBack.pLayer), HT_GetY(pButtonGoBack.pLayer), 100, 100,x,y);
	}

	//-----------------------------------------------------------------------------------

	public  boolean IsTouchShare(int x,int y)
	{
		return  ht2Arithmetic.HT_AC_RectHitsPoint(HT_GetX(pButtonShare.pLayer), HT_GetY(pButtonShare.pLayer), 100, 100,x,y);
	}

	//-----------------------------------------------------------------------------------

	public boolean IsTouchGameCenter(int x,int y)
	{
		return  ht2Arithmetic.HT_AC_RectHitsPoint(HT_GetX(pButtonGameCenter.pLayer), HT_GetY(pButtonGameCenter.pLayer), 100, 100,x,y);
	}

	//-----------------------------------------------------------------------------------

	public boolean IsTouchGO(int x,int y)
	{
		// GO alone takes its hit box size from the layer's own width and height.
		return  ht2Arithmetic.HT_AC_RectHitsPoint(HT_GetX(pButtonGO.pLayer), HT_GetY(pButtonGO.pLayer), HT_GetWidth(pButtonGO.pLayer), HT_GetHeight(pButtonGO.pLayer),x,y);
	}

	//-----------------------------------------------------------------------------------
}
