/*
 * Plays a "Ready" then "GO" intro over a dimmed screen, as a state machine that moves one step per
 * Work call. The static Init_Resources cuts both image frames from a shared texture and must run
 * before any constructor, since the constructor builds its image layers from those frames. The
 * constructor also makes a full-screen black shape layer. Start resets the layers and enters the
 * first state. Each later state waits for a scale or alpha animation state of a layer to read 2,
 * and sometimes for mWaitTime to count down, before it launches the next animation; IsEnd turns
 * true once the dim layer has faded out.
 */
package code.Sources;

import HuiTwo2D.ht2Game;

import Sources.Sound;

import code.Definition;

public class ReadyGo {
    /**
     * Frame handles shared by every instance. Free_Resources sets them to -1 after freeing, and a
     * constructor run after that passes -1 as the frame.
     */
    private static long Local_pFrame_Ready;
    private static long Local_pFrame_GO;

	public static void Init_Resources(long pTexture) {
        // The last two values match the layer sizes used in the constructor: 286 by 90 for Ready
        // and 130 by 82 for GO. Change them together.
        Local_pFrame_Ready = ht2Game.HT_CreateFrame3(pTexture,new float[]{660,68,286,90},1);
        Local_pFrame_GO    = ht2Game.HT_CreateFrame3(pTexture,new float[]{660,160,130,82},1);
	}
	
	public static void Free_Resources() {
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_Ready);
        ht2Game.HT_RemoveAndFreeFrame(Local_pFrame_GO);

