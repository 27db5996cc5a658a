/*
 * Shows one 350 by 382 image cut from the texture at (660, 244), placed at (x, y) using the
 * pCanvas and pLayer fields inherited from Button. Init_Resources must set the shared frame before
 * any constructor runs, and Free_Resources resets it to -1.
 */
package code.Sources;

import static HuiTwo2D.ht2Game.*;

public class Help1 extends Button
{
    private static long Local_pFrame;

    //-----------------------------------------------------------------------------------

    public static void Init_Resources(long pTexture)
    {
        // The region ends at y 626 (244 + 382), just above the region Help2 uses.
        float []rect = {660.0f,244.0f,350.0f, 382.0f};

        Local_pFrame = HT_CreateFrame3(pTexture, rect, 1);
    }

    //-----------------------------------------------------------------------------------

    public static void Free_Resources()
    {
        HT_RemoveAndFreeFrame(Local_pFrame);

        Local_pFrame = -1;
    }

    //-----------------------------------------------------------------------------------

    public Help1(long Canvas,int x,int y)
    {
        pCanvas = Canvas;
        pLayer = HT_CreateImageLayer(pCanvas, x,
                y, 350, 382,
                Local_pFrame, (byte)1);
    }

    //-----------------------------------------------------------------------------------


}
