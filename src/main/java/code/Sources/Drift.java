/*
 * Builds a centred row of objDrift items with objPlus items between them, ending in this object's
 * own 52 by 30 image, and fades them all in or out together. objDrift and objPlus are used as
 * class-wide lists, so Clear, Reset and dealloc empty them for every Drift. Reset clears the
 * lists, adds one objDrift with value 0 and lays the row out; AddNum only appends. IsStop reports
 * when every fade has finished.
 */
package code.Sources;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

import code.Definition;
import code.Objects.objDrift;
import code.Objects.objPlus;

public class Drift
{
	private static long Local_pFrame;
	
	/**
	 * Also loads the objDrift and objPlus resources from the same texture; Free_Resources releases
	 * all three.
	 */
	public static void Init_Resources( long pTexture )
	{
		float ArrayFrame[] = {288.0f, 866.0f, 52.0f, 30.0f};
		Local_pFrame = ht2Game.HT_CreateFrame3( pTexture, ArrayFrame, 1 );
		
		objDrift.Init_Resources( pTexture );
		objPlus.Init_Resources( pTexture );
	}
	
	public static void Free_Resources()
	{
		ht2Game.HT_RemoveAndFreeFrame( Local_pFrame );
		Local_pFrame = -1;
		
		objDrift.Free_Resources();
		objPlus.Free_Resources();
	}	
	
	/**
	 * Centre of the whole row; Position lays the items out around this point.
	 */
	private int mX;
	private int mY;
	
	private long pCanvas;
	private long pLayer;
	
	public Drift( long Canvas, int x, int y )
	{
		pCanvas = Canvas;
		
		pLayer = ht2Game.HT_CreateImageLayer( pCanvas, x, y, 52, 30, Local_pFrame, (byte)1 );	
		
		mX = x;
		mY = y;
	}
	
	public void dealloc()
	{
		objDrift.Clear();
		objPlus.Clear();
		ht2Game.HT_RemoveAndFreeLayer( pCanvas, pLayer );
	}
	
	public void Reset()
	{
		objDrift.Clear();
		objPlus.Clear();
		objDrift.Add( pCanvas, mX, mY, 0 );
		
		Position();
	}
	
	public void Clear()
	{
		objDrift.Clear();
		objPlus.Clear();
	}
	
	public void AddNum( int Num )
	{
		objDrift.Add( pCanvas, mX, mY, Num );
	}

	public void Position()
	{
		int DriftCount = objDrift.Count();
		// One plus goes between each neighbouring pair of objDrift items, so a single item gets
		// none.
		int PlusCount = DriftCount - 1;
		
		for( int i=0; i<DriftCount-1; i++ )
		{
			objPlus.Add( pCanvas, mX, mY, mY );
		}
		
		final int DriftW = 34;
		final int PlusW = 16;
		final int To10W = 56;
		// Example with 3 items: SumW = 3*34 + 2*16 + 56 = 190, so StartX = mX - 95.
		int SumW = (DriftW * DriftCount) + (PlusW * PlusCount) + To10W;
		
		final int DriftHW = (int)(DriftW * 0.5f);
		final int PlusHW = (int)(PlusW * 0.5f);
		final int To10HW = (int)(To10W * 0.5f);
		int StartX = (int)(mX - (SumW * 0.5f));

		int i = 0;
		HTObject pObj = objDrift.GetHead();
		while( pObj != null )
		{
			objDrift pDrift = (objDrift)pObj;
			pObj = pObj.next;

			// Item i is centred at StartX + 17 + 50i, which gives offsets 17, 67 and 117 in the
			// example.
			ht2Game.HT_SetPosition( pDrift.pLayer, StartX + DriftHW + (DriftW+PlusW)*i, mY );
			i++;
		}
		
		i = 0;
		pObj = objPlus.GetHead();
		while( pObj != null )
		{
			objPlus pPlus = (objPlus)pObj;
			pObj = pObj.next;

			// Each plus is centred in the gap after item i, at offsets 42 and 92 in the example.
			ht2Game.HT_SetPosition( pPlus.pLayer, StartX + DriftHW+DriftHW+PlusHW + (DriftW+PlusW)*i, mY );
			i++;
		}

		// The own image is centred To10HW past the last item's right edge: 17+100+17+28 = 162, so
		// its To10W slot ends at 190, equal to SumW.
		ht2Game.HT_SetPosition( pLayer, StartX + DriftHW+(DriftW+PlusW)*(DriftCount-1) + DriftHW+To10HW, mY );
	}
	
