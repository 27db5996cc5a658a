/*
 * Manages numbered tiles that each own an image layer and run scale and alpha animations stepped
 * by Work. A static list tracks every tile, and all tiles draw from one 18-frame strip: frames 0
 * to 8 show numbers 1 to 9 normally, and frames 9 to 17 show them selected. Each Animate method
 * starts a library animation and sets a bit in mAnimationType. Each Work call polls the layer,
 * starts the second scale stage when the first reports 2, and clears the bit when the last stage
 * reports 2. IsStop becomes true only after every started animation has been cleared this way, so
 * callers must keep calling Work until then.
 */
package code.Objects;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Game;

import code.Definition;

public class objBlock extends HTObject {
    
    private   static HTList   Local_pList      = null;

    private   static long     Local_pFrame_Num;

    private   long            pCanvas;
    public    long            pLayer;

    public    int             mNum;
    public    byte            mMoveDownStatus;
    public    boolean         mIsSelect;

    /**
     * Frame count kept so that Work can run the second scale stage for the same length as the
     * first.
     */
    private   int             mScaleFrames;
    /**
     * Shared by the scale show and scale hide sequences: 1 means the first stage is running, 2 the
     * final stage, and 0 that none is running.
     */
    private   byte            mScaleStatus;

    /**
     * Bit set of running animations built from the kTYPE values; 0 means idle, which is what
     * IsStop tests.
     */
    private   byte            mAnimationType;
    private   byte            mAlphaStatus;

    /**
     * Each type has a distinct bit, so scale and alpha animations can run at once and be cleared
     * independently.
     */
    private   final byte kTYPE_SCALE_SHOW   = 1;
    private   final byte kTYPE_SCALE_HIDE   = 2;
    private   final byte kTYPE_ALPHA_SHOW   = 4;
    private   final byte kTYPE_ALPHA_HIDE   = 8;

    private   final byte kANIMATION_NULL    = 0;
    private   final byte kANIMATION_1       = 1;
    private   final byte kANIMATION_2       = 2;

    public objBlock()
    {
    }//objBlock()

    public static void Init_Resources(long pTexture)
    {
        // Nine 108 by 90 rectangles per column, stepping 92 pixels down from y 82 to 818. The
        // column at x 770 gives frames 0 to 8, and the column at x 880 gives frames 9 to 17.
        float[] rect_Num = {770, 82, 108, 90,     770, 174, 108, 90,    770, 266, 108, 90,    770, 358, 108, 90,   770, 450, 108, 90,   770, 542, 108, 90,
                            770, 634, 108, 90,    770, 726, 108, 90,    770, 818, 108, 90,    880,  82, 108, 90,   880, 174, 108, 90,   880, 266, 108, 90,
                            880, 358, 108, 90,    880, 450, 108, 90,    880, 542,  108, 90,   880, 634, 108, 90,   880, 726, 108, 90,   880, 818, 108, 90};
        Local_pFrame_Num = ht2Game.HT_CreateFrame3(pTexture, rect_Num, 18);
 
        Local_pList      = new HTList();
    }//Init_Resources()

    public static void Free_Resources()
    {
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Num);
        Local_pFrame_Num = -1;

