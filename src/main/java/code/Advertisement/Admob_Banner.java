package code.Advertisement;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Holds one shared banner at the bottom of a RelativeLayout that also holds the game view.
 * SetStatus is posted to a Handler, so the banner changes on the thread whose Looper created it.
 */
public class Admob_Banner extends AdListener implements Handler.Callback {

    public static final int kSTATUS_SHOW           = 2;       // 顯示廣告 
    public static final int kSTATUS_REQUEST        = 4;       // 加廣告, 加好就顯示 
    public static final int kSTATUS_HIDE           = 64;      // 隱藏廣告 

    private static Admob_Banner pAdmob             = null;
    private static Handler  mHandler               = null;

    private RelativeLayout pRelativeLayout         = null;
    private AdView  pAdView                        = null;
    private boolean mIsHide                        = false;

    public Admob_Banner()
    {
        mHandler        = new Handler(this);
    }//Admob_Banner()

    //////////public
    public static void Init(Context context, String UnitID)
    {
        pAdmob = new Admob_Banner();
        pAdmob.pRelativeLayout = new RelativeLayout(context);
        pAdmob.pAdView = new AdView(context);
        pAdmob.pAdView.setAdSize(AdSize.BANNER);
        pAdmob.pAdView.setAdUnitId(UnitID);
        pAdmob.pAdView.setAdListener(pAdmob);
        // Hidden until a banner has loaded.
        pAdmob.pAdView.setVisibility(View.GONE);
    }//Init()

    /**
     * The banner goes to the bottom centre; any other view fills the layout.
     */
    public static void addView(View view)
    {
        RelativeLayout.LayoutParams params;
        if (view == pAdmob.pAdView) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        pAdmob.pRelativeLayout.addView(view, params);
    }//addView()

    public static AdView GetAdView()
    {
        return (pAdmob.pAdView);
    }//GetAdView()

    public static RelativeLayout GetRelativeLayout()
    {
        return (pAdmob.pRelativeLayout);
    }//GetRelativeLayout()

    public static void SetStatus(int status)
    {
        Message msg = new Message();
        msg.what = status;
        mHandler.sendMessage(msg);
    }//SetStatus()

    public static void Pause()
    {
        if (pAdmob != null) pAdmob.pAdView.pause();
    }//Pause()

    public static void Resume()
    {
        if (pAdmob != null) pAdmob.pAdView.resume();
    }//Resume()

    public static void Free()
    {
        if (pAdmob != null) {
            pAdmob.pAdView.setAdListener(null);
            pAdmob.pAdView.destroy();
            pAdmob   = null;
            mHandler = null;
        }
    }//Free()

    // common function 
    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        // A banner that loads after a hide stays hidden until the next show.
        if (pAdmob != null && !pAdmob.mIsHide) pAdmob.pAdView.setVisibility(View.VISIBLE);
    }//onAdLoaded()

    @Override
    public boolean handleMessage(Message msg)
    {
        if (pAdmob == null) return (false);
        if (msg.what == kSTATUS_REQUEST) {
            pAdmob.mIsHide = false;
            pAdmob.pAdView.loadAd(new AdRequest.Builder().build());
        } else if (msg.what == kSTATUS_HIDE) {
            pAdmob.mIsHide = true;
            pAdmob.pAdView.setVisibility(View.GONE);
        } else if (msg.what == kSTATUS_SHOW) {
            pAdmob.mIsHide = false;
            pAdmob.pAdView.setVisibility(View.VISIBLE);
        }//if (msg.what == kSTATUS_REQUEST)
        return (false);
    }//handleMessage() 

}//Admob_Banner
