/*
 * Drives short-lived white circle layers through a three-stage animation and frees each one when
 * it ends. Add creates the circle, starts a move 100 units down along with a scale from 0 to 2,
 * and sets stage 1. Work must be called repeatedly: each call checks every entry and moves it to
 * its next stage only when both its move and scale animations report 2. Stage 1 shrinks the scale
 * back to 1, stage 2 moves the circle to the target given to Add, and stage 3 unlinks and frees
 * it. Pause and Resume write 1 and 0 into both animation states of every entry.
 */
package code.Objects;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

import code.Definition;

public class objTime extends HTObject
{
    /**
     * Null until Init_Resources and again after Free_Resources; every other static method here
     * reads it.
     */
    private static HTList Local_pList = null;

    private long pCanvas;
    public long pLayer;

    //////////////////////////////////////////////////////////////////
    private static final byte kANIMATION_NULL = 0;
    private static final byte kANIMATION_1 = 1;
    private static final byte kANIMATION_2 = 2;
    private static final byte kANIMATION_3 = 3;

    /**
     * Add sets this to kANIMATION_1; Work's switch has no case for kANIMATION_NULL, so an entry
     * left in that stage is never advanced.
     */
    private byte mStatus = kANIMATION_NULL;
    /**
     * Target position kept from Add and used only when stage 2 of Work starts the final move.
     */
    private float mMoveToX, mMoveToY;

    //////////////////////////////////////////////////////////////////
    public static void Init_Resources(long pTexture)
    {
        Local_pList = new HTList();
    }
    public static void Free_Resources()
    {
        Local_pList = null;
    }
    @Override
    public void dealloc()
    {
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer);
    }
    //////////////////////////////////////////////////////////////////
    public static objTime Add(long Canvas, float x, float y, float MoveToX, float MoveToY)
    {
    objTime pTime = new objTime();

        pTime.pCanvas = Canvas;
        pTime.mMoveToX = MoveToX;
        pTime.mMoveToY = MoveToY;
        pTime.pLayer = ht2Game.HT_CreateShapeCircleLayer(Canvas, x, y, 12, (byte)1);
        ht2Game.HT_SetRGB(pTime.pLayer, (byte)255, (byte)255, (byte)255);
        /////////////////////////////////////////////////////////////////////////////
        ht2Game.HT_AnimateMoveTo(pTime.pLayer, x, y + 100.0f, 8, Definition.kANIMATION_SPEED_1, 0);
        // Both animations start together with argument 8, and Work waits for both before the next
        // stage; for example, Add at (40, 60) moves the circle toward (40, 160) while its scale
        // grows from 0 to 2.
        ht2Game.HT_AnimateScale(pTime.pLayer, 0.0f, 0.0f, 2.0f, 2.0f, 8, Definition.kANIMATION_SPEED_1, 0);

        pTime.mStatus = kANIMATION_1;

        AddToList(pTime, Local_pList);
        
    return pTime;
    }
    public static void RemoveAndFree(objTime pTime)
    {
        // Work calls this for entries that finished stage 3, but any caller can remove an entry at
        // any stage this way.
        RemoveFromList(pTime, Local_pList);
        pTime.dealloc();
    }
    public static void Clear()
    {
        HTObject.Clear(Local_pList);
    }
    // Advances each entry once both its move and scale animations report state 2;
    // returns how many entries finished and were freed.
    public static int Work()
    {
    int Count = 0;

    HTObject pObj = Local_pList.pHead;
        while(pObj!=null) {
            objTime pTime = (objTime)pObj;
            // Taking next before the switch keeps the walk going when stage 3 frees the current
            // entry.
            pObj = pObj.next;
            switch(pTime.mStatus)
            {
                case kANIMATION_1:
                {                  
                    if(ht2Game.HT_GetAnimMoveActive(pTime.pLayer) == 2)
                    {
                        // The shrink starts from the scale read back from the layer, so it
                        // continues from whatever scale stage 1 left.
                        if(ht2Game.HT_GetAnimScaleActive(pTime.pLayer) == 2)
                        {
                            /////////////////////////////////////////
                            ht2Game.HT_AnimateScale(pTime.pLayer, 
                                ht2Game.HT_GetScaleX(pTime.pLayer),//sx
                                ht2Game.HT_GetScaleY(pTime.pLayer),//sy
                                1.0f, 1.0f,//lx,ly
                                3, Definition.kANIMATION_SPEED_1, 
                                0);
                            /////////////////////////////////////////
                            pTime.mStatus = kANIMATION_2;
                        }
                    }
                    break;
                }
                case kANIMATION_2:
                {
                    if(ht2Game.HT_GetAnimMoveActive(pTime.pLayer) == 2)
                    {
                        if(ht2Game.HT_GetAnimScaleActive(pTime.pLayer) == 2)
                        {
                            //////////////////////////////////////////////
                            ht2Game.HT_AnimateMoveTo(pTime.pLayer, 
                                pTime.mMoveToX, pTime.mMoveToY, 
                                8, Definition.kANIMATION_SPEED_1, 
                                0);
                            //////////////////////////////////////////////
                            pTime.mStatus = kANIMATION_3;
                        }
                    }
                    break;
                }
                case kANIMATION_3:
                {
                    if(ht2Game.HT_GetAnimMoveActive(pTime.pLayer) == 2)
                    {
                        if(ht2Game.HT_GetAnimScaleActive(pTime.pLayer) == 2)
                        {
                            /////////////////////////////////////////////
                            RemoveAndFree(pTime);//Free time
                            /////////////////////////////////////////////
                            Count ++;
                        }
                    }
                    break;
                }
            }
        }
        // Zero when no entry finished stage 3 during this call.
        return Count;
    }
    public static HTObject GetHead()
    {
        return Local_pList.pHead;
    }
    public static void Pause()
    {
    HTObject pObj = Local_pList.pHead;
        while(pObj!=null) {
            objTime pTime = (objTime)pObj;
            pObj = pObj.next;
            ht2Game.HT_SetAnimMoveActive(pTime.pLayer, (byte)1);
            ht2Game.HT_SetAnimScaleActive(pTime.pLayer, (byte)1);
        }
    }
    public static void Resume()
    {
    HTObject pObj = Local_pList.pHead;
        while(pObj!=null) {
            objTime pTime = (objTime)pObj;
            pObj = pObj.next;
            ht2Game.HT_SetAnimMoveActive(pTime.pLayer, (byte)0);
            ht2Game.HT_SetAnimScaleActive(pTime.pLayer, (byte)0);
        }
    }
    public static void SetVisible(boolean IsVisible)
    {
    HTObject pObj = Local_pList.pHead;
        while(pObj!=null) {
            objTime pTime = (objTime)pObj;
            pObj = pObj.next;
            if(IsVisible) ht2Game.HT_SetVisible(pTime.pLayer, true);
            else ht2Game.HT_SetVisible(pTime.pLayer, false);
        }
    }
    //////////////////////////////////////////////////////////////////
}
