/*
 * Manages a class-wide linked list of 12x30 image layers that all show the one frame cut from a
 * shared texture. Init_Resources builds that frame and the list and must come before Add, Clear,
 * Count or SetVisible. Free_Resources frees the frame and nulls the list. Add creates a layer on
 * the given canvas and links it, and Clear unlinks and frees each layer before resetting head and
 * tail.
 */
package code.Objects;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

public class objPlus extends HTObject
{
    private static HTList Local_pList = null;
    private static long Local_pFrame = 0;

    private long pCanvas;
    public long pLayer;

    //////////////////////////////////////////////////////////////////
    @Override
    public void dealloc()
    {
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer);
    }
    public static void Init_Resources(long pTexture)
    {
    // A single rectangle at x 342, y 866, 12 wide and 30 high, matching the layer size used in
    // Add.
    float rect[] =
    {
        342,866, 12,30
    };
        Local_pFrame = ht2Game.HT_CreateFrame3(pTexture, rect, 1);
        Local_pList = new HTList();
    }
    public static void Free_Resources()
    {
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame); Local_pFrame=-1;
        Local_pList = null;
    }
    //////////////////////////////////////////////////////////////////
    public static objPlus Add(long Canvas, int x, int y, int num)
    {
    objPlus pPlus = new objPlus();

        pPlus.pCanvas = Canvas;
        pPlus.pLayer = ht2Game.HT_CreateImageLayer(Canvas,x,y, 12,30, Local_pFrame, (byte)1);
        AddToList(pPlus, Local_pList);
        
    return pPlus;
    }
    public static void Clear()
    {
    HTObject pObj = Local_pList.pHead;
        while(pObj!=null) {
            objPlus pPlus = (objPlus)pObj;
            // Advancing before RemoveFromList keeps the loop going once the current node is
            // unlinked.
            pObj = pObj.next;
            RemoveFromList(pPlus, Local_pList);
            pPlus.dealloc();
        }
        Local_pList.pHead = Local_pList.pTail = null;
    }
    public static HTObject GetHead()
    {
        return Local_pList.pHead;
    }
    public static int Count()
    {
    int Count = 0;

    HTObject pObj = Local_pList.pHead;
        while(pObj!=null) {
            pObj = pObj.next;
            Count++;
        }
        return Count;
    }
    public static void SetVisible(boolean IsVisible)
    {
    HTObject pObj = Local_pList.pHead;
        while(pObj!=null) {
            objPlus pPlus = (objPlus)pObj;
            pObj = pObj.next;
            ht2Game.HT_SetVisible(pPlus.pLayer, IsVisible);
        }
    }
    //////////////////////////////////////////////////////////////////
}
