/*
 * Shows one 350 by 382 image cut from the texture at (660, 628), two pixels below the region Help1
 * uses, which ends at y 626. The layer is built on fields inherited from Button, so Init_Resources
 * must run before the constructor.
 */
package code.Sources;

import static HuiTwo2D.ht2Game.*;

public class Help2 extends Button
{
    private static long Local_pFrame;

    //-----------------------------------------------------------------------------------

    public static void Init_Resources(long pTexture)
    {
        // Only the y of this rect differs from Help1's; the 350 by 382 size matches the layer
        // created below.
        float []rect = {660.0f,628.0f,350.0f, 382.0f};

        Local_pFrame = HT_CreateFrame3(pTexture, rect, 1);
    }

    //-----------------------------------------------------------------------------------

    public static void Free_Resources()
    {
        HT_RemoveAndFreeFrame(Local_pFrame);

        Local_pFrame = -1;
    }

    //-----------------------------------------------------------------------------------

    public Help2(long Canvas,int x,int y)
    {
        pCanvas = Canvas;
        pLayer = HT_CreateImageLayer(pCanvas, x,
                y, 350, 382,
                Local_pFrame, (byte)1);
    }

    //-----------------------------------------------------------------------------------


}
