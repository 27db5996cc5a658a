/*
 * Loads and shows one AdMob interstitial ad through a static singleton driven by the game loop.
 * Init builds the instance, and its Handler binds to the calling thread's Looper; Request and Show
 * only post messages, so loading and showing run on that thread through handleMessage. mStatus
 * goes from NULL to REQUEST in __Request, to REQUEST_OK in onAdLoaded, and to SHOWING in Show. It
 * returns to NULL in onAdClosed or onAdFailedToLoad. Work, called once per frame, counts
 * mLocal_WaitTime down while no ad is loading or loaded, and posts a request when the count
 * reaches zero.
 */
package code.Advertisement;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import code.Definition;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Acts as both the ad listener and the handler callback, so SDK callbacks and posted messages all
 * reach the one static instance.
 */
public class Admob_Interstitial extends AdListener implements Handler.Callback {

    private static final int kWAIT_TIME            = (int) (Definition.FPS * 60.0f);   // 幾個禎才加廣告 
    private static final int kWAIT_TIME_FAIL       = (int) (Definition.FPS * 60.0f);   // 幾個禎才加廣告 

    private static Admob_Interstitial pAdmob       = null;
    private static Handler  mHandler               = null;
    /**
     * Frame countdown shared by Work and the load callbacks. Because it starts at the failure
     * delay, the first request is posted only after that many Work calls, e.g. 1800 at 30 FPS.
     */
    private static int      mLocal_WaitTime        = kWAIT_TIME_FAIL;

    private InterstitialAd pInterstitial           = null;
    private Context mContext                       = null;
    private byte    mStatus;
    private String  pAdUnitID;

    private static final byte kSTATUS_NULL         = 0;       // 未進行動作 
    private static final byte kSTATUS_REQUEST      = 1;       // 正在加廣告 
    private static final byte kSTATUS_REQUEST_OK   = 2;       // 加好廣告但沒顯示 
    private static final byte kSTATUS_SHOWING      = 3;       // 廣告顯示中 

    public Admob_Interstitial()
    {
        pInterstitial   = null;
        mContext        = null;
        pAdUnitID       = "";
        mStatus         = kSTATUS_NULL;

        // Handler(Callback) uses the constructing thread's Looper, so Init must run on a thread
        // that has one, and every load and show then happens on that thread.
        mHandler        = new Handler(this);
    }//Admob_Interstitial()

    /////////private
    private void release() 
    {
        // The listener is detached before the reference is dropped, so the discarded ad can no
        // longer call back into this object.
        if (pAdmob.pInterstitial != null) {
            pAdmob.pInterstitial.setAdListener(null);
            pAdmob.pInterstitial = null;
        }
    }//release()

    //////////public
    public static void Init(Context context, String UnitID)
    {
        pAdmob = new Admob_Interstitial();
        if (pAdmob != null) {
            pAdmob.mContext  = context;
            pAdmob.pAdUnitID = UnitID;
        }
    }//Init()

    public static void Free()
    {
        if (pAdmob != null) {
            pAdmob.release();
            pAdmob   = null;
            mHandler = null;
        }
    }//Free()

    public static boolean IsRequest()
    {
        return (pAdmob != null && (pAdmob.mStatus == kSTATUS_REQUEST || pAdmob.mStatus == kSTATUS_REQUEST_OK));
    }//IsRequest()

    public static void Request()
    {
        // Only posts message 1; the status check happens later in __Request. Repeated calls while
        // the status is still NULL queue several messages, and every one after the first finds
        // REQUEST and does nothing.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }//Request()

    private static void __Request()
    {
        if (pAdmob != null && pAdmob.mStatus == kSTATUS_NULL) {
            pAdmob.mStatus = kSTATUS_REQUEST;
            // Any previous ad object is detached and dropped, so each load uses a fresh
            // InterstitialAd.
            if (pAdmob.pInterstitial != null) {
                pAdmob.pInterstitial.setAdListener(null);
                pAdmob.pInterstitial = null;
            }
            pAdmob.pInterstitial = new InterstitialAd(pAdmob.mContext);
            pAdmob.pInterstitial.setAdUnitId(pAdmob.pAdUnitID);
            pAdmob.pInterstitial.setAdListener(pAdmob);
            AdRequest adRequest = new AdRequest.Builder().build();
            pAdmob.pInterstitial.loadAd(adRequest);
        }//if (pAdmob != null && pAdmob.mStatus == kSTATUS_NULL)
    }//__Request()

    public static boolean Show()
    {
        boolean IsShow = false;
        if (pAdmob != null && pAdmob.mStatus == kSTATUS_REQUEST_OK) {
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            // Status becomes SHOWING before __Show runs, so a second Show call in the same frame
            // returns false instead of posting another show.
            pAdmob.mStatus = kSTATUS_SHOWING;
            IsShow = true;
        }
        return (IsShow);
    }//Show() 

    private static void __Show()
    {
        // Reached only through message 2, which Show posts after seeing REQUEST_OK, so
        // pInterstitial is set here.
        pAdmob.pInterstitial.show();
    }//__Show()

    public static boolean IsShowing()
    {
        return (pAdmob != null && pAdmob.mStatus == kSTATUS_SHOWING);
    }//IsShowing()

    // status 0：未進行動作
    // status 1：正在加廣告 
    // status 2：加好廣告但沒顯示 
    // status 3：廣告顯示中 

    public static void Work()
    {
        // IsRequest is false during SHOWING, so the countdown keeps running while an ad is on
        // screen. A request posted then is ignored by __Request until onAdClosed resets the status
        // to NULL.
        if (!IsRequest()) {
            if (mLocal_WaitTime <= 0) {
                Request();
            } else {
                mLocal_WaitTime--;
            }
        }
    }//Work()

    ///////////public 

    // common function 
    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        if (pAdmob != null) pAdmob.mStatus = kSTATUS_NULL;
    }//onAdClosed()

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        // A failed load returns to NULL and restarts the countdown from the failure delay, so the
        // next attempt waits that many more Work calls.
        mLocal_WaitTime = kWAIT_TIME_FAIL;
        if (pAdmob != null) pAdmob.mStatus = kSTATUS_NULL;
    }//onAdFailedToLoad()

    @Override
    public void onAdLeftApplication()
    {
        super.onAdLeftApplication();
    }//onAdLeftApplication()

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        // The next load comes kWAIT_TIME Work calls after showing begins, because Work does not
        // count while a loaded ad waits in REQUEST_OK.
        mLocal_WaitTime = kWAIT_TIME;
        if (pAdmob != null) pAdmob.mStatus = kSTATUS_REQUEST_OK;
    }//onAdLoaded()

    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
    }//onAdOpened()

    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg.what == 1) {
            __Request();
        } else if (msg.what == 2) {
            __Show();
        }//if (msg.what == 1)
        // Returning false lets Handler also run its own handleMessage.
        return (false);
    }//handleMessage() 

}//Admob_Interstitial
