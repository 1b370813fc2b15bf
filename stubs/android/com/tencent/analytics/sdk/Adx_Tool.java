package com.tencent.analytics.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the HCM provider's ad SDK. Its ads are placeholders, one solid colour and the word
 * "Ad": a purple splash view, a red banner at the bottom of the activity and a teal interstitial
 * dialog. A tap on an ad is its click; removing the banner or dismissing the dialog closes it.
 */
public class Adx_Tool {
    private static Activity sActivity;
    private static String sKey;
    private static View sBanner;
    private static Listener sBannerListener;
    private static Listener sIntervalListener;

    public static void setHmKey(Activity activity, String key, String channel) {
        // The channel argument is ignored in this stub.
        sActivity = activity;
        sKey = key;
    }

    /** Succeeds when setHmKey got a non-empty key. */
    public static void adInit(Activity activity, Listener listener) {
        if (TextUtils.isEmpty(sKey)) {
            listener.onAdInitFailed("no key");
        } else {
            listener.onAdInitSucessed("adx init success");
        }
    }

    public static View ad_getSplashView() {
        // The splash view gets no click listener, so taps on it report nothing.
        return placeholder(sActivity, Color.rgb(110, 40, 150), null);
    }

    public static void adBannerAdd(Activity activity, int type, Listener listener) {
        sBannerListener = listener;
        // The type argument is ignored; every banner is the same 150-pixel strip.
        sBanner = placeholder(activity, Color.rgb(180, 30, 30), listener);
        activity.addContentView(sBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150, Gravity.BOTTOM));
        listener.onAdPresent("banner");
    }

    public static void adBannerRemove(Activity activity) {
        if (sBanner != null && sBanner.getParent() != null) {
            ((ViewGroup) sBanner.getParent()).removeView(sBanner);
            sBannerListener.onAdClosed("banner");
        }
    }

    /** Like adInit, fails when setHmKey got no key. */
    public static void adIntervalInit(Activity activity, Listener listener) {
        sIntervalListener = listener;
        if (TextUtils.isEmpty(sKey)) {
            listener.onAdInitFailed("no key");
        } else {
            listener.onAdInitSucessed("interval ready");
        }
    }

    public static void adIntervalShow(Activity activity, int id) {
        // Shows for any id, even after a failed adIntervalInit; the listener is the one last
        // passed to adIntervalInit.
        final Listener listener = sIntervalListener;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity, Color.rgb(0, 110, 110), listener), new ViewGroup.LayoutParams(600, 600));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClosed("interval");
            }
        });
        dialog.show();
        listener.onAdPresent("interval " + id);
    }

    private static TextView placeholder(Context context, int color, final Listener listener) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick("click");
                }
            });
        }
        return view;
    }
}