        Local_pList = null;
    }//Free_Resources()

    @Override
    public void dealloc()
    {
        // Frees the layer from the canvas stored by Add.
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer); 
    }//dealloc()

    public static objBlock Add(long Canvas, int x, int y, int Num)
    {
        objBlock pBlock = new objBlock();
        pBlock.pCanvas   = Canvas;
        pBlock.mNum      = Num;

        pBlock.mMoveDownStatus = 0;

        pBlock.pLayer    = ht2Game.HT_CreateImageLayer(Canvas, x, y, 108, 90, Local_pFrame_Num, (byte)1);
        // Number n shows frame n - 1, e.g. 4 shows frame 3. Num must lie in 1 to 9 for both this
        // frame and the selected frame to exist.
        ht2Game.HT_SetCurrentFrame(pBlock.pLayer, (pBlock.mNum - 1));
        pBlock.SetSelect(false);
        HTObject.AddToList(pBlock, Local_pList);

        return (pBlock);
    }//Add() 

    public static void RemoveAndFree(objBlock pBlock)
    {
        HTObject.RemoveFromList(pBlock, Local_pList);
        pBlock.dealloc();
    }//RemoveAndFree() 

    public static void Clear()
    {
        HTObject.Clear(Local_pList);
    }//Clear()

    public static HTObject GetHead()
    {
        return (Local_pList.pHead);
    }//GetHead()

    public static HTObject GetTail()
    {
        return (Local_pList.pTail);
    }//GetTail() 

    public static void SetMoveXY(float x, float y)
    {
        HTObject pObj = Local_pList.pHead;
        while (pObj != null) {
            objBlock pBlock = (objBlock) pObj;
            pObj = pObj.next;
            ht2Game.HT_SetMoveXY(pBlock.pLayer, x, y);
        }//while 
    }//SetMoveXY() 

    public void SetSelect(boolean IsSelect)
    {
        mIsSelect = IsSelect;
        if (mIsSelect) {
            // Selected tiles use the second column: for mNum 4 the frame is 3 + 9 = 12.
            ht2Game.HT_SetCurrentFrame(pLayer, ((mNum - 1) + 9));
        } else {
            ht2Game.HT_SetCurrentFrame(pLayer, (mNum - 1));
        }
    }//SetSelect()

    ////public 
    // 動畫: 出現 (縮放) 
    public void AnimateScaleShow(int frame, int delayFrame)
    {
        // Starting at scale 0 keeps the tile invisible until the animation begins after
        // delayFrame. It overshoots to 1.1, and Work then settles it at 1.0.
        ht2Game.HT_SetScale(pLayer, 0.f, 0.f);
        ht2Game.HT_AnimateScale(pLayer, 0.f, 0.f, 1.1f, 1.1f, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        mScaleFrames = frame;
        mScaleStatus = kANIMATION_1;
        mAnimationType |= kTYPE_SCALE_SHOW;
    }//AnimateScaleShow()

    // 動畫: 消失 1 (縮放) 
    public void AnimateScaleHide1(int frame, int delayFrame)
    {
        // Starts from the current scale, so a tile that is mid-animation swells to 1.1 from where
        // it is; Work then shrinks it to 0.
        ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer), 1.1f, 1.1f, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        mScaleFrames = frame;
        mScaleStatus = kANIMATION_1;
        mAnimationType |= kTYPE_SCALE_HIDE;
    }//AnimateScaleHide1()

    // 動畫: 消失 2 (縮放) 
    public void AnimateScaleHide2(int frame, int delayFrame)
    {
        ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer),  0.f, 0.f, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        mScaleFrames = frame;
        // Status 2 skips the swell, so Work only waits for the shrink to 0 and then clears the
        // flag.
        mScaleStatus = kANIMATION_2;
        mAnimationType |= kTYPE_SCALE_HIDE;
    }//AnimateScaleHide2()

    // 動畫: 出現 (透明) 
    public void AnimateAlphaShow(int frame, int delayFrame)
    {
        ht2Game.HT_SetVisible(pLayer, true);
        // Set to alpha 0 before fading in, so the now-visible layer shows nothing until the delay
        // ends.
        ht2Game.HT_SetAlpha(pLayer, 0.f);
        ht2Game.HT_AnimateAlpha(pLayer, 0.f, 1.f, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        mAlphaStatus = kANIMATION_1;
        mAnimationType |= kTYPE_ALPHA_SHOW;
    }//AnimateAlphaShow()

    // 動畫: 消失 (透明)   
    public void AnimateAlphaHide(int frame, int delayFrame)
    {
        ht2Game.HT_AnimateAlpha(pLayer, 1.f, 0.f, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        // Alpha animations have one stage, so status 1 is also the last stage.
        mAlphaStatus = kANIMATION_1;
        mAnimationType |= kTYPE_ALPHA_HIDE;
    }//AnimateAlphaHide()

    public void Work()
    {
        // 縮放: 出現  
        if ((mAnimationType & kTYPE_SCALE_SHOW) == kTYPE_SCALE_SHOW) {
            switch (mScaleStatus) {
                case kANIMATION_1:
                    // The code treats 2 as a finished scale animation. E.g. AnimateScaleShow(10,
                    // 5) grows 0 to 1.1 over 10 frames after 5, then this settles 1.1 to 1.0 over
                    // 10 frames after a delay of 1.
                    if (ht2Game.HT_GetAnimScaleActive(pLayer) == 2) {
                        ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer), 1.f, 1.f, mScaleFrames, Definition.kANIMATION_SPEED_1, 1);
                        mScaleStatus = kANIMATION_2;
                    }//if (ht2Game.HT_GetAnimScaleActive(pLayer) == 2)
                    break;

                case kANIMATION_2:
                    if (ht2Game.HT_GetAnimScaleActive(pLayer) == 2) {
                        mScaleStatus = kANIMATION_NULL;
                        // Clearing only this bit leaves any alpha animation still tracked.
                        mAnimationType &= ~kTYPE_SCALE_SHOW;
                    }//if (ht2Game.HT_GetAnimScaleActive(pLayer) == 2)
                    break;
                default:
                    break;
            }//switch (mScaleStatus)
        }//if ((mAnimationType & kTYPE_SCALE_SHOW) == kTYPE_SCALE_SHOW)

        // 縮放: 消失 
        if ((mAnimationType & kTYPE_SCALE_HIDE) == kTYPE_SCALE_HIDE) {
            // Hide1 arrives here with status 1 and takes both stages; Hide2 arrives with status 2
            // and goes straight to clearing the flag.
            switch (mScaleStatus) {
                case kANIMATION_1:
                    if (ht2Game.HT_GetAnimScaleActive(pLayer) == 2) {
                        // The second hide stage reuses mScaleFrames and shrinks from the 1.1 swell
                        // to 0.
                        ht2Game.HT_AnimateScale(pLayer, ht2Game.HT_GetScaleX(pLayer), ht2Game.HT_GetScaleY(pLayer), 0.f, 0.f, mScaleFrames, Definition.kANIMATION_SPEED_1, 1);
                        mScaleStatus = kANIMATION_2;
                    }//if (ht2Game.HT_GetAnimScaleActive(pLayer) == 2) 
                    break;

                case kANIMATION_2:
                    if (ht2Game.HT_GetAnimScaleActive(pLayer) == 2) {
                        mScaleStatus = kANIMATION_NULL;
                        mAnimationType &= ~kTYPE_SCALE_HIDE;
                    }//if (ht2Game.HT_GetAnimScaleActive(pLayer) == 2)
                    break;
                default:
                    break;
            }//switch(mScaleStatus)
        }//if ((mAnimationType & kTYPE_SCALE_HIDE) == kTYPE_SCALE_HIDE) 

        // 透明: 出現   
        if ((mAnimationType & kTYPE_ALPHA_SHOW) == kTYPE_ALPHA_SHOW) {
            switch (mAlphaStatus) {
                case kANIMATION_1:
                    // A single-stage fade only needs its finish detected before its bit is
                    // cleared.
                    if (ht2Game.HT_GetAnimAlphaActive(pLayer) == 2) {
                        mAlphaStatus = kANIMATION_NULL;
                        mAnimationType &= ~kTYPE_ALPHA_SHOW;
                    }//if (ht2Game.HT_GetAnimAlphaActive(pLayer) == 2)
                    break;
                default:
                    break;
            }//switch (mAlphaStatus)
        }//if ((mAnimationType & kTYPE_ALPHA_SHOW) == kTYPE_ALPHA_SHOW) 

        // 透明: 消失 
        if ((mAnimationType & kTYPE_ALPHA_HIDE) == kTYPE_ALPHA_HIDE) {
            switch (mAlphaStatus) {
                case kANIMATION_1:
                    if (ht2Game.HT_GetAnimAlphaActive(pLayer) == 2) {
                        mAlphaStatus = kANIMATION_NULL;
                        mAnimationType &= ~kTYPE_ALPHA_HIDE;
                    }//if (ht2Game.HT_GetAnimAlphaActive(pLayer) == 2) 
                    break;
                default:
                    break;
            }//switch(mAlphaStatus)
        }//if ((mAnimationType & kTYPE_ALPHA_HIDE) == kTYPE_ALPHA_HIDE) 
    }//Work() 

    public boolean IsStop()
    {
        // kANIMATION_NULL is 0, so any flag still set keeps this false.
        return (mAnimationType == kANIMATION_NULL);
    }//IsStop() 

    public void Pause()
    {
        // Writes 1 to the scale, alpha and move animation states of this tile's layer; Resume
        // writes 0 to the same three.
        ht2Game.HT_SetAnimScaleActive(pLayer, (byte)1);
        ht2Game.HT_SetAnimAlphaActive(pLayer, (byte)1);
        ht2Game.HT_SetAnimMoveActive(pLayer, (byte)1);
    }//Pause()

    public void Resume()
    {
        ht2Game.HT_SetAnimScaleActive(pLayer, (byte)0);
        ht2Game.HT_SetAnimAlphaActive(pLayer, (byte)0);
        ht2Game.HT_SetAnimMoveActive(pLayer, (byte)0);
    }//Resume() 
}//objBlock
