package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the JY provider's ad SDK: one ad request and, once ready, its controller, which
 * shows a placeholder ad (one solid colour and the word "Ad") in the request's container.
 */
public abstract class NGAProperties implements NGAdController {
    protected final Activity mActivity;
    protected final String mAdId;
    protected final ViewGroup mContainer;
    private final int mColor;
    private final int mHeight;
    protected NGAdListener mListener;
    protected TextView mAdView;

    protected NGAProperties(Activity activity, String adId, ViewGroup container, int color, int height) {
        mActivity = activity;
        mAdId = adId;
        mContainer = container;
        mColor = color;
        mHeight = height;
    }

    /** Called by NGASDK.loadAd: an empty ad id has no ad. */
    public void load() {
        // The whole request runs synchronously: onRequestAd, then onErrorAd or onReadyAd, all
        // before load returns; only an empty ad id fails.
        mListener.onRequestAd();
        if (TextUtils.isEmpty(mAdId)) {
            mListener.onErrorAd(404, "no ad for this place");
            return;
        }
        mAdView = new TextView(mActivity);
        mAdView.setText("Ad");
        mAdView.setTextSize(24);
        mAdView.setTextColor(Color.WHITE);
        mAdView.setGravity(Gravity.CENTER);
        mAdView.setBackgroundColor(mColor);
        mAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickAd();
            }
        });
        mListener.onReadyAd(this);
    }

    @Override
    public void showAd() {
        if (mAdView.getParent() == null) {
            mContainer.addView(mAdView, ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        }
        mListener.onShowAd();
    }

    @Override
    public void closeAd() {
        if (mAdView.getParent() != null) {
            mContainer.removeView(mAdView);
            mListener.onCloseAd();
        }
    }
}
