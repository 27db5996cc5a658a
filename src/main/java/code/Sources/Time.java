/*
 * Shows a time label next to a progress bar whose front part narrows as a countdown runs. Reset
 * sets the full and current times, Countdown removes one unit per call and AddTime puts units
 * back. Each of these cuts the front bar through __SetClipRight to the share of current over full
 * time. AnimateAlphaShow and AnimateAlphaHide fade all three layers together, and repeated Work
 * calls clear the animation bit once the label's fade state reads 2, which IsStop then reports.
 * Init_Resources must run before the constructor uses the frames.
 */
package code.Sources;

import HuiTwo2D.ht2Game;

import code.Definition;

public class Time {
    private static long Local_pFrame_Time;
    private static long Local_pFrame_Progress_Back;
    private static long Local_pFrame_Progress_Front;

    public static void Init_Resources(long pTexture) {
        Local_pFrame_Time = ht2Game.HT_CreateFrame3(pTexture,new float[]{480,198,124,38},1);
        Local_pFrame_Progress_Back = ht2Game.HT_CreateFrame3(pTexture,new float[]{288,238,194,48},1);
        Local_pFrame_Progress_Front = ht2Game.HT_CreateFrame3(pTexture,new float[]{484,238,194,48},1);
    }

    public static void Free_Resources() {
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Time);
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Progress_Back);
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Progress_Front);

        Local_pFrame_Time           = -1;
        Local_pFrame_Progress_Back  = -1;
        Local_pFrame_Progress_Front = -1;
    }

    private long pCanvas;
    private long pLayer_Time;
    public long pLayer_Progress_Back;
    private long pLayer_Progress_Front;
    private int mX;
    private int mY;
    /**
     * Full time, used as the divisor for the bar share. Reset must run before Countdown or AddTime
     * so that this divisor is set.
     */
    private int mWaitTime;
    /**
     * Remaining time. AddTime caps it at mWaitTime.
     */
    private int mCurrentTime;

    private final byte kTYPE_ALPHA_SHOW = 1;
    private final byte kTYPE_ALPHA_HIDE = 2;

    /**
     * Holds kANIMATION_1 while a fade is pending and kANIMATION_NULL once Work has seen the fade
     * finish.
     */
    private byte mAlphaStatus;
    /**
     * This is a bit set: kTYPE_ALPHA_SHOW is set by AnimateAlphaShow and kTYPE_ALPHA_HIDE by
     * AnimateAlphaHide. Each replaces the other, as both run the label's one alpha animation. Work
     * clears the bit when that animation reads 2.
     */
    private byte mAnimationType;
    private final byte kANIMATION_NULL = 0;
    private final byte kANIMATION_1    = 1;

    public Time(long Canvas, int x, int y) {
        pCanvas = Canvas;
        // For any Language other than 0 the label moves 20 pixels right. The bar position does not
        // depend on language.
        if (Definition.Language == 0)
            pLayer_Time = ht2Game.HT_CreateImageLayer(pCanvas, x, y, 124,38, Local_pFrame_Time, (byte) 1);
        else {
            pLayer_Time = ht2Game.HT_CreateImageLayer(pCanvas, x+20, y, 124,38, Local_pFrame_Time, (byte) 1);
        }
        pLayer_Progress_Back = ht2Game.HT_CreateImageLayer(pCanvas, x+165, y-5, 194, 48, Local_pFrame_Progress_Back, (byte) 1);
        // The front bar sits one pixel above the back bar. The x + 165 and y - 6 that Reset,
        // Countdown and AddTime pass to __SetClipRight repeat this position and must change with
        // it.
        pLayer_Progress_Front = ht2Game.HT_CreateImageLayer(pCanvas, x+165, y-6, 194, 48, Local_pFrame_Progress_Front, (byte) 1);
        mX = x;
        mY = y;
	}
	
	public void dealloc() {
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer_Time);
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer_Progress_Back);
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer_Progress_Front);
    }

    public void AnimateAlphaShow(int frame, int delayFrame) {
        ht2Game.HT_SetVisible(pLayer_Time, true);
        ht2Game.HT_SetVisible(pLayer_Progress_Back, true);
        ht2Game.HT_SetVisible(pLayer_Progress_Front, true);

        ht2Game.HT_SetAlpha(pLayer_Time, 0);
        ht2Game.HT_SetAlpha(pLayer_Progress_Back, 0);
        ht2Game.HT_SetAlpha(pLayer_Progress_Front, 0);

        ht2Game.HT_AnimateAlpha(pLayer_Time, 0, 1, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        ht2Game.HT_AnimateAlpha(pLayer_Progress_Back, 0, 1, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        ht2Game.HT_AnimateAlpha(pLayer_Progress_Front, 0, 1, frame, Definition.kANIMATION_SPEED_1, delayFrame);

        mAlphaStatus = kANIMATION_1;
        mAnimationType = kTYPE_ALPHA_SHOW;
    }

    public void AnimateAlphaHide(int frame, int delayFrame) {
        // The fade-out always starts from alpha 1, whatever the current alpha is. It leaves the
        // layers visible at alpha 0.
        ht2Game.HT_AnimateAlpha(pLayer_Time, 1, 0, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        ht2Game.HT_AnimateAlpha(pLayer_Progress_Back, 1, 0, frame, Definition.kANIMATION_SPEED_1, delayFrame);
        ht2Game.HT_AnimateAlpha(pLayer_Progress_Front, 1, 0, frame, Definition.kANIMATION_SPEED_1, delayFrame);

        mAlphaStatus = kANIMATION_1;
        mAnimationType = kTYPE_ALPHA_HIDE;
    }

    public void Reset(int WaitTime, int CurrentTime) {
        mWaitTime = WaitTime;
        mCurrentTime = CurrentTime;
        // Example: WaitTime 100 with CurrentTime 50 gives 0.5, so the front bar is cut to 98
        // pixels, as traced at __SetClipRight.
        float Percentage = (mCurrentTime * 1.0f / mWaitTime);
        __SetClipRight(pLayer_Progress_Front, mX + 165, mY - 6, 194, Percentage);
    }

    public boolean Countdown() {
        // At 0 it returns true without redrawing. The call that reaches 0 still returns false, so
        // CurrentTime 2 gives false, false, then true.
        if(mCurrentTime <= 0) {
            return true;
        } else {
            mCurrentTime--;
            float Percentage = (mCurrentTime * 1.0f / mWaitTime);
            __SetClipRight(pLayer_Progress_Front, mX + 165, mY - 6, 194, Percentage);
            return false;
        }
    }
    public void AddTime(int add) {
        mCurrentTime += add;
        // Example: full time 100, current 90, add 20 gives 110, which is capped to 100, so the bar
        // shows all 194 pixels.
        if(mCurrentTime > mWaitTime)
            mCurrentTime = mWaitTime;
        float Percentage = (mCurrentTime * 1.0f / mWaitTime);
        __SetClipRight(pLayer_Progress_Front, mX + 165, mY - 6, 194, Percentage);
    }

    public void Work() {
        // Both branches test only the label's alpha state, because the three layers share frame
        // count, speed and delay. Each animate call stores a single type, so at most one branch
        // acts per call.
        if((mAnimationType & kTYPE_ALPHA_SHOW) == kTYPE_ALPHA_SHOW){
            switch (mAlphaStatus) {
                case kANIMATION_1: {
                    if(ht2Game.HT_GetAnimAlphaActive(pLayer_Time) == 2){
                        mAlphaStatus = kANIMATION_NULL;
                        mAnimationType &= (~kTYPE_ALPHA_SHOW);
                    }
                } break;
            }
        }

        if((mAnimationType & kTYPE_ALPHA_HIDE) == kTYPE_ALPHA_HIDE){
            switch (mAlphaStatus) {
                case kANIMATION_1: {
                    if(ht2Game.HT_GetAnimAlphaActive(pLayer_Time) == 2){
                        mAlphaStatus = kANIMATION_NULL;
                        mAnimationType &= (~kTYPE_ALPHA_HIDE);
                    }
                } break;
            }
        }
    }

    public boolean IsStop() {
        // kANIMATION_NULL is 0, meaning no type bit is left. Before any fade the field is 0, so
        // this returns true.
        return (mAnimationType == kANIMATION_NULL);
    }

    // Shrinks the layer to the given share of its width, keeping it centred on x
    private void __SetClipRight(long pLayer, float x, float y, int width, float Percentage) {
        // Example: width 194 at 0.5 rounds to 97 and is made even as 98. OffsetX is then (194 -
        // 98) * 0.5 = 48, so the layer moves to x - 48.
        int curWidth = Math.round(width*Percentage);
        // Odd widths go up by one so that OffsetX, half the removed width, is a whole number.
        if(curWidth % 2 != 0)
            curWidth++;

        ht2Game.HT_SetFrameClipRight(pLayer, curWidth);
        ht2Game.HT_SetWidth(pLayer, curWidth);

        float OffsetX = (width - curWidth) * 0.5f;
        ht2Game.HT_SetPosition(pLayer, x-OffsetX, y);
    }
}