	public void AnimateAlphaShow( int frame, int delayFrame )
	{
		// Alpha is set to 0 before the delayed fade so each layer starts from 0.
		ht2Game.HT_SetAlpha( pLayer, 0.0f );
		ht2Game.HT_AnimateAlpha( pLayer, 0.0f, 1.0f, frame, Definition.kANIMATION_SPEED_1, delayFrame );
		
		HTObject pObj = objDrift.GetHead();
		while( pObj != null )
		{
			objDrift pDrift = (objDrift)pObj;
			pObj = pObj.next;	

			ht2Game.HT_SetAlpha( pDrift.pLayer, 0.0f );
			ht2Game.HT_AnimateAlpha( pDrift.pLayer, 0.0f, 1.0f, frame, Definition.kANIMATION_SPEED_1, delayFrame );
		}
		
		pObj = objPlus.GetHead();
		while( pObj != null )
		{
			objPlus pPlus = (objPlus)pObj;
			pObj = pObj.next;	

			ht2Game.HT_SetAlpha( pPlus.pLayer, 0.0f );
			ht2Game.HT_AnimateAlpha( pPlus.pLayer, 0.0f, 1.0f, frame, Definition.kANIMATION_SPEED_1, delayFrame );
		}
	}
	
	public void AnimateAlphaHide( int frame, int delayFrame )
	{
		// Unlike the show path, alpha is not reset first; the fade runs from 1 to 0 after
		// delayFrame.
		ht2Game.HT_AnimateAlpha( pLayer, 1.0f, 0.0f, frame, Definition.kANIMATION_SPEED_1, delayFrame );
		
		HTObject pObj = objDrift.GetHead();
		while( pObj != null )
		{
			objDrift pDrift = (objDrift)pObj;
			pObj = pObj.next;	

			ht2Game.HT_AnimateAlpha( pDrift.pLayer, 1.0f, 0.0f, frame, Definition.kANIMATION_SPEED_1, delayFrame );
		}
		
		pObj = objPlus.GetHead();
		while( pObj != null )
		{
			objPlus pPlus = (objPlus)pObj;
			pObj = pObj.next;	

			ht2Game.HT_AnimateAlpha( pPlus.pLayer, 1.0f, 0.0f, frame, Definition.kANIMATION_SPEED_1, delayFrame );
		}
	}
	
	public boolean IsStop()
	{
		// Returns true only if this image and every objDrift and objPlus layer report alpha state
		// 2; the first layer that reports anything else makes it return false.
		if( ht2Game.HT_GetAnimAlphaActive( pLayer ) == 2 )
		{
			HTObject pObj = objDrift.GetHead();
			while( pObj != null )
			{
				objDrift pDrift = (objDrift)pObj;
				pObj = pObj.next;	
	
				if( ht2Game.HT_GetAnimAlphaActive( pDrift.pLayer ) != 2 )
				{
					return false;
				}
			}
			
			pObj = objPlus.GetHead();
			while( pObj != null )
			{
				objPlus pPlus = (objPlus)pObj;
				pObj = pObj.next;	
	
				if( ht2Game.HT_GetAnimAlphaActive( pPlus.pLayer ) != 2 )
				{
					return false;
				}
			}
		}
		else
			return false;
		
		return true;
	}
	
	public void SetVisible( boolean IsVisible )
	{
		// Toggles every item in the class-wide lists, not only those that this instance laid out.
		objDrift.SetVisible( IsVisible );
		objPlus.SetVisible( IsVisible );
		
		ht2Game.HT_SetVisible( pLayer, IsVisible );
	}
}
