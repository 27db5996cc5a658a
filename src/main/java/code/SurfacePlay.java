/*
 * Runs the play screen of a number-block game as a per-frame state machine held in mMainStatus.
 * The host calls Init_Resources, then CreateScreen, then Work once per frame; touch and key
 * handlers only change the state or start animations. Each Work call advances the current state,
 * then draws the scene. Most steps come in pairs: one state starts an animation, and the next
 * state waits for it to report IsStop. Touching blocks whose numbers add up to exactly 10 removes
 * them, adds to the score and adds time. When the countdown runs out the game shows a game-over
 * dialog, and from there the player can replay or return to SurfaceTitle.
 */
package code;

import HuiTwo2D.Sources.HTObject;
import HuiTwo2D.ht2Arithmetic;
import HuiTwo2D.ht2Game;

import Sources.GameMain;
import Sources.Sound;
import Sources.SurfaceBasic;

import android.content.Context;
import android.view.KeyEvent;

import code.Advertisement.Admob_Banner;
import code.Advertisement.Admob_Interstitial;
import code.Objects.objBlock;
import code.Objects.objDisappear;
import code.Objects.objTime;
import code.Share.ShareDialog;
import code.Sources.ButtonGO;
import code.Sources.ButtonGameCenter;
import code.Sources.ButtonGoBack;
import code.Sources.ButtonHelp;
import code.Sources.ButtonPause;
import code.Sources.ButtonReset;
import code.Sources.ButtonShare;
import code.Sources.Drift;
import code.Sources.GameOverDialog;
import code.Sources.NumBlock;
import code.Sources.PauseDialog;
import code.Sources.ReadyGo;
import code.Sources.Time;
import code.System.GameCenter;
import code.System.SaveGame;

public class SurfacePlay extends SurfaceBasic {
    /**
     * State codes for mMainStatus. Work handles most of them. kMAIN_PAUSE, kMAIN_GAME_OVER,
     * kMAIN_HELP1, kMAIN_HELP2, kMAIN_PAUSE_HELP4, kMAIN_PAUSE_HELP6 and the two share states have
     * no case in Work. They sit idle until a touch or key moves them on.
     */
    private final byte kMAIN_NULL = 0;
    private final byte kMAIN_READY_GO1 = 1;
    private final byte kMAIN_READY_GO2 = 2;
    private final byte kMAIN_NORMAL = 3;
    private final byte kMAIN_PAUSE = 4;
    private final byte kMAIN_PAUSE_GOBACK1 = 5;
    private final byte kMAIN_PAUSE_GOBACK2 = 6;
    private final byte kMAIN_PAUSE_GOBACK3 = 7;
    private final byte kMAIN_PAUSE_RESET1 = 8;
    private final byte kMAIN_PAUSE_RESET2 = 9;
    private final byte kMAIN_PAUSE_RESET3 = 10;
    private final byte kMAIN_RESUME1 = 11;
    private final byte kMAIN_RESUME2 = 12;
    private final byte kMAIN_READY_OVER1 = 13;
    private final byte kMAIN_READY_OVER2 = 14;
    private final byte kMAIN_GAME_OVER = 15;
    private final byte kMAIN_OVER_GOBACK1 = 16;
    private final byte kMAIN_OVER_GOBACK2 = 17;
    private final byte kMAIN_OVER_RESET1 = 18;
    private final byte kMAIN_OVER_RESET2 = 19;
    private final byte kMAIN_OVER_RESET3 = 20;
    private final byte kMAIN_READY_HELP1 = 21;
    private final byte kMAIN_READY_HELP2 = 22;
    private final byte kMAIN_READY_HELP3 = 23;
    private final byte kMAIN_HELP1 = 24;
    private final byte kMAIN_HELP2 = 25;
    private final byte kMAIN_PAUSE_HELP1 = 26;
    private final byte kMAIN_PAUSE_HELP2 = 27;
    private final byte kMAIN_PAUSE_HELP3 = 28;
    private final byte kMAIN_PAUSE_HELP4 = 29;
    private final byte kMAIN_PAUSE_HELP5 = 30;
    private final byte kMAIN_PAUSE_HELP6 = 31;
    private final byte kMAIN_PAUSE_HELP7 = 32;
    private final byte kMAIN_PAUSE_HELP8 = 33;
    private final byte kMAIN_NEXT_SURFACE = 34;
    private final byte kMAIN_PAUSE_SHARE = 35;
    private final byte kMAIN_OVER_SHARE = 36;

    /**
     * Current state. It starts at kMAIN_NULL, and SingleControl ignores all input while it holds
     * that value.
     */
    private byte mMainStatus;
    /**
     * Canvas handles from ht2Game. Free_Resources sets them to -1 after freeing them.
     */
    private long pCanvas_Menu;
    private long pCanvas_Block;
    private long pCanvas_Drift;
    private long pCanvas_Front;
    /**
     * Frame handle with the ten digit cells that pLayer_Score draws from. It is created in
     * Init_Resources and freed in Free_Resources.
     */
    private long pFrame_Score;
    private long pLayer_Score;
    private Time pTime;
    private ButtonPause pButtonPause;
    private NumBlock pNumBlock;
    private Drift pDrift;
    private ReadyGo pReadyGo;
    /**
     * Black layer covering the full screen, drawn at alpha 0.8 behind the pause, help and tutorial
     * dialogs.
     */
    private long pLayer_Cover;
    private PauseDialog pPauseDialog;
    private GameOverDialog pGameOverDialog;
    /**
     * A second dim layer, used only behind the share dialog. It can be shown or hidden without
     * changing pLayer_Cover, which may already be up under the pause dialog.
     */
    private long pLayer_Cover_Share;
    private ShareDialog pShareDialog;

    /**
     * Score of the current round. __SetScore caps it at 9999 so it fits the four-digit score
     * layer. __Reset sets it back to 0.
     */
    private int mScore;
    /**
     * Set in __Ready_Over1 when the round's score beats the saved best. __Ready_Over2 reads it to
     * decide whether to play the new-record sound.
     */
    private boolean mIsNew;