        Local_pFrame_Ready    = -1;
        Local_pFrame_GO       = -1;
	}

    private long pCanvas;
    private long pLayer_Shape_Black;
    private long pLayer_Ready;
    private long pLayer_GO;
    /**
     * Current step, one of the kSTATUS constants. kSTATUS_NULL means idle, and it is also what
     * IsEnd reports as finished.
     */
    private byte mStatus;
    /**
     * Number of Work calls a waiting state still skips. It is decremented once per call, and the
     * state acts when it reaches 0 or below.
     */
    private int mWaitTime;

    private final byte kSTATUS_NULL = 0;
    private final byte kSTATUS_START = 1;
    private final byte kSTATUS_SHOW_READY1 = 2;
    private final byte kSTATUS_SHOW_READY2 = 3;
    private final byte kSTATUS_SHOW_READY3 = 4;
    private final byte kSTATUS_SHOW_GO1    = 6;
    private final byte kSTATUS_SHOW_GO2    = 7;
    private final byte kSTATUS_SHOW_GO3    = 8;
    private final byte kSTATUS_SHOW_GO4    = 9;
    private final byte kSTATUS_END         = 10;

	public ReadyGo(long Canvas, int x, int y) {
        pCanvas = Canvas;
        // The dim layer spans the whole screen from x, y and starts at alpha 0.7. Start resets it
        // to 0 and fades it in.
        pLayer_Shape_Black = ht2Game.HT_CreateShapeLayer(Canvas, x, y, ht2Game.HT_ScreenWidth(), ht2Game.HT_ScreenHeight(), (byte) 0, (byte) 1);
        ht2Game.HT_SetAlpha(pLayer_Shape_Black, 0.7f);

        pLayer_Ready = ht2Game.HT_CreateImageLayer(Canvas, x, y, 286, 90, Local_pFrame_Ready, (byte) 1);
        pLayer_GO = ht2Game.HT_CreateImageLayer(Canvas, x, y, 130, 82, Local_pFrame_GO, (byte) 1);

        // No sequence runs until Start, so after construction Work does nothing and IsEnd returns
        // true.
        mStatus = kSTATUS_NULL;
	}
	
	/**
	 * Frees only the three layers. The static frames remain until Free_Resources.
	 */
	public void dealloc() {
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer_Shape_Black);
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer_Ready);
        ht2Game.HT_RemoveAndFreeLayer(pCanvas, pLayer_GO);
	}

    /**
     * Forces the move, alpha and scale animation states of the layers to 2 and hides them. mStatus
     * is left unchanged, so mid-sequence IsEnd stays false and later Work calls resume from the
     * current state.
     */
    public void Hide() {
        ht2Game.HT_SetAnimAlphaActive(pLayer_Shape_Black, (byte) 2);

        ht2Game.HT_SetAnimMoveActive(pLayer_Ready, (byte) 2);
        ht2Game.HT_SetAnimAlphaActive(pLayer_Ready, (byte) 2);
        ht2Game.HT_SetAnimScaleActive(pLayer_Ready, (byte) 2);

        ht2Game.HT_SetAnimMoveActive(pLayer_GO, (byte) 2);
        ht2Game.HT_SetAnimAlphaActive(pLayer_GO, (byte) 2);
        ht2Game.HT_SetAnimScaleActive(pLayer_GO, (byte) 2);

        SetVisible(false);
    }

    public void Start() {
        ht2Game.HT_SetVisible(pLayer_Shape_Black, true);
        ht2Game.HT_SetAlpha(pLayer_Shape_Black, 0.0f);
        // Fades the dim layer from 0 to 0.5. kSTATUS_START waits for this fade's alpha state to
        // read 2.
        ht2Game.HT_AnimateAlpha(pLayer_Shape_Black, 0.0f, 0.5f, 3, Definition.kANIMATION_SPEED_1, 0);

        ht2Game.HT_SetAnimMoveActive(pLayer_Ready, (byte) 2);
        ht2Game.HT_SetAnimAlphaActive(pLayer_Ready, (byte) 2);
        ht2Game.HT_SetAnimScaleActive(pLayer_Ready, (byte) 2);

        ht2Game.HT_SetAnimMoveActive(pLayer_GO, (byte) 2);
        ht2Game.HT_SetAnimAlphaActive(pLayer_GO, (byte) 2);
        ht2Game.HT_SetAnimScaleActive(pLayer_GO, (byte) 2);

        ht2Game.HT_SetVisible(pLayer_Ready, false);
        ht2Game.HT_SetVisible(pLayer_GO, false);

        // With 10, kSTATUS_START decrements on ten Work calls once the fade state reads 2, then
        // shows Ready on the eleventh.
        mWaitTime = 10;
        mStatus = kSTATUS_START;
    }

    public void Work() {
        // States without a case, including kSTATUS_NULL, match nothing, so Work does nothing in
        // them.
        switch(mStatus) {
            case kSTATUS_START: {
                if(ht2Game.HT_GetAnimAlphaActive(pLayer_Shape_Black) == 2){
                    if(mWaitTime <= 0){
                        ht2Game.HT_SetVisible(pLayer_Ready, true);
                        // Ready grows from scale 0 to 1.5, an overshoot that kSTATUS_SHOW_READY1
                        // then pulls back to 1.
                        ht2Game.HT_SetScale(pLayer_Ready, 0, 0);
                        ht2Game.HT_SetAlpha(pLayer_Ready, 1);
                        ht2Game.HT_AnimateScale(pLayer_Ready, 0, 0, 1.5f, 1.5f, 5, Definition.kANIMATION_SPEED_1, 0);

                        Sound.Play(Definition.pSoundCountdown1, false);

                        mStatus = kSTATUS_SHOW_READY1;
                    } else {
                        mWaitTime--;
                    }
                }
            } break;

            case kSTATUS_SHOW_READY1: {
                if(ht2Game.HT_GetAnimScaleActive(pLayer_Ready) == 2){
                    // The shrink starts from the scale read back from the layer, not from a fixed
                    // 1.5.
                    ht2Game.HT_AnimateScale(pLayer_Ready,
                            ht2Game.HT_GetScaleX(pLayer_Ready), ht2Game.HT_GetScaleY(pLayer_Ready),
                            1, 1, 5, Definition.kANIMATION_SPEED_1, 0);
                    // Holds Ready at scale 1 for 20 more Work calls, counted only after the
                    // shrink's scale state reads 2.
                    mWaitTime = 20;
                    mStatus = kSTATUS_SHOW_READY2;
                }
            } break;

            case kSTATUS_SHOW_READY2: {
                if(ht2Game.HT_GetAnimScaleActive(pLayer_Ready) == 2){
                    if(mWaitTime <= 0){
                        ht2Game.HT_AnimateScale(pLayer_Ready,
                                ht2Game.HT_GetScaleX(pLayer_Ready), ht2Game.HT_GetScaleY(pLayer_Ready),
                                1.5f, 1.5f, 5, Definition.kANIMATION_SPEED_1, 0);
                        // The scale-up to 1.5 and the fade to 0 share length and speed, so
                        // kSTATUS_SHOW_READY3 checks only the scale state.
                        ht2Game.HT_AnimateAlpha(pLayer_Ready, 1, 0, 5, Definition.kANIMATION_SPEED_1, 0);

                        mStatus = kSTATUS_SHOW_READY3;
                    } else {
                        mWaitTime--;
                    }
                }
            } break;

            case kSTATUS_SHOW_READY3: {
                if(ht2Game.HT_GetAnimScaleActive(pLayer_Ready) == 2){
                    ht2Game.HT_SetVisible(pLayer_Ready, false);
                    // GO appears after 20 more calls. kSTATUS_SHOW_GO1 counts these without
                    // checking any animation, because Ready is already hidden.
                    mWaitTime = 20;
                    mStatus = kSTATUS_SHOW_GO1;
                }
            } break;

            case kSTATUS_SHOW_GO1: {
                if(mWaitTime <= 0){
                    ht2Game.HT_SetVisible(pLayer_GO, true);
                    ht2Game.HT_SetScale(pLayer_GO, 0, 0);
                    ht2Game.HT_SetAlpha(pLayer_GO, 1);
                    ht2Game.HT_AnimateScale(pLayer_GO, 0, 0, 1.5f, 1.5f, 5, Definition.kANIMATION_SPEED_1, 0);

                    Sound.Play(Definition.pSoundCountdown2, false);
                    mStatus = kSTATUS_SHOW_GO2;
                } else {
                    mWaitTime--;
                }
            } break;

            case kSTATUS_SHOW_GO2: {
                if(ht2Game.HT_GetAnimScaleActive(pLayer_GO) == 2) {
                    ht2Game.HT_AnimateScale(pLayer_GO,
                            ht2Game.HT_GetScaleX(pLayer_GO), ht2Game.HT_GetScaleY(pLayer_GO),
                            1, 1, 5, Definition.kANIMATION_SPEED_1, 0);
                    mWaitTime = 20;
                    mStatus = kSTATUS_SHOW_GO3;
                }
            } break;

            case kSTATUS_SHOW_GO3: {
                if(ht2Game.HT_GetAnimScaleActive(pLayer_GO) == 2){
                    if(mWaitTime <= 0){
                        // GO leaves at scale 1.8, larger than Ready's 1.5 exit, while fading to 0
                        // over the same 5 frames.
                        ht2Game.HT_AnimateScale(pLayer_GO,
                                ht2Game.HT_GetScaleX(pLayer_GO), ht2Game.HT_GetScaleY(pLayer_GO),
                                1.8f, 1.8f, 5, Definition.kANIMATION_SPEED_1, 0);
                        ht2Game.HT_AnimateAlpha(pLayer_GO, 1, 0, 5, Definition.kANIMATION_SPEED_1, 0);
                        mStatus = kSTATUS_SHOW_GO4;
                    } else {
                        mWaitTime--;
                    }
                }
            } break;

            case kSTATUS_SHOW_GO4: {
                if(ht2Game.HT_GetAnimScaleActive(pLayer_GO) == 2) {
                    ht2Game.HT_SetVisible(pLayer_GO, false);
                    // The dim layer fades from whatever alpha it holds now. Its last argument is
                    // 1, where every other call here passes 0.
                    ht2Game.HT_AnimateAlpha(pLayer_Shape_Black, ht2Game.HT_GetAlpha(pLayer_Shape_Black), 0, 5, Definition.kANIMATION_SPEED_1, 1);
                    mStatus = kSTATUS_END;
                }
            } break;

            case kSTATUS_END: {
                // The dim layer is hidden and mStatus returns to null only after this fade's alpha
                // state reads 2, so IsEnd also waits for the fade.
                if(ht2Game.HT_GetAnimAlphaActive(pLayer_Shape_Black) == 2) {
                    ht2Game.HT_SetVisible(pLayer_Shape_Black, false);
                    mStatus = kSTATUS_NULL;
                }
            } break;
        }
    }

    public boolean IsEnd() {
        return (mStatus == kSTATUS_NULL);
    }

    /**
     * Sets visibility directly and touches neither the animations nor mStatus.
     */
    public void SetVisible(boolean IsVisible) {
        ht2Game.HT_SetVisible(pLayer_Shape_Black, IsVisible);
        ht2Game.HT_SetVisible(pLayer_Ready, IsVisible);
        ht2Game.HT_SetVisible(pLayer_GO, IsVisible);
    }
}
