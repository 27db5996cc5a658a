/*
 * Draws the scrolling scenery behind the game on four canvases: a solid colour fill, a fixed image
 * band, two horizontally tiled strips, and a cloud and title image. The static Init_Resources cuts
 * frames from one texture and must run before any Background is built; instances then create
 * layers from those frames. Move scrolls the two tiled strips on each call, dropping tiles that
 * leave the right edge and adding tiles on the left. AnimateMoveY slides the layers vertically,
 * and IsStop reports when that slide is over. dealloc frees one instance's layers, and
 * Free_Resources frees the shared frames.
 */
package code.Sources;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

import code.Definition;
import code.Objects.objBackground01;
import code.Objects.objBackground02;

public class Background
{
	/**
	 * Each rectangle's last two numbers match the width and height of the layer later drawn from
	 * that frame, such as 768 by 240 for Background03. The same texture is also passed to
	 * objBackground01 and objBackground02.
	 */
	public static void Init_Resources(long pTexture)
	{
		Local_pFrame_Cloud				= ht2Game.HT_CreateFrame3(pTexture, new float[]{480, 82, 260, 86}, 1);
		Local_pFrame_Name				= ht2Game.HT_CreateFrame3(pTexture, new float[]{0, 0, 286, 286}, 1);
		Local_pFrame_Background01		= ht2Game.HT_CreateFrame3(pTexture, new float[]{0, 288, 768, 258}, 1);
		Local_pFrame_Background02		= ht2Game.HT_CreateFrame3(pTexture, new float[]{0, 548, 768, 130}, 1);
		Local_pFrame_Background03		= ht2Game.HT_CreateFrame3(pTexture, new float[]{0, 784, 768, 240}, 1);
		Local_pFrame_Background04		= ht2Game.HT_CreateFrame3(pTexture, new float[]{0, 680, 768, 102}, 1);

		objBackground01.Init_Resources(pTexture);
		objBackground02.Init_Resources(pTexture);
	}