    @Override
    public void Init_Resources(Context vContext) {
        // Work's kMAIN_NULL case waits for the entry animations that CreateScreen starts through
        // __Init.
        mMainStatus = kMAIN_NULL;

        // Canvas
        pCanvas_Menu = ht2Game.HT_CreateCanvas();
        // Canvases are created here and freed in Free_Resources. The objects built in CreateScreen
        // are attached to them.
        pCanvas_Block = ht2Game.HT_CreateCanvas();
        pCanvas_Drift = ht2Game.HT_CreateCanvas();
        pCanvas_Front = ht2Game.HT_CreateCanvas();

        // Texture
        long pTexture_01 = ht2Game.HT_GetTextureFromName("01.png");
        // Textures are looked up by file name. Each static Init_Resources below gets the texture
        // its class draws from, and the matching Free_Resources calls release them.
        long pTexture_02 = ht2Game.HT_GetTextureFromName("02.png");
        long pTexture_Share = ht2Game.HT_GetTextureFromName("Share.png");

        // Frame Score
        float rect_Score[] = {
                770 , 910 , 42 , 50 ,
                814 , 910 , 42 , 50 ,
                858 , 910 , 42 , 50 ,
                902 , 910 , 42 , 50 ,
                946 , 910 , 42 , 50 ,
                770 , 962 , 42 , 50 ,
                814 , 962 , 42 , 50 ,
                858 , 962 , 42 , 50 ,
                902 , 962 , 42 , 50 ,
                946 , 962 , 42 , 50};
        // Ten cells of 42 by 50, laid out as two rows of five at 44-unit horizontal steps. The
        // count of 10 must match the number of four-value groups in rect_Score.
        pFrame_Score = ht2Game.HT_CreateFrame3(pTexture_01 , rect_Score , 10);

        // Static
        objDisappear.Init_Resources(pTexture_02);
        // objTime and Time both use the same texture, 01.png, as objDisappear uses 02.png.
        objTime.Init_Resources(pTexture_01);
        Time.Init_Resources(pTexture_01);
        ButtonPause.Init_Resources(pTexture_01);
        NumBlock.Init_Resources(pTexture_01);
        Drift.Init_Resources(pTexture_02);
        ReadyGo.Init_Resources(pTexture_02);
        PauseDialog.Init_Resources(pTexture_02);
        GameOverDialog.Init_Resources(pTexture_02);
        ButtonHelp.Init_Resources(pTexture_01);
        ButtonGoBack.Init_Resources(pTexture_01);
        ButtonShare.Init_Resources(pTexture_01);
        ButtonGameCenter.Init_Resources(pTexture_01);
        ButtonReset.Init_Resources(pTexture_01);
        ButtonGO.Init_Resources(pTexture_01);
        ShareDialog.Init_Resources(pTexture_Share);
    }

    @Override
    public void Free_Resources() {
        // Clear
        objDisappear.Clear();
        objTime.Clear();
        // Per-screen instances are deallocated and nulled before their classes' static resources
        // are freed below. This method assumes CreateScreen has already run, because otherwise
        // these fields would still be null.
        pTime.dealloc();
        pButtonPause.dealloc();
        pNumBlock.dealloc();
        pDrift.dealloc();
        pReadyGo.dealloc();
        pPauseDialog.dealloc();
        pGameOverDialog.dealloc();
        pTime = null;
        pButtonPause = null;
        pNumBlock = null;
        pDrift = null;
        pReadyGo = null;
        pPauseDialog = null;
        pGameOverDialog = null;
        pShareDialog.dealloc();
        pShareDialog = null;

        // Canvas
        ht2Game.HT_RemoveAndFreeCanvas(pCanvas_Menu);
        ht2Game.HT_RemoveAndFreeCanvas(pCanvas_Block);
        ht2Game.HT_RemoveAndFreeCanvas(pCanvas_Drift);
        ht2Game.HT_RemoveAndFreeCanvas(pCanvas_Front);
        // Handles are set to -1 once freed.
        pCanvas_Menu = -1;
        pCanvas_Block = -1;
        pCanvas_Drift = -1;
        pCanvas_Front = -1;

        // Frame
        ht2Game.HT_RemoveAndFreeFrame(pFrame_Score);
        pFrame_Score = -1;

        // Static
        objDisappear.Free_Resources();
        objTime.Free_Resources();
        Time.Free_Resources();
        ButtonPause.Free_Resources();
        NumBlock.Free_Resources();
        Drift.Free_Resources();
        ReadyGo.Free_Resources();
        PauseDialog.Free_Resources();
        GameOverDialog.Free_Resources();
        ButtonHelp.Free_Resources();
        ButtonGoBack.Free_Resources();
        ButtonShare.Free_Resources();
        ButtonGameCenter.Free_Resources();
        ButtonReset.Free_Resources();
        ButtonGO.Free_Resources();
        ShareDialog.Free_Resources();
        // Runs after every class has released its texture.
        ht2Game.HT_ResetCurrentTexture();
    }


    @Override
    public void CreateScreen() {
        // Button
        pButtonPause = new ButtonPause(pCanvas_Menu , ht2Game.HT_ScreenLeft() + 60 , ht2Game.HT_ScreenBottom() + 44);

        // Score
        String tContent = "1234567890";
        // Score text layer on the menu canvas. Its glyphs come from pFrame_Score, and the given
        // string is passed along with that frame.
        pLayer_Score = ht2Game.HT_CreateStrLayer(pCanvas_Menu , -110 , ht2Game.HT_ScreenBottom() + 42 , 42 , 50 ,
                (byte) 0 , pFrame_Score , tContent , (byte) 1);

        // Time
        pTime = new Time(pCanvas_Menu , ht2Game.HT_ScreenRight() - 265 , ht2Game.HT_ScreenBottom() + 44);

        // BlockView
        int tBorder = 460 - ht2Game.HT_ScreenBottom() - 960;
        if (tBorder < 0) tBorder = 0;
        pNumBlock = new NumBlock(pCanvas_Block , tBorder);

        // Drift View
        pDrift = new Drift(pCanvas_Drift , 0 , 330 - tBorder/2);

        // Ready Go
        pReadyGo = new ReadyGo(pCanvas_Front , 0 , 0);

        // Full-screen black shape on the front canvas. __Init and __Pause set its alpha and
        // visibility.
        pLayer_Cover = ht2Game.HT_CreateShapeLayer(pCanvas_Front, 0, 0, ht2Game.HT_ScreenWidth(), ht2Game.HT_ScreenHeight(), (byte) 0, (byte) 1);
        ht2Game.HT_SetRGB(pLayer_Cover, (byte) 0, (byte) 0, (byte) 0);

        // Pause Dialog
        pPauseDialog = new PauseDialog(pCanvas_Front , 0 , 0);

        // Game Over Dialog
        pGameOverDialog = new GameOverDialog(pCanvas_Front , 0 , 50);

        // Share Dialog
        pLayer_Cover_Share = ht2Game.HT_CreateShapeLayer(pCanvas_Front, 0, 0, ht2Game.HT_ScreenWidth(), ht2Game.HT_ScreenHeight(), (byte) 0, (byte) 1);
        ht2Game.HT_SetRGB(pLayer_Cover_Share, (byte) 0, (byte) 0, (byte) 0);
        // Share dialog and its own cover sit on the front canvas above the pause and game-over
        // dialogs. That way they can open on top of either one.
        pShareDialog = new ShareDialog(pCanvas_Front , 0 , 0);

        // Init Parameter
        __Init();
    }

