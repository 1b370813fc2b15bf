/*
 * Loads interstitial ads through the NGA SDK, keeping all state in static fields shared across
 * calls. loadAd stores the listener and Activity, resolves the app key and the ad id for the place
 * id, and starts a load with no container view. When onReadyAd fires, the controller is stored and
 * readiness is reported to the LmListener as init success. showInsertAd works only after that
 * point. Show and click events are forwarded and reported to URLs held in shared preferences.
 * destroyAd cancels and closes the ad, then clears the controller.
 */
package com.lm.jiuyou;

import android.app.Activity;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.lm.listener.LmListener;
import com.lm.sdk.Consts;
import com.lm.sdk.LmAdSdk;
import com.lm.sdk.http.HttpManager;
import com.lm.utils.SharePreferenceHelper;

import java.util.HashMap;

public class JYInsertProcessor
{
    private static ViewManager mWindowManager;
    private static RelativeLayout     mBannerView;
    private static Activity           mActivity;
    private static NGAInsertController  mController;
    private static NGAInsertProperties  mProperties;

    /**
     * Replaced on every loadAd, so callbacks from an earlier load reach the newest listener.
     */
    private static LmListener mListener;

    static NGAInsertListener mAdListener = new NGAInsertListener()
    {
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
        public void onRequestAd()
        {
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller)
        {
            mController = (NGAInsertController) controller;

            // Readiness is reported as onAdInitSucessed, not onAdPresent; the actual presentation
            // arrives separately through onShowAd.
            mListener.onAdInitSucessed("init success");
        }

        @Override
        public void onCloseAd()
        {
            // Unlike the banner, closing here leaves mController set.
            mListener.onAdClosed("close ad");
        }

        @Override
        public void onClickAd()
        {
            mListener.onAdClick("click instert");
            SharePreferenceHelper helper = SharePreferenceHelper.getInstance(mActivity);
            String url = helper.getValueByStringName("pageClick");

            HttpManager manager = HttpManager.getInstance(mActivity);
            manager.reportPlayStartEvent(url);
        }

        @Override
        public void onErrorAd(int code, String message)
        {
            // Errors are forwarded as "no ad" using the "code_message" text format.
            mListener.onAdNoAd(code + "_" + message);
        }
    };

    public static void loadAd(Activity activity, int placeId, LmListener listener)
    {
        mListener = listener;
        mActivity = activity;
        String appIddb = SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.APP_KEY);
        String adidDb = "";
        HashMap<Integer, String> map = LmAdSdk.getmPlaceIdMap();
        // If the place id is not mapped, adidDb stays empty and is passed to the SDK as is.
        if (map.containsKey(placeId))
        {
            adidDb = map.get(placeId);
        }

        // No container is given, since the insert properties receive null for their view.
        mProperties = new NGAInsertProperties(activity, appIddb, adidDb, null);
        mProperties.setListener(mAdListener);

        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(mProperties);
    }

    public static void destroyAd(Activity activity)
    {
        if (mController != null)
        {
            // Cancel runs before close. Clearing the controller then makes later showInsertAd
            // calls do nothing until the next onReadyAd.
            mController.cancelAd();
            mController.closeAd();
            mController = null;
        }
    }

    public static void showInsertAd()
    {
        // Does nothing before onReadyAd has stored a controller or after destroyAd has cleared it.
        if (mController != null)
        {
            mController.showAd();
        }
    }

    private static void closeAd(Activity activity)
    {
        // Makes the same SDK calls as destroyAd but leaves mController set.
        if (mController != null)
        {
            mController.cancelAd();
            mController.closeAd();
        }
    }
}
