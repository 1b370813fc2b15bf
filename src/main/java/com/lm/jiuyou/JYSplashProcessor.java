/*
 * Loads a splash ad into a container view supplied by the caller, using the NGA SDK and static
 * shared state. showSplashAd stores the Activity and listener, resolves the app key and the ad id
 * for the place id, and starts the load. The listener forwards click, show, close and error events
 * to the LmListener and reports show and click to URLs stored in shared preferences. On error it
 * also finishes the Activity passed in. Ready, request and countdown callbacks are ignored.
 */
package com.lm.jiuyou;

import android.app.Activity;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.lm.listener.LmListener;
import com.lm.sdk.Consts;
import com.lm.sdk.LmAdSdk;
import com.lm.sdk.http.HttpManager;
import com.lm.utils.SharePreferenceHelper;

import java.util.HashMap;

public class JYSplashProcessor
{
    /**
     * Starts false; the first closeAd call sets it to true, and no code here sets it back.
     */
    private static boolean canCloseAd = false;
    private static LmListener mListener;
    /**
     * Used by the listener to read preferences, report events, and finish on error, so it must be
     * the Activity hosting the splash.
     */
    private static Activity mActivity;

    private static NGAWelcomeProperties properties;

    public static void showSplashAd(Activity activity, ViewGroup container, int placeId, LmListener listener)
    {
        mActivity = activity;
        mListener = listener;
        String appIddb = SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.APP_KEY);
        String adidDb = "";
        HashMap<Integer, String> map = LmAdSdk.getmPlaceIdMap();
        // An unmapped place id leaves the ad id empty, the same fallback the banner and insert
        // loaders use.
        if (map.containsKey(placeId))
        {
            adidDb = map.get(placeId);
        }

        // The ad is drawn into the container passed by the caller, not into a window this class
        // creates.
        properties = new NGAWelcomeProperties(activity, appIddb, adidDb, container);
        properties.setListener(mAdListener);

        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(properties);

    }

    static NGAWelcomeListener mAdListener = new NGAWelcomeListener()
    {
        @Override
        public void onClickAd()
        {
            mListener.onAdClick("click splash");

            SharePreferenceHelper helper = SharePreferenceHelper.getInstance(mActivity);
            String url = helper.getValueByStringName("pageClick");

            HttpManager manager = HttpManager.getInstance(mActivity);
            manager.reportPlayStartEvent(url);
        }

        @Override
        public void onErrorAd(int code, String message)
        {
            // Unlike the banner and insert listeners, errors here go to onAdFailed rather than
            // onAdNoAd, using the same "code_message" text.
            mListener.onAdFailed(code + "_" + message);
            // Finishing the host Activity ends the splash screen as soon as the ad fails.
            mActivity.finish();
        }

        @Override
        public void onShowAd()
        {
            mListener.onAdPresent("show success");
            SharePreferenceHelper helper = SharePreferenceHelper.getInstance(mActivity);
            String url = helper.getValueByStringName("showStart");

            HttpManager manager = HttpManager.getInstance(mActivity);

            manager.reportPlayStartEvent(url);
        }

        @Override
        public void onCloseAd()
        {
            mListener.onAdClosed("close ad");
        }

        @Override
        public void onTimeTickAd(long millisUntilFinished)
        {
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller)
        {
        }

        @Override
        public void onRequestAd()
        {
        }
    };

    private static void closeAd()
    {
        // The check keeps the flag change one-way, so repeated calls leave it true.
        if (canCloseAd == false)
        {
            canCloseAd = true;
        }
    }
}
