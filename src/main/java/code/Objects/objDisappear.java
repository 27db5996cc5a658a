/*
 * Plays a six-frame effect at a point and removes it once its frame animation ends. Init_Resources
 * cuts six 108 by 108 frames in a row at y 898 and creates the static list. Add starts a frame
 * animation from 0 to 5 on a new layer and appends the object. Work, called each frame, removes
 * and frees every object whose frame animation reports 2, so the list holds only effects still
 * playing. Move, Pause, Resume and SetVisible each apply one layer call to every object in the
 * list.
 */
package code.Objects;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

import code.Definition;

public class objDisappear extends HTObject 
{
    private static HTList Local_pList      = null;
    private static long   Local_pFrame;
    private        long   pCanvas;
    private        long   pLayer;

    @Override
    public void dealloc()
    {
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer);
    }//dealloc()

    // common function 
    public static void Init_Resources(long pTexture)
    {
        // Frames step 110 pixels along x, from 0 to 550, leaving a 2-pixel gap between the
        // 108-wide cells.
        float[] rect    = {0, 898, 108, 108, 110, 898, 108, 108, 220, 898, 108, 108, 
                           330, 898, 108, 108, 440, 898, 108, 108, 550, 898, 108, 108};
        Local_pFrame    = ht2Game.HT_CreateFrame3(pTexture, rect, 6);
        Local_pList     = new HTList();
    }//Init_Resources()

    public static void Free_Resources()
    {
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame);
        Local_pFrame = -1;
        Local_pList  = null;
    }//Free_Resources() 

    public static objDisappear Add(long Canvas, int x, int y)
    {
        objDisappear pDisappear = new objDisappear();
        pDisappear.pCanvas      = Canvas;
        pDisappear.pLayer          = ht2Game.HT_CreateImageLayer(Canvas, x, y, 108, 108, Local_pFrame, (byte)1);
        // Frames 0 through 5 cover all six rectangles from Init_Resources.
        ht2Game.HT_AnimateFrame(pDisappear.pLayer, 0, 5, Definition.kANIMATION_SPEED_2, (byte)0, 1, 0);
        AddToList(pDisappear, Local_pList);

        return (pDisappear);
    }//Add() 

    public static void Move(float MoveX)
    {
        HTObject pObj = Local_pList.pHead;
        while (pObj != null) {
            objDisappear pDisappear = (objDisappear) pObj;
            pObj = pObj.next;
            // Only the x offset varies; y is always 0 here.
            ht2Game.HT_SetMoveXY(pDisappear.pLayer, MoveX, 0.f);
        }//while 
    }//Move() 

    public static void Work()
    {
        HTObject pObj = Local_pList.pHead;
        while (pObj != null) {
            objDisappear pDisappear = (objDisappear) pObj;
            // Taking next before a possible removal keeps the walk valid when the current object
            // is unlinked and freed.
            pObj = pObj.next;

            // 動畫播完就移除
            if (ht2Game.HT_GetAnimFrameActive(pDisappear.pLayer) == 2) {
                RemoveFromList(pDisappear, Local_pList);
                pDisappear.dealloc(); 
            }//if (ht2Game.HT_GetAnimFrameActive(pDisappear.pLayer) == 2)
        }//while 
    }//Work() 

    public static HTObject GetHead()
    {
        return (Local_pList.pHead);
    }//GetHead()

    public static void Clear()
    {
        HTObject pObj = Local_pList.pHead;
        while (pObj != null) {
            objDisappear pDisappear = (objDisappear) pObj;
            pObj = pObj.next;
            RemoveFromList(pDisappear, Local_pList);
            pDisappear.dealloc(); 
        }//while 
        // Head and tail are reset explicitly after every object has been unlinked, so the list
        // reads as empty afterwards.
        Local_pList.pHead = null;
        Local_pList.pTail = null;
    }//Clear()  

    public static void RemoveAndFree(objDisappear pDisappear)
    {
        RemoveFromList(pDisappear, Local_pList);
        pDisappear.dealloc();
    }//RemoveAndFree()

    public static int Count()
    {
        int Count = 0;
        // Walks the whole list on each call, so the cost grows with the number of effects still
        // playing.
        for (HTObject pObj = Local_pList.pHead; pObj != null; pObj = pObj.next) {
            Count += 1;
        }//for (HTObject pObj = Local_pList.pHead; pObj != null; pObj = pObj.next)
        return (Count);
    }//Count() 

    public static void Pause()
    {
        HTObject pObj = Local_pList.pHead;
        while (pObj != null) {
            objDisappear pDisappear = (objDisappear) pObj;
            pObj = pObj.next;
            // Writes 1 to each layer's frame animation state; Resume writes 0.
            ht2Game.HT_SetAnimFrameActive(pDisappear.pLayer, (byte)1);
        }//while 
    }//Pause() 

    public static void Resume()
    {
        HTObject pObj = Local_pList.pHead;
        while (pObj != null) {
            objDisappear pDisappear = (objDisappear) pObj;
            pObj = pObj.next;
            ht2Game.HT_SetAnimFrameActive(pDisappear.pLayer, (byte)0);
        }//while 
    }//Resume() 

    public static void SetVisible(boolean IsVisible)
    {
        HTObject pObj = Local_pList.pHead;
        while (pObj != null) {
            objDisappear pDisappear = (objDisappear) pObj;
            pObj = pObj.next;
            if (IsVisible) {
                ht2Game.HT_SetVisible(pDisappear.pLayer, true);
            } else {
                ht2Game.HT_SetVisible(pDisappear.pLayer, false);
            }//if (IsVisible)
        }//while 
    }//SetVisible() 
}//objDisappear
