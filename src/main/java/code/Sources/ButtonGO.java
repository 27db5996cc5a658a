/*
 * Cuts a 166 by 138 frame from a shared texture into a static handle that every ButtonGO image
 * layer uses. Init_Resources must run before construction, and Free_Resources sets the handle to
 * -1.
 */
package code.Sources;

import HuiTwo2D.ht2Game;

public class ButtonGO extends Button
{
	private static long Local_pFrame;
	
	public static void Init_Resources( long pTexture )
	{
		float ArrayFrame[] = {288.0f, 0.0f, 166.0f, 138.0f};
		Local_pFrame = ht2Game.HT_CreateFrame3( pTexture, ArrayFrame, 1 );
	}
	
	public static void Free_Resources()
	{
		ht2Game.HT_RemoveAndFreeFrame( Local_pFrame );
		Local_pFrame = -1;
	}	
	
	public ButtonGO( long Canvas, int x, int y )
	{
		pCanvas = Canvas;
		
		pLayer = ht2Game.HT_CreateImageLayer( pCanvas, x, y, 166, 138, Local_pFrame, (byte)1 );	
	}	
}
