package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the JY provider's ad SDK: a splash request; the splash is green, fills its
 * container, shows by itself once ready and closes by itself after three seconds.
 */
public class NGAWelcomeProperties extends NGAProperties {
    private NGAWelcomeListener mWelcomeListener;

    public NGAWelcomeProperties(Activity activity, String appId, String adId, ViewGroup container) {
        super(activity, adId, container, Color.rgb(30, 130, 60), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setListener(NGAWelcomeListener listener) {
        mListener = mWelcomeListener = listener;
    }

    @Override
    public void load() {
        super.load();
        if (mAdView != null) {
            showAd();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Ticks only once, with 0, just before closing; no countdown ticks come
                    // earlier.
                    mWelcomeListener.onTimeTickAd(0);
                    closeAd();
                }
            }, 3000);
        }
    }
}