	public static void Free_Resources()
	{
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Cloud);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Name);
		// -1 marks a frame handle as freed.
		Local_pFrame_Cloud		= -1;
		Local_pFrame_Name		= -1;

		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Background01);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Background02);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Background03);
		ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Background04);
		Local_pFrame_Background01	= -1;
		Local_pFrame_Background02	= -1;
		Local_pFrame_Background03	= -1;
		Local_pFrame_Background04	= -1;

		objBackground01.Free_Resources();
		objBackground02.Free_Resources();
	}

	/**
	 * Frame handles shared by every instance, valid from Init_Resources until Free_Resources.
	 */
	private static long				Local_pFrame_Cloud;
	private static long				Local_pFrame_Name;
	private static long				Local_pFrame_Background01;
	private static long				Local_pFrame_Background02;
	private static long				Local_pFrame_Background03;
	private static long				Local_pFrame_Background04;

	/**
	 * Created in a field initializer, so this full-screen fill already exists when the constructor
	 * body tints it.
	 */
	private long					pLayer_Color		= ht2Game.HT_CreateShapeLayer(Definition.pCanvas01, 0, 0, ht2Game.HT_ScreenWidth(), ht2Game.HT_ScreenHeight(), (byte)0, (byte)1);
	private long				pLayer_Cloud;
	private long				pLayer_Name;
	private long				pLayer03;
	private long				pLayer04;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////

	public Background(int y)
	{
		int   iScreenNumber;

		ht2Game.HT_SetRGB(pLayer_Color, (byte)0xB6, (byte)0xDD, (byte)0xC8);

		// Layer y values are offsets from the constructor's y: +70 here, -10 for Background02
		// tiles and 0 for Background01 tiles. AnimateMoveY reuses the same offsets.
		pLayer03						= ht2Game.HT_CreateImageLayer(Definition.pCanvas02, 0, y + 70, 768, 240, Local_pFrame_Background03, (byte)1);
		// Background02
		iScreenNumber		= (int)Math.ceil((ht2Game.HT_ScreenWidth() / 768.0f));
		// Enough 768-wide tiles to span the screen, e.g. a width of 1280 gives ceil(1.67) = 2. The
		// first tile sits at ScreenRight - 384, so with x as the tile centre (as Move's removal
		// test assumes) its right edge meets the screen edge. Each next tile is 767 further left,
		// overlapping its neighbour by one pixel.
		for ( int i = 0 ; i < iScreenNumber ; i++ )
			objBackground02.Add(Definition.pCanvas02, ht2Game.HT_ScreenRight() - 768 / 2 - i * (768 - 1), y - 10);
		// Background01
		for ( int i = 0 ; i < iScreenNumber ; i++ )
			objBackground01.Add(Definition.pCanvas03, ht2Game.HT_ScreenRight() - 768 / 2 - i * (768 - 1), y);
		// BackgroundCloudName
		pLayer04						= ht2Game.HT_CreateImageLayer(Definition.pCanvas04, 0, ht2Game.HT_ScreenBottom() + 50, 768, 102, Local_pFrame_Background04, (byte)1);
		// Cloud and name start at y 256 and 276, and AnimateMoveY builds their targets from these
		// same numbers.
		pLayer_Cloud					= ht2Game.HT_CreateImageLayer(Definition.pCanvas04, -148, 256, 260, 86, Local_pFrame_Cloud, (byte)1);
		pLayer_Name						= ht2Game.HT_CreateImageLayer(Definition.pCanvas04, 12, 276, 286, 286, Local_pFrame_Name, (byte)1);
	}

	public void dealloc()
	{
		objBackground01.Clear();
		objBackground02.Clear();

		// Each layer is freed from the canvas it was created on; the tiles are cleared through
		// their own lists first.
		ht2Game.HT_RemoveAndFreeLayer(Definition.pCanvas01, pLayer_Color);

		ht2Game.HT_RemoveAndFreeLayer(Definition.pCanvas02, pLayer03);
		ht2Game.HT_RemoveAndFreeLayer(Definition.pCanvas04, pLayer04);
		ht2Game.HT_RemoveAndFreeLayer(Definition.pCanvas04, pLayer_Cloud);
		ht2Game.HT_RemoveAndFreeLayer(Definition.pCanvas04, pLayer_Name);
	}

	/**
	 * Background02 always moves 0.30 per call while Background01 moves MoveX, so the back strip
	 * keeps its own pace. The recycling assumes a rightward drift: tiles are removed only past the
	 * right edge and added only on the left.
	 */
	public void Move(float MoveX)
	{
		HTObject			  pObj;
		objBackground02		  pBackground02;
		objBackground01		  pBackground01;

		// Background02
		objBackground02.SetMoveXY(0.30f, 0);

		// Removal pass: a tile goes once its left edge (centre minus half its width) lies beyond
		// ScreenRight.
		pObj = objBackground02.GetHead();
		while ( pObj != null )
			{
				pBackground02  = (objBackground02)pObj;
				pObj = pObj.next;

				// 不能用pBackground->Next
				// 因为删除pBackground->Next时，会删除pBackground
				if ( ht2Game.HT_GetX(pBackground02.pLayer) - ht2Game.HT_GetWidth(pBackground02.pLayer) * 0.5f > ht2Game.HT_ScreenRight() )
					objBackground02.RemoveAndFree(pBackground02);
			}
		// Fill pass from the tail, which the constructor and this loop extend leftward. While the
		// tail's centre is right of ScreenLeft, a tile is added 767 to its left at the same y and
		// becomes the new tail. E.g. a tail centre at ScreenLeft + 10 gets one new tile at
		// ScreenLeft - 757, and the loop stops.
		pObj = objBackground02.GetTail();
		if ( pObj != null )
			{
				pBackground02 = (objBackground02)pObj;
				while ( ht2Game.HT_GetX(pBackground02.pLayer) > ht2Game.HT_ScreenLeft() )
					pBackground02 = objBackground02.Add(Definition.pCanvas02, (int)(Math.ceil(ht2Game.HT_GetX(pBackground02.pLayer)) - (768 - 1)), (int)ht2Game.HT_GetY(pBackground02.pLayer));
			}

		// Background01
		objBackground01.SetMoveXY(MoveX, 0);

		// Same removal and fill as above, for the front strip on canvas03 moving by MoveX.
		pObj = objBackground01.GetHead();
		while ( pObj != null )
			{
				pBackground01  = (objBackground01)pObj;
				pObj = pObj.next;

				// 不能用pBackground->Next
				// 因为删除pBackground->Next时，会删除pBackground
				if ( ht2Game.HT_GetX(pBackground01.pLayer) - ht2Game.HT_GetWidth(pBackground01.pLayer) * 0.5f > ht2Game.HT_ScreenRight() )
					objBackground01.RemoveAndFree(pBackground01);
			}
		pObj = objBackground01.GetTail();
		if ( pObj != null )
			{
				pBackground01 = (objBackground01)pObj;
				while ( ht2Game.HT_GetX(pBackground01.pLayer) > ht2Game.HT_ScreenLeft() )
					pBackground01 = objBackground01.Add(Definition.pCanvas03, (int)(Math.ceil(ht2Game.HT_GetX(pBackground01.pLayer)) - (768 - 1)), (int)ht2Game.HT_GetY(pBackground01.pLayer));
			}
	}

	/**
	 * Keeps every layer's x and animates only y over the given frames after delayFrame; pLayer04
	 * is not moved.
	 */
	public void AnimateMoveY(int	  y, int frames, int delayFrame)
	{
		ht2Game.HT_AnimateMoveTo(pLayer03,  ht2Game.HT_GetX(pLayer03), y + 70, frames, Definition.kANIMATION_SPEED_1, delayFrame);

		HTObject pObj = objBackground02.GetHead();
		while ( pObj != null )
			{
				objBackground02 pBackground02  = (objBackground02)pObj;
				pObj = pObj.next;
				ht2Game.HT_AnimateMoveTo(pBackground02.pLayer, ht2Game.HT_GetX(pBackground02.pLayer), y - 10, frames, Definition.kANIMATION_SPEED_1, delayFrame);
			}

		pObj = objBackground01.GetHead();
		while ( pObj != null )
			{
				objBackground01 pBackground01  = (objBackground01)pObj;
				pObj = pObj.next;
				ht2Game.HT_AnimateMoveTo(pBackground01.pLayer, ht2Game.HT_GetX(pBackground01.pLayer), y, frames, Definition.kANIMATION_SPEED_1, delayFrame);
			}

		// The name and cloud targets are offsets from y - (ScreenBottom + 444), so y =
		// ScreenBottom + 444 puts them back where the constructor placed them. With y = 0 and
		// ScreenBottom = 600, the name goes to -768 and the cloud to -788.
		y		= y - (ht2Game.HT_ScreenBottom() + 444);
		ht2Game.HT_AnimateMoveTo(pLayer_Name, ht2Game.HT_GetX(pLayer_Name), y + 276, frames, Definition.kANIMATION_SPEED_1, delayFrame);
		ht2Game.HT_AnimateMoveTo(pLayer_Cloud, ht2Game.HT_GetX(pLayer_Cloud), y + 256, frames, Definition.kANIMATION_SPEED_1, delayFrame);
	}

	public boolean IsStop()
	{
		HTObject pObj;

		// An active state of 2 means the move animation has finished
		if (    ht2Game.HT_GetAnimMoveActive(pLayer03)		!= 2
				|| ht2Game.HT_GetAnimMoveActive(pLayer_Name)	!= 2
				|| ht2Game.HT_GetAnimMoveActive(pLayer_Cloud)	!= 2 )
			return false;

		// Every tile of both strips must also have finished, and the first one still moving makes
		// the result false. pLayer04 is not checked, matching AnimateMoveY, which never moves it.
		pObj = objBackground02.GetHead();
		while ( pObj != null )
			if ( ht2Game.HT_GetAnimMoveActive(((objBackground02)pObj).pLayer) != 2 )
				return false;
			else
				pObj = pObj.next;

		pObj = objBackground01.GetHead();
		while ( pObj != null )
			if ( ht2Game.HT_GetAnimMoveActive(((objBackground01)pObj).pLayer) != 2 )
				return false;
			else
				pObj = pObj.next;
		return true;
	}
}
