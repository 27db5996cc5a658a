/*
 * Keeps image layers that all draw one shared frame, the 768 by 130 region at (0, 548) of the
 * texture, in a static list. Init_Resources must run before Add, because Add passes Local_pFrame
 * to each new layer and appends the object to Local_pList. RemoveAndFree unlinks one object and
 * frees its layer; Free_Resources frees the frame and sets the list to null.
 */
package code.Objects;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

public class objBackground02 extends HTObject {

    private static HTList    Local_pList      = null;

    private static long      Local_pFrame;
    private        long      pCanvas;
    public         long      pLayer;

    public static void Init_Resources(long pTexture)
    {
        // The region starts at y 548, two pixels below where objBackground01's region ends (288 +
        // 258 = 546).
        float[] rect    = {0, 548, 768, 130};
        Local_pFrame    = ht2Game.HT_CreateFrame3(pTexture, rect, 1);
        Local_pList     = new HTList();
    }//Init_Resources()

    public static void Free_Resources()
    {
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame);
        Local_pFrame = -1;
        Local_pList  = null;
    }//Free_Resources()

    @Override
    public void dealloc()
    {
        super.dealloc();
        // Uses the canvas stored by Add so that the layer is removed from the canvas that owns it.
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer); 
    }//dealloc()

    public static objBackground02 Add(long Canvas, int x, int y)
    {
        objBackground02 pBackground = new objBackground02();
        pBackground.pCanvas         = Canvas;
        // The layer size equals the frame rectangle's 768 by 130, placed at (x, y).
        pBackground.pLayer          = ht2Game.HT_CreateImageLayer(Canvas, 
                                                                  x,  
                                                                  y, 
                                                                  768, 
                                                                  130,
                                                                  Local_pFrame, 
                                                                  (byte)1);
        AddToList(pBackground, Local_pList);
        return (pBackground);
    }//Add() 

    public static void RemoveAndFree(objBackground02 pBackground)
    {
        RemoveFromList(pBackground, Local_pList);
        pBackground.dealloc();
    }//RemoveAndFree() 

    public static void Clear()
    {
        Clear(Local_pList);
    }//Clear() 

    public static HTObject GetHead()
    {
        return (Local_pList.pHead);
    }//GetHead()

    public static HTObject GetTail()
    {
        return (Local_pList.pTail);
    }//GetTail() 

    // public 
    public static void SetMoveXY(float x, float y)
    {
        HTObject pObj = Local_pList.pHead;
        while (pObj != null) {
            objBackground02 pBackground02 = (objBackground02) pObj;
            // Moving to next before the call keeps the walk independent of the layer work; every
            // layer receives the same x and y.
            pObj = pObj.next;
            ht2Game.HT_SetMoveXY(pBackground02.pLayer, x, y);
        }//while 
    }//SetMoveXY() 

}//objBackground02