    @Override
    public void Update() {
        // Runs every frame through Update, whatever the play state. It is separate from the state
        // machine in Work.
        Admob_Interstitial.Work();
    }

    @Override
    public void SingleControl(float x, float y, boolean IsDown, boolean IsMove, boolean IsUp, boolean IsBack) {
        if (mMainStatus != kMAIN_NULL) {
            // Back is checked before the touch phases, so a back press during play pauses the game
            // even without a touch.
            TouchPause(IsBack);
            if (IsDown) {
                // mIsTouchDown is set only by a down event. Move and up events that arrive without
                // a matching down are ignored.
                mIsTouchDown = true;
                TouchHit(x, y);
            }
            if (IsMove && mIsTouchDown)
                TouchMove(x, y);
            if (IsUp && mIsTouchDown) {
                mIsTouchDown = false;
                TouchUp(x, y);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled, so holding Back does not toggle pause on
        // and off.
        if(event.getRepeatCount() == 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back resumes from pause, closes the share dialog, or leaves the game-over
                    // dialog toward the title screen.
                    if (mMainStatus == kMAIN_NORMAL) {
                        __Pause();
                    } else if (mMainStatus == kMAIN_PAUSE) {
                        pPauseDialog.pButtonGO.AnimateScaleHide1(6, 0);
                        Sound.Play(Definition.pSoundTouch, false);
                        mMainStatus = kMAIN_RESUME1;
                    } else if (mMainStatus == kMAIN_PAUSE_SHARE) {
                        Sound.Play(Definition.pSoundTouch, false);
                        ht2Game.HT_SetVisible(pLayer_Cover_Share, false);
                        pShareDialog.SetVisible(false);
                        mMainStatus = kMAIN_PAUSE;
                    } else if (mMainStatus == kMAIN_OVER_SHARE) {
                        Sound.Play(Definition.pSoundTouch, false);
                        ht2Game.HT_SetVisible(pLayer_Cover_Share, false);
                        pShareDialog.SetVisible(false);
                        mMainStatus = kMAIN_GAME_OVER;
                    } else if (mMainStatus == kMAIN_GAME_OVER) {
                        // Starts the same sequence as touching the game-over go-back button.
                        pGameOverDialog.pButtonGoBack.AnimateScaleHide1(6, 0);
                        Sound.Play(Definition.pSoundTouch, false);
                        mMainStatus = kMAIN_OVER_GOBACK1;
                    }
                    break;

                // Menu follows the same steps as Back, except in kMAIN_GAME_OVER, where it opens
                // the share dialog instead of going back.
                case KeyEvent.KEYCODE_MENU:
                    if (mMainStatus == kMAIN_NORMAL) {
                        __Pause();
                    } else if (mMainStatus == kMAIN_PAUSE) {
                        pPauseDialog.pButtonGO.AnimateScaleHide1(6, 0);
                        Sound.Play(Definition.pSoundTouch, false);
                        mMainStatus = kMAIN_RESUME1;
                    } else if (mMainStatus == kMAIN_PAUSE_SHARE) {
                        Sound.Play(Definition.pSoundTouch, false);
                        ht2Game.HT_SetVisible(pLayer_Cover_Share, false);
                        pShareDialog.SetVisible(false);
                        mMainStatus = kMAIN_PAUSE;
                    } else if (mMainStatus == kMAIN_OVER_SHARE) {
                        Sound.Play(Definition.pSoundTouch, false);
                        ht2Game.HT_SetVisible(pLayer_Cover_Share, false);
                        pShareDialog.SetVisible(false);
                        mMainStatus = kMAIN_GAME_OVER;
                    } else if (mMainStatus == kMAIN_GAME_OVER) {
                        ht2Game.HT_SetVisible(pLayer_Cover_Share, true);
                        pShareDialog.SetVisible(true);
                        Sound.Play(Definition.pSoundTouch, false);
                        mMainStatus = kMAIN_OVER_SHARE;
                    }
                    break;
            }
        }
        // Always returns false, whether or not the key changed the state.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void Work() {
        switch (mMainStatus) {
            case kMAIN_NULL:
                // Entry wait. The HUD and block view run their show animations until all four
                // parts report stopped. This case is reached both on first entry and after every
                // reset.
                pTime.Work();
                pButtonPause.Work();
                pNumBlock.Work();
                if (pTime.IsStop() && pButtonPause.IsStop() && pNumBlock.IsStop() && pDrift.IsStop()) {
                    // First play shows the help first
                    if (SaveGame.IsTutorials) {
                        ht2Game.HT_SetAlpha(pLayer_Cover, 0.8f);
                        ht2Game.HT_SetVisible(pLayer_Cover, true);
                        pPauseDialog.ShowHelp1();
                        mMainStatus = kMAIN_READY_HELP1;
                    } else {
                        mMainStatus = kMAIN_READY_GO1;
                    }
                }
                break;
            case kMAIN_READY_GO1:
                // Start runs once, on the frame this state is entered. kMAIN_READY_GO2 then works
                // the animation until IsEnd, when play begins.
                pReadyGo.Start();
                mMainStatus = kMAIN_READY_GO2;
                break;
            case kMAIN_READY_GO2:
                pReadyGo.Work();
                if (pReadyGo.IsEnd()) {
                    mMainStatus = kMAIN_NORMAL;
                }
                break;
            case kMAIN_NORMAL:
                __Normal();
                break;
            case kMAIN_PAUSE_RESET1:
                __Pause_Reset1();
                break;
            case kMAIN_PAUSE_RESET2:
                __Pause_Reset2();
                break;
            case kMAIN_PAUSE_RESET3:
                __Pause_Reset3();
                break;
            case kMAIN_PAUSE_GOBACK1:
                __Pause_GoBack1();
                break;
            case kMAIN_PAUSE_GOBACK2:
                __Pause_GoBack2();
                break;
            case kMAIN_PAUSE_GOBACK3:
                __Pause_GoBack3();
                break;
            case kMAIN_RESUME1:
                __Resume1();
                break;
            case kMAIN_RESUME2:
                __Resume2();
                break;
            case kMAIN_READY_OVER1:
                __Ready_Over1();
                break;
            case kMAIN_READY_OVER2:
                __Ready_Over2();
                break;
            case kMAIN_OVER_GOBACK1:
                __Over_GoBack1();
                break;
            case kMAIN_OVER_GOBACK2:
                __Over_GoBack2();
                break;
            case kMAIN_OVER_RESET1:
                __Over_Reset1();
                break;
            case kMAIN_OVER_RESET2:
                __Over_Reset2();
                break;
            case kMAIN_OVER_RESET3:
                __Over_Reset3();
                break;
            case kMAIN_READY_HELP1:
                __Ready_Help1();
                break;
            case kMAIN_READY_HELP2:
                __Ready_Help2();
                break;
            case kMAIN_READY_HELP3:
                __Ready_Help3();
                break;
            case kMAIN_PAUSE_HELP1:
                __Pause_Help1();
                break;
            case kMAIN_PAUSE_HELP2:
                __Pause_Help2();
                break;
            case kMAIN_PAUSE_HELP3:
                __Pause_Help3();
                break;
            case kMAIN_PAUSE_HELP5:
                __Pause_Help5();
                break;
            case kMAIN_PAUSE_HELP7:
                __Pause_Help7();
                break;
            case kMAIN_PAUSE_HELP8:
                __Pause_Help8();
                break;
            case kMAIN_NEXT_SURFACE:
                // Waits until both the color block and the background finish the moves started in
                // __Over_GoBack2 or __Pause_GoBack3, then requests the title screen.
                Definition.pColorBlock.Work();
                if (Definition.pColorBlock.IsStop() && Definition.pBackground.IsStop()) {
                    Definition.IsAnimateTitle = true;
                    mIsChangeSurface = true;
                }
                break;
        }
        // Draws every frame after the state step, so changes made in this frame show up at once.
        ht2Game.HT_Draw();

        // The switch happens after drawing. Resources are freed before the title surface is
        // created and given the screen.
        if (mIsChangeSurface) {
            Free_Resources();
            GameMain.SetCurrentSurface(new SurfaceTitle());
            GameMain.CreateScreen();
        }
    }

    /**
     * A back event pauses the game only during normal play. In other states it is ignored here,
     * and onKeyDown handles the key instead.
     */
    private void TouchPause(boolean IsBack) {
        if (IsBack)
            if (mMainStatus == kMAIN_NORMAL)
                __Pause();
    }

    /**
     * Sends a touch-down to the control that belongs to the current state. States not listed here
     * ignore touches.
     */
    private void TouchHit(float x, float y) {
        if (mMainStatus == kMAIN_NORMAL) {
            // Hit Button Pause ?
            if (ht2Arithmetic.HT_AC_RectHitsPoint(ht2Game.HT_GetX(pButtonPause.pLayer), ht2Game.HT_GetY(pButtonPause.pLayer), 80, 80, x, y))
                __Pause();
            else
                __TouchBlock(x, y);
        } else if (mMainStatus == kMAIN_PAUSE) {
            // Dialog buttons are tested in a fixed order, and only the first hit acts. Each one
            // starts its button's hide animation and moves to a state that waits for it to finish.
            if (pPauseDialog.IsTouchGO((int)x, (int)y)) {
                pPauseDialog.pButtonGO.AnimateScaleHide1(6, 0);
                Sound.Play(Definition.pSoundTouch, false);
                mMainStatus = kMAIN_RESUME1;
            } else if (pPauseDialog.IsTouchReset((int)x, (int)y)) {
                pPauseDialog.pButtonReset.AnimateScaleHide1(6, 0);
                Sound.Play(Definition.pSoundTouch, false);
                mMainStatus = kMAIN_PAUSE_RESET1;
            } else if (pPauseDialog.IsTouchGoBack((int)x, (int)y)) {
                pPauseDialog.pButtonGoBack.AnimateScaleHide1(6, 0);
                Sound.Play(Definition.pSoundTouch, false);
                mMainStatus = kMAIN_PAUSE_GOBACK1;
            } else if (pPauseDialog.IsTouchHelp((int)x, (int)y)) {
                pPauseDialog.pButtonHelp.AnimateScaleHide1(6, 0);
                Sound.Play(Definition.pSoundTouch, false);
                mMainStatus = kMAIN_PAUSE_HELP1;
            } else if (pPauseDialog.IsTouchShare((int)x, (int)y)) {
                ht2Game.HT_SetVisible(pLayer_Cover_Share, true);
                pShareDialog.SetVisible(true);
                Sound.Play(Definition.pSoundTouch, false);
                mMainStatus = kMAIN_PAUSE_SHARE;
            } else if (pPauseDialog.IsTouchGameCenter((int)x, (int)y)) {
                Sound.Play(Definition.pSoundTouch, false);
                // Shows the leaderboard without changing state, so the pause dialog stays open.
                GameCenter.ShowLeaderboard((byte) 2);
            }
        } else if (mMainStatus == kMAIN_GAME_OVER) {
            if (pGameOverDialog.IsTouchGoBack((int)x, (int)y)) {
                pGameOverDialog.pButtonGoBack.AnimateScaleHide1(6, 0);
                Sound.Play(Definition.pSoundTouch, false);
                mMainStatus = kMAIN_OVER_GOBACK1;
            } else if (pGameOverDialog.IsTouchGO((int)x, (int)y)) {
                pGameOverDialog.pButtonGO.AnimateScaleHide1(6, 0);
                Sound.Play(Definition.pSoundTouch, false);
                mMainStatus = kMAIN_OVER_RESET1;
            } else if (pGameOverDialog.IsTouchShare((int)x, (int)y)) {
                ht2Game.HT_SetVisible(pLayer_Cover_Share, true);
                pShareDialog.SetVisible(true);
                Sound.Play(Definition.pSoundTouch, false);
                mMainStatus = kMAIN_OVER_SHARE;
            } else if (pGameOverDialog.IsTouchGameCenter((int)x, (int)y)) {
                Sound.Play(Definition.pSoundTouch, false);
                GameCenter.ShowLeaderboard((byte) 2);
            }
        } else if (mMainStatus == kMAIN_HELP1) {
            // First tutorial page. Any touch brings up the second page.
            pPauseDialog.ShowHelp2();
            mMainStatus = kMAIN_READY_HELP2;
        } else if (mMainStatus == kMAIN_HELP2) {
            // Second tutorial page. Any touch fades the cover from its current alpha to 0 and
            // hides the help. __Ready_Help3 then finishes once the dialog stops.
            ht2Game.HT_AnimateAlpha(pLayer_Cover, ht2Game.HT_GetAlpha(pLayer_Cover), 0, 16, Definition.kANIMATION_SPEED_1, (Definition.kANIMATION_SPEED_1+1)*6);
            pPauseDialog.HideHelp();
            mMainStatus = kMAIN_READY_HELP3;
        } else if (mMainStatus == kMAIN_PAUSE_HELP4) {
            // Help opened from the pause dialog reuses the tutorial pages, but moves through the
            // kMAIN_PAUSE_HELP states so it comes back to the pause menu.
            pPauseDialog.ShowHelp2();
            mMainStatus = kMAIN_PAUSE_HELP5;
        } else if (mMainStatus == kMAIN_PAUSE_HELP6) {
            pPauseDialog.pHelp2.AnimateScaleHide1(6, 0, 1.1f);
            Sound.Play(Definition.pSoundChange, false);
            mMainStatus = kMAIN_PAUSE_HELP7;
        } else if (mMainStatus == kMAIN_PAUSE_SHARE) {
            // A touch the share dialog does not use closes it. Control then returns to the dialog
            // that opened it, chosen by the share state.
            if (pShareDialog.TouchHit(x, y) == false) {
                Sound.Play(Definition.pSoundTouch, false);
                ht2Game.HT_SetVisible(pLayer_Cover_Share, false);
                pShareDialog.SetVisible(false);
                mMainStatus = kMAIN_PAUSE;
            }
        } else if (mMainStatus == kMAIN_OVER_SHARE) {
            if (pShareDialog.TouchHit(x, y) == false) {
                Sound.Play(Definition.pSoundTouch, false);
                ht2Game.HT_SetVisible(pLayer_Cover_Share, false);
                pShareDialog.SetVisible(false);
                mMainStatus = kMAIN_GAME_OVER;
            }
        }
    }

    private void TouchMove(float x, float y) {
        // Drags are passed to the share dialog only while it is open.
        if (mMainStatus == kMAIN_PAUSE_SHARE || mMainStatus == kMAIN_OVER_SHARE) {
            pShareDialog.TouchMove(x, y);
        }
    }

    private void TouchUp(float x, float y) {
        if (mMainStatus == kMAIN_PAUSE_SHARE || mMainStatus == kMAIN_OVER_SHARE) {
            byte tMediaType = pShareDialog.TouchUp(x, y);
            // A media type of 0 from TouchUp means the release picked nothing, so nothing is
            // shared.
            if (tMediaType != 0)
                pShareDialog.Share(tMediaType);
        }
    }

    private void __Init() {
        // Cover
        ht2Game.HT_SetAlpha(pLayer_Cover, 0.8f);
        ht2Game.HT_SetVisible(pLayer_Cover, false);

        // Score
        ht2Game.HT_AnimateAlpha(pLayer_Score, 0.0f, 1.0f, 6, Definition.kANIMATION_SPEED_1, 0);

        // Drift
        pDrift.Reset();
        pDrift.AnimateAlphaShow(8, 0);

        // Time
        pTime.AnimateAlphaShow(12, 0);

        // Button Pause
        pButtonPause.AnimateScaleShow(8, 0);

        // Pause Dialog
        pPauseDialog.SetVisible(false);

        // Share
        ht2Game.HT_SetAlpha(pLayer_Cover_Share, 0.8f);
        ht2Game.HT_SetVisible(pLayer_Cover_Share, false);
        pShareDialog.ResetShareImage();
        pShareDialog.SetVisible(false);

        // Reset
        __Reset(true);

        // Banner Ad
        Admob_Banner.SetStatus(Admob_Banner.kSTATUS_HIDE);
    }

    /**
     * Clears round state for a new round. It is used on first entry and on both replay paths.
     * Callers reset the drift themselves.
     */
    private void __Reset(boolean IsAnimate) {
        // Score
        mScore = 0;
        // Shows the score with four digits.
        ht2Game.HT_SetTextFromNumWithUnit(pLayer_Score, mScore, 4);

        // Clear
        objDisappear.Clear();
        objTime.Clear();

        // Time
        pTime.Reset(Definition.FPS * 30, Definition.FPS * 20);

        // Num Block
        pNumBlock.Reset(IsAnimate);

        // Ready Go
        pReadyGo.Hide();

        // Game Over Dialog
        pGameOverDialog.SetVisible(false);
    }

    /**
     * Dims the play field under the pause dialog and freezes the effect lists. __Resume2 resumes
     * them, or a reset or go-back path clears them.
     */
    private void __Pause() {
        Sound.Play(Definition.pSoundTouch, false);
        // Cover
        ht2Game.HT_SetAlpha(pLayer_Cover, 0.8f);
        ht2Game.HT_SetVisible(pLayer_Cover, true);

        // Drift
        pDrift.SetVisible(false);

        // Pause objects
        objDisappear.Pause();
        objTime.Pause();

        // Pause Dialog
        pPauseDialog.ShowPause();

        mMainStatus = kMAIN_PAUSE;
    }

    /**
     * Adds to the score and caps it. Example: 9997 + 5 gives 10002, which is capped at 9999.
     */
    private void __SetScore(int score) {
        mScore += score;
        if (mScore > 9999) mScore = 9999;
        ht2Game.HT_SetTextFromNumWithUnit(pLayer_Score, mScore, 4);
    }

    /**
     * Handles one tap in the block field. It toggles every block under the point, then adds up the
     * numbers of all selected blocks. A sum of 10 clears them and scores, a sum above 10 cancels
     * the selection, and a sum below 10 updates the drift.
     */
    private void __TouchBlock(float tx, float ty) {
        HTObject pObj = objBlock.GetHead();
        objBlock pBlock;
        long tLayer;
        int tNum;

        // Toggle selection of the touched block
        while (pObj != null) {
            pBlock = (objBlock)pObj;
            // The next link is read before the block is used. The removal loop below depends on
            // this, because it frees the current block.
            pObj = pObj.next;

            tLayer = pBlock.pLayer;
            // Hit boxes come from each block layer's own position and size. A point inside
            // overlapping blocks toggles each of them.
            if (ht2Arithmetic.HT_AC_RectHitsPoint(ht2Game.HT_GetX(tLayer), ht2Game.HT_GetY(tLayer), ht2Game.HT_GetWidth(tLayer), ht2Game.HT_GetHeight(tLayer), tx, ty)) {
                Sound.Play(Definition.pSoundSelect, false);
                if (pBlock.mIsSelect) {
                    pBlock.SetSelect(false);
                } else {
                    pBlock.SetSelect(true);
                }
            }
        }

        // Sum the selected blocks
        tNum = 0;
        // Counts the selected blocks, because a clear scores one point per block rather than the
        // sum. Example: selecting 3 and 7 gives tNum 10 and count 2, so the score goes up by 2.
        int count = 0;
        pObj = objBlock.GetHead();
        while (pObj != null) {
            pBlock = (objBlock)pObj;
            pObj = pObj.next;

            // Get Block is Select
            if (pBlock.mIsSelect) {
                tNum += pBlock.mNum;
                count++;
            }
        }

        // Find num == 10
        if (tNum == 10) {
            pObj = objBlock.GetHead();
            while (pObj != null) {
                pBlock = (objBlock)pObj;
                pObj = pObj.next;

                // Block is Select
                if (pBlock.mIsSelect) {
                    // Each removed block leaves a disappear effect in its place. It also sends a
                    // time object flying from it toward the time bar. __Normal converts those into
                    // extra time when they arrive.
                    objDisappear.Add(pCanvas_Block, (int) ht2Game.HT_GetX(pBlock.pLayer), (int) ht2Game.HT_GetY(pBlock.pLayer));

                    objTime.Add(pCanvas_Drift, ht2Game.HT_GetX(pBlock.pLayer), ht2Game.HT_GetY(pBlock.pLayer),
                            ht2Game.HT_GetX(pTime.pLayer_Progress_Back), ht2Game.HT_GetY(pTime.pLayer_Progress_Back));

                    // Safe inside the loop, because pObj already points past this block.
                    objBlock.RemoveAndFree(pBlock);
                }
            }

            // Set Score
            __SetScore(count);

            // Drift
            pDrift.Reset();

            Sound.Play(Definition.pSoundDisappear, false);
        } else if (tNum > 10) {
            pObj = objBlock.GetHead();
            while (pObj != null) {
                pBlock = (objBlock)pObj;
                pObj = pObj.next;

                // Block is Select
                if (pBlock.mIsSelect) {
                    pBlock.SetSelect(false);
                }
            }

            Sound.Play(Definition.pSoundError, false);

            // Drift
            pDrift.Reset();
        } else if (tNum < 10) {
            // This also covers deselecting, including back to a sum of 0. The drift is then
            // rebuilt from whatever is still selected.
            __SetDrift();
        }
    }

    /**
     * Rebuilds the drift from scratch. It lists the numbers of the selected blocks in list order,
     * then appends a 0 entry, and then lays them out.
     */
    private void __SetDrift() {
        objBlock pBlock;
        HTObject pObj;

        // Clear num block in drift
        pDrift.Clear();

        // Add num block in drift
        pObj = objBlock.GetHead();
        while (pObj != null) {
            pBlock = (objBlock)pObj;
            pObj = pObj.next;

            // Block is Select
            if (pBlock.mIsSelect)
                pDrift.AddNum(pBlock.mNum);
        }

        // Add num block total in drift
        pDrift.AddNum(0);

        // Set Position
        pDrift.Position();
    }

    private void __Normal() {
        // Background Move
        Definition.pBackground.Move(Definition.kBACKGROUND_MOVE_X);

        // Move Disappear
        objDisappear.Move(Definition.kBACKGROUND_MOVE_X);

        // Work Disappear
        objDisappear.Work();

        // Move NumBlock
        pNumBlock.Move();

        // Work NumBlock
        if (pNumBlock.Work())
            __SetDrift();

        // Work Time
        int tAdd = objTime.Work();
        // Each unit returned by objTime.Work adds 0.4 seconds' worth of frames. Example: with an
        // FPS of 60, a value of 2 adds (int)(2 * 24) = 48 frames.
        if (tAdd > 0)
            pTime.AddTime((int)(tAdd * (Definition.FPS * 0.4f)));

        // Check Time
        if (pTime.Countdown()) {
            // Score
            ht2Game.HT_AnimateAlpha(pLayer_Score, 1.0f, 0.0f, 6, Definition.kANIMATION_SPEED_1, 0);

            // Time
            pTime.AnimateAlphaHide(12, 0);

            // Button Pause
            pButtonPause.AnimateScaleHide1(6, 0);

            // Clear
            objDisappear.Clear();
            objTime.Clear();

            // Hide blocks
            HTObject pObj = objBlock.GetHead();
            objBlock pBlock;
            while (pObj != null) {
                pBlock = (objBlock) pObj;
                pObj = pObj.next;

                pBlock.AnimateScaleHide2(6, 0);
            }

            pDrift.AnimateAlphaHide(6, 0);

            Sound.Play(Definition.pSoundBest, false);

            mMainStatus = kMAIN_READY_OVER1;
        }
    }

    /**
     * Tutorial steps wait for the dialog's show or hide animation to stop. kMAIN_HELP1 and
     * kMAIN_HELP2 then wait for a touch.
     */
    private void __Ready_Help1() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            mMainStatus = kMAIN_HELP1;
        }
    }

    private void __Ready_Help2() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            mMainStatus = kMAIN_HELP2;
        }
    }

    private void __Ready_Help3() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            ht2Game.HT_SetVisible(pLayer_Cover, false);
            pPauseDialog.SetVisible(false);

            // The flag is cleared and saved only once, so later rounds skip the tutorial.
            if (SaveGame.IsTutorials) {
                SaveGame.IsTutorials = false;
                // Save
                SaveGame.SaveSystem();
            }

            mMainStatus = kMAIN_READY_GO1;
        }
    }

    // Ready Over
    private void __Ready_Over1() {
        // Game-over wait. Runs the HUD and block view until they and the drift have all stopped.
        pTime.Work();
        pButtonPause.Work();
        pNumBlock.Work();
        if (pTime.IsStop() && pButtonPause.IsStop() && pNumBlock.IsStop() && pDrift.IsStop()) {
            // Clear Array
            objBlock.Clear();

            // Worked out before Best is updated below. Reading it after the assignment would
            // compare the score against itself, and mIsNew would always be false. Example: a score
            // of 42 against a best of 40 sets mIsNew to true and shows both values.
            mIsNew = mScore > SaveGame.Best;
            pGameOverDialog.Show(mScore, SaveGame.Best, mIsNew);
            if (mScore > SaveGame.Best) {
                // Save top Score
                SaveGame.Best = mScore;
                // Save
                SaveGame.SaveSystem();
                // Reset share image
                pShareDialog.ResetShareImage();
            }

            // Report to Game Center
            GameCenter.ReportScore(mScore);

            mMainStatus = kMAIN_READY_OVER2;
        }
    }

    private void __Ready_Over2() {
        pGameOverDialog.Work();
        if (pGameOverDialog.IsStop()) {
            if(mIsNew) {
                Sound.Play(Definition.pSoundNew, false);
            }

            // The interstitial is asked for only once the game-over dialog has finished appearing.
            Admob_Interstitial.Show();
            mMainStatus = kMAIN_GAME_OVER;
        }
    }

    /**
     * Replay from game over, in three steps. Wait for the GO button to shrink, hide the dialog's
     * reset parts, then bring the HUD back.
     */
    private void __Over_Reset1() {
        pGameOverDialog.Work();
        if (pGameOverDialog.IsStop()) {
            pGameOverDialog.HideReset();
            Sound.Play(Definition.pSoundChange, false);
            mMainStatus = kMAIN_OVER_RESET2;
        }
    }

    private void __Over_Reset2() {
        pGameOverDialog.Work();
        // This step waits only on the GO button, not the whole dialog.
        if (pGameOverDialog.pButtonGO.IsStop()) {
            mMainStatus = kMAIN_OVER_RESET3;
        }
    }

    private void __Over_Reset3() {
        pGameOverDialog.Work();
        if (pGameOverDialog.IsStop()) {
            pGameOverDialog.SetVisible(false);

            // ReAnimate
            // Score
            ht2Game.HT_AnimateAlpha(pLayer_Score, 0.0f, 1.0f, 6, Definition.kANIMATION_SPEED_1, 0);
            // Time
            pTime.AnimateAlphaShow(12, 0);
            // Pause Button
            pButtonPause.AnimateScaleShow(8, 0);
            // Drift
            pDrift.Reset();
            pDrift.SetVisible(true);
            pDrift.AnimateAlphaShow(6, 0);

            // Reset
            __Reset(true);

            // Back to the entry wait, which runs the show animations again and then the ready-go.
            mMainStatus = kMAIN_NULL;
        }
    }

    private void __Over_GoBack1() {
        pGameOverDialog.Work();
        if (pGameOverDialog.IsStop()) {
            pGameOverDialog.HideGoBack();
            Sound.Play(Definition.pSoundChange, false);
            mMainStatus = kMAIN_OVER_GOBACK2;
        }
    }

    private void __Over_GoBack2() {
        pGameOverDialog.Work();
        if (pGameOverDialog.IsStop()) {
            pGameOverDialog.SetVisible(false);

            // Starts the scene moves that kMAIN_NEXT_SURFACE waits on before switching to the
            // title screen.
            Definition.pColorBlock.AnimateMove(ht2Game.HT_ScreenBottom() + 224, 24, Definition.kANIMATION_SPEED_1, 300, false);
            Definition.pBackground.AnimateMoveY(ht2Game.HT_ScreenBottom() + 444, 12, 0);
            Sound.Play(Definition.pSoundToggle, false);

            // Banner Ad
            Admob_Banner.SetStatus(Admob_Banner.kSTATUS_SHOW);

            mMainStatus = kMAIN_NEXT_SURFACE;
        }
    }

    // Pause: Reset
    private void __Pause_Reset1() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            // Dialog Pause
            pPauseDialog.pButtonHelp.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGoBack.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonShare.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGameCenter.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGO.AnimateScaleHide1(6, 0);
            Sound.Play(Definition.pSoundChange, false);
            mMainStatus = kMAIN_PAUSE_RESET2;
        }
    }

    private void __Pause_Reset2() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            ht2Game.HT_SetVisible(pLayer_Cover, false);
            pPauseDialog.SetVisible(false);
            // Disappear effects are resumed so any still running can finish. __Pause_Reset3 waits
            // until their count reaches 0. Time objects are simply cleared.
            objDisappear.Resume();
            objTime.Clear();

            // Hide blocks
            HTObject pObj = objBlock.GetHead();
            objBlock pBlock;
            while (pObj != null) {
                pBlock = (objBlock) pObj;
                pObj = pObj.next;

                pBlock.AnimateScaleHide2(6, 0);
            }

            mMainStatus = kMAIN_PAUSE_RESET3;
        }
    }

    private void __Pause_Reset3() {
        // Work Disappear
        objDisappear.Work();

        // Work NumBlock
        pNumBlock.Work();

        // Moves on only when the blocks have finished shrinking and no disappear effect is left.
        if (pNumBlock.IsStop() && objDisappear.Count() <= 0) {
            // Drift
            pDrift.Reset();
            pDrift.SetVisible(true);
            pDrift.AnimateAlphaShow(6, 0);

            // Reset
            __Reset(true);

            mMainStatus = kMAIN_NULL;
        }
    }

    // Pause: Resume
    private void __Resume1() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            ht2Game.HT_AnimateAlpha(pLayer_Cover, ht2Game.HT_GetAlpha(pLayer_Cover), 0.0f, 12, Definition.kANIMATION_SPEED_1, (Definition.kANIMATION_SPEED_1+1)*6);
            ht2Game.HT_AnimateAlpha(pPauseDialog.pLayer_Dialog, 1.0f, 0.0f, 12, Definition.kANIMATION_SPEED_1, (Definition.kANIMATION_SPEED_1+1)*6);

            // Dialog Pause
            pPauseDialog.pButtonHelp.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGoBack.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonShare.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGameCenter.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonReset.AnimateScaleHide1(6, 0);

            // Drift
            pDrift.SetVisible(true);
            pDrift.AnimateAlphaShow(6, 0);

            Sound.Play(Definition.pSoundChange, false);
            mMainStatus = kMAIN_RESUME2;
        }
    }

    private void __Resume2() {
        pPauseDialog.Work();
        // Also waits for the drift's show animation, so play resumes only once the scene is
        // complete.
        if (pPauseDialog.IsStop() && pDrift.IsStop()) {
            ht2Game.HT_SetVisible(pLayer_Cover, false);
            // Undoes the pauses made in __Pause.
            objDisappear.Resume();
            objTime.Resume();

            pPauseDialog.SetVisible(false);
            mMainStatus = kMAIN_NORMAL;
        }
    }

    // Pause: GoBack
    private void __Pause_GoBack1() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            // Score
            ht2Game.HT_AnimateAlpha(pLayer_Score, 1.0f, 0.0f, 6, Definition.kANIMATION_SPEED_1, 0);

            // Time
            pTime.AnimateAlphaHide(12, 0);

            // Button Pause
            pButtonPause.AnimateAlphaHide(12, 0);

            // Dialog Pause
            pPauseDialog.pButtonHelp.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonShare.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGameCenter.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonReset.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGO.AnimateScaleHide1(6, 0);
            Sound.Play(Definition.pSoundChange, false);

            // Banner Ad
            Admob_Banner.SetStatus(Admob_Banner.kSTATUS_SHOW);
            mMainStatus = kMAIN_PAUSE_GOBACK2;
        }
    }

    private void __Pause_GoBack2() {
        // The time and pause-button animations are run here, because no other state works them
        // during this exit.
        pTime.Work();
        pButtonPause.Work();
        pPauseDialog.Work();
        if (pTime.IsStop() && pButtonPause.IsStop() && pPauseDialog.IsStop()) {
            ht2Game.HT_SetVisible(pLayer_Cover, false);
            pPauseDialog.SetVisible(false);
            objDisappear.Resume();
            objTime.Clear();

            // Hide blocks
            HTObject pObj = objBlock.GetHead();
            objBlock pBlock;
            while (pObj != null) {
                pBlock = (objBlock) pObj;
                pObj = pObj.next;

                pBlock.AnimateScaleHide2(6, 0);
            }

            mMainStatus = kMAIN_PAUSE_GOBACK3;
        }
    }

    private void __Pause_GoBack3() {
        // Work Disappear
        objDisappear.Work();

        // Work NumBlock
        pNumBlock.Work();

        if (pNumBlock.IsStop() && objDisappear.Count() <= 0) {
            // Clear Array
            objBlock.Clear();

            Definition.pColorBlock.AnimateMove(ht2Game.HT_ScreenBottom() + 224, 24, Definition.kANIMATION_SPEED_1, 300, false);
            Definition.pBackground.AnimateMoveY(ht2Game.HT_ScreenBottom() + 444, 12, 0);
            Sound.Play(Definition.pSoundToggle, false);

            mMainStatus = kMAIN_NEXT_SURFACE;
        }
    }

    // Pause: Help
    private void __Pause_Help1() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            // Dialog Pause
            pPauseDialog.pButtonGoBack.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonShare.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGameCenter.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonReset.AnimateScaleHide1(6, 0);
            pPauseDialog.pButtonGO.AnimateScaleHide1(6, 0);
            Sound.Play(Definition.pSoundChange, false);
            mMainStatus = kMAIN_PAUSE_HELP2;
        }
    }

    private void __Pause_Help2() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            pPauseDialog.ShowHelp1();
            mMainStatus = kMAIN_PAUSE_HELP3;
        }
    }

    private void __Pause_Help3() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            mMainStatus = kMAIN_PAUSE_HELP4;
        }
    }

    /**
     * The second page has finished appearing. kMAIN_PAUSE_HELP6 now waits for the touch that
     * closes it.
     */
    private void __Pause_Help5() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            mMainStatus = kMAIN_PAUSE_HELP6;
        }
    }

    private void __Pause_Help7() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            // Both pages are hidden directly before all six buttons scale back in. The dialog is
            // then back to its pause menu.
            ht2Game.HT_SetVisible(pPauseDialog.pHelp1.pLayer, false);
            ht2Game.HT_SetVisible(pPauseDialog.pHelp2.pLayer, false);

            // Dialog Pause
            pPauseDialog.pButtonHelp.AnimateScaleShow(6, 0);
            pPauseDialog.pButtonGoBack.AnimateScaleShow(6, 0);
            pPauseDialog.pButtonShare.AnimateScaleShow(6, 0);
            pPauseDialog.pButtonGameCenter.AnimateScaleShow(6, 0);
            pPauseDialog.pButtonReset.AnimateScaleShow(6, 0);
            pPauseDialog.pButtonGO.AnimateScaleShow(6, 0);

            mMainStatus = kMAIN_PAUSE_HELP8;
        }
    }

    private void __Pause_Help8() {
        pPauseDialog.Work();
        if (pPauseDialog.IsStop()) {
            // Back in kMAIN_PAUSE, so the pause dialog's buttons respond to touches again.
            mMainStatus = kMAIN_PAUSE;
        }
    }
}
