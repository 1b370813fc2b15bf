/*
 * Connects the host ad framework (the Ad base class and its AdListener) to LmAdSdk interstitial
 * ads. onInit reads the MD_KEY and MD_CHANNEL metadata and initializes the SDK with a listener
 * that forwards show, click, close and error events to mAdListener. show() reads MD_ADKEY as an
 * integer place id and calls adIntervalInit; adIntervalShow runs only after that request reports
 * success. In both listeners a "no ad" result is mapped to onDismissed rather than onError.
 */
package com.dorletor.ad.libadlanmeiad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.lm.listener.LmListener;
import com.lm.sdk.LmAdSdk;

import zygame.ipk.ad.Ad;
import zygame.ipk.ad.AdListener;
import zygame.ipk.general.RUtils;

/**
 * 广告SDK，接入蓝莓SDK。
 *
 */
public class AdSDK extends Ad {
    protected RelativeLayout mContainer;
	/**
	 * Set to true only by the success callback of the init listener; it stays false if init fails.
	 */
	private boolean ifinit = false; //是否初始化成功
    public AdSDK(Context context) {
        super(context);
    }

    public AdSDK(Context context, AdListener listener) {
        super(context, listener);
    }

    /**
     * 初始化SDK
     */
    @Override
    protected void onInit() {
        // 第三方SDK的初始化过程，一般写在这里。

		final Activity activity = (Activity)RUtils.getContext() ;
		Log.i("KengSDK","蓝莓SDK开始初始化，当前APPKEY："+RUtils.getMetaDataKey(mContext, "MD_KEY")+"当前渠道ID："+RUtils.getMetaDataKey(mContext, "MD_CHANNEL"));
		// The Activity comes from casting RUtils.getContext(), so this throws ClassCastException
		// if that context is not an Activity.
		LmAdSdk.adSdkInit(activity, new LmListener() {
			@Override
			public void onAdPresent(String s) {
				Log.i("KengSDK", "蓝莓插屏开始展示成功1");
				mAdListener.onShow();
			}

			@Override
			public void onAdNoAd(String s) {
				// A missing ad is reported as dismissed, not as an error, so the host sees it the
				// same way as a user close.
				Log.i("KengSDK", "蓝莓插屏没有广告，错误原因：1" + s);
				mAdListener.onDismissed();
			}

			@Override
			public void onAdInitSucessed(String s) {
				Log.i("KengSDK", "蓝莓插屏初始化成功1");
				ifinit=true;
			}

			@Override
			public void onAdInitFailed(String s) {
				// Init failure is only logged and fires no host callback.
				Log.i("KengSDK", "蓝莓插屏初始化失败，失败原因：1" + s);
			}

			@Override
			public void onAdFailed(String s) {
				Log.i("KengSDK", "蓝莓插屏展示失败，失败原因：1" + s);
				mAdListener.onError(s);
			}

			@Override
			public void onAdClosed(String s) {
				Log.i("KengSDK", "蓝莓插屏关闭成功1");
				mAdListener.onDismissed();
			}

			@Override
			public void onAdClick(String s) {
				Log.i("KengSDK", "蓝莓插屏点击成功");

                mAdListener.onClick();
			}
		} , RUtils.getMetaDataKey(mContext, "MD_KEY"), RUtils.getMetaDataKey(mContext, "MD_CHANNEL"));

    }


    /**
     * 插屏广告展示
     */
    @Override
    public boolean show() {
        // 插屏广告展示，在 AdListener 里属于 onShow()。

		Log.i("KengSDK", "蓝莓插屏广告开始展示，当前广告位：" + Integer.valueOf(RUtils.getMetaDataKey(mContext, "MD_ADKEY")));
		// Integer.valueOf throws NumberFormatException for a missing or non-numeric MD_ADKEY, so a
		// bad value fails before any request is made.
		LmAdSdk.adIntervalInit((Activity) RUtils.getContext(),Integer.valueOf(RUtils.getMetaDataKey(mContext, "MD_ADKEY")), new LmListener() {
			@Override
			public void onAdPresent(String s) {
				Log.i("KengSDK", "蓝莓插屏开始展示成功2");
				mAdListener.onShow();
			}

			@Override
			public void onAdNoAd(String s) {
				Log.i("KengSDK", "蓝莓插屏没有广告，错误原因：2" + s);
				mAdListener.onDismissed();
			}

			@Override
			public void onAdInitSucessed(String s) {
				Log.i("KengSDK", "蓝莓插屏初始化成功2");
				// Showing waits until the interval request succeeds. Unlike onInit, this path
				// forwards init failure to onError.
				LmAdSdk.adIntervalShow((Activity) mContext, Integer.valueOf(RUtils.getMetaDataKey(mContext, "MD_ADKEY")));
			}

			@Override
			public void onAdInitFailed(String s) {
				Log.i("KengSDK", "蓝莓插屏初始化失败2，失败原因：2" + s);
				mAdListener.onError(s);
			}

			@Override
			public void onAdFailed(String s) {
				Log.i("KengSDK", "蓝莓插屏展示失败，失败原因：2" + s);
				mAdListener.onError(s);
			}

			@Override
			public void onAdClosed(String s) {
				Log.i("KengSDK", "蓝莓插屏关闭成功2");
				mAdListener.onDismissed();
			}

			@Override
			public void onAdClick(String s) {
				Log.i("KengSDK", "蓝莓插屏点击成功2");
				mAdListener.onClick();
			}
		});

        // Returns true once the request has started; the real outcome reaches mAdListener later.
        return true;
    }


    @Override
    public void destroy() {

    }
}
