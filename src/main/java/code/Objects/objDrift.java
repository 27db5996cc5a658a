/*
 * Keeps a class-wide linked list of 30x30 image layers, each showing one of ten frames cut from a
 * shared texture. Init_Resources must run first to build the frame set and the list. Add then
 * creates a layer on a canvas and links it, and Clear, Count and SetVisible walk that list from
 * its head. Free_Resources releases the frame set and drops the list, so the list-walking methods
 * cannot be used again until Init_Resources runs.
 */
package code.Objects;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

public class objDrift extends HTObject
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
    // Ten rectangles of four values each, passed with count 10; frame index 0 selects the one at x
    // 356, index 1 the one at x 0, and each later index moves 32 to the right.
    float rect_Num[] =
    {
        356,866, 30,30,
        0  ,866, 30,30, 32 ,866, 30,30, 64 ,866, 30,30, 96 ,866, 30,30,
        128,866, 30,30, 160,866, 30,30, 192,866, 30,30, 224,866, 30,30,
        256,866, 30,30,
    };
        Local_pFrame = ht2Game.HT_CreateFrame3(pTexture, rect_Num, 10);
        Local_pList = new HTList();
    }
    public static void Free_Resources()
    {
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame); Local_pFrame=-1;
        Local_pList = null;
    }
    //////////////////////////////////////////////////////////////////
    public static objDrift Add(long Canvas, int x, int y, int num)
    {
    objDrift pDrift = new objDrift();

        pDrift.pCanvas = Canvas;
        pDrift.pLayer = ht2Game.HT_CreateImageLayer(Canvas,x,y, 30,30, Local_pFrame, (byte)1);
        // num picks a frame index among the ten built in Init_Resources.
        ht2Game.HT_SetCurrentFrame(pDrift.pLayer, num);
        AddToList(pDrift, Local_pList);
        
    return pDrift;
    }
    public static void Clear()
    {
    // The next link is read before RemoveFromList and dealloc so the walk goes on past the node
    // being freed.
    HTObject pObj = Local_pList.pHead;
        while(pObj!=null) {
            objDrift pDrift = (objDrift)pObj;
            pObj = pObj.next;
            RemoveFromList(pDrift, Local_pList);
            pDrift.dealloc();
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
            objDrift pDrift = (objDrift)pObj;
            pObj = pObj.next;
            ht2Game.HT_SetVisible(pDrift.pLayer, IsVisible);
        }
    }
    //////////////////////////////////////////////////////////////////
}
