/*
 * Loads and shows a bottom-centered banner through the NGA SDK. All state is held in static
 * fields, so one banner exists at a time. loadBannerAd removes any still-attached previous banner,
 * adds a new RelativeLayout as an overlay window, looks up the ad id for the place id, and starts
 * the load. When onReadyAd fires, the controller is stored and shown at once. Show and click
 * events go to the LmListener and are also reported to URLs stored in shared preferences.
 * closeBannerAd only hides and closes the banner, while destroyBannerAd also removes the overlay
 * window.
 */
package com.lm.jiuyou;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import com.lm.listener.LmListener;
import com.lm.sdk.Consts;
import com.lm.sdk.LmAdSdk;
import com.lm.sdk.http.HttpManager;
import com.lm.utils.SharePreferenceHelper;

import java.util.HashMap;

public class JYBannerProcessor
{
    /**
     * Holds the manager that added mBannerView. It is null before the first load and after
     * destroyBannerAd, and a null value makes the next load skip removal.
     */
    private static ViewManager        mWindowManager;
    private static RelativeLayout     mBannerView;
    private static NGABannerProperties mProperties;
    private static NGABannerController   mController;
    private static LmListener           mListener;
    private static Activity mActivity;

    /**
     * A single listener is shared by every load, so its callbacks use the LmListener and Activity
     * from the most recent loadBannerAd call.
     */
    static NGABannerListener mAdListener = new NGABannerListener()
    {
        @Override
        public void onRequestAd()
        {}

        @Override
        public <T extends NGAdController> void onReadyAd(T controller)
        {
            // The stored controller is what showBannerAd, closeBannerAd and destroyBannerAd act on
            // later.
            mController = (NGABannerController)controller;
            showBannerAd();
        }

        @Override
        public void onShowAd()
        {
            // After forwarding the event, the URL stored under "showStart" is reported through
            // reportPlayStartEvent.
            mListener.onAdPresent("show success");

            SharePreferenceHelper helper = SharePreferenceHelper.getInstance(mActivity);
            String url = helper.getValueByStringName("showStart");

            HttpManager manager = HttpManager.getInstance(mActivity);
            manager.reportPlayStartEvent(url);
        }

        @Override
        public void onCloseAd()
        {
            // Clearing the controller turns showBannerAd and closeBannerAd into no-ops until the
            // next onReadyAd.
            mController = null;
            mBannerView.setVisibility(View.GONE);
            mListener.onAdClosed("close ad");
        }

        @Override
        public void onErrorAd(int code, String message)
        {
            // Errors reach the LmListener as "no ad" with the text "code_message"; for example,
            // code 3 with "timeout" becomes "3_timeout".
            mListener.onAdNoAd(code + "_" + message);
        }

        @Override
        public void onClickAd()
        {
            mListener.onAdClick("click banner");

            SharePreferenceHelper helper = SharePreferenceHelper.getInstance(mActivity);
            // A click reports the "pageClick" URL through the same reportPlayStartEvent call that
            // the show event uses.
            String url = helper.getValueByStringName("pageClick");

            HttpManager manager = HttpManager.getInstance(mActivity);
            manager.reportPlayStartEvent(url);
        }
    };

    public static void loadBannerAd(Activity activity, int placeId, LmListener listener)
    {
        mListener = listener;
        mActivity = activity;
        // The old banner is removed only if it is still attached, so a repeated load replaces the
        // overlay instead of stacking a second one.
        if (mWindowManager != null && mBannerView != null && mBannerView.getParent() != null)
        {
            mWindowManager.removeView(mBannerView);
        }
        mBannerView = new RelativeLayout(activity);

        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // FLAG_NOT_FOCUSABLE lets key input keep going to the Activity behind the banner window.
        wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mWindowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBannerView, wl);

        String appIddb = SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.APP_KEY);
        // If the place id has no entry in the map, an empty ad id is passed to the SDK.
        String adidDb = "";
        HashMap<Integer, String> map = LmAdSdk.getmPlaceIdMap();
        if (map.containsKey(placeId))
        {
            adidDb = map.get(placeId);
        }

        mProperties = new NGABannerProperties(activity, appIddb, adidDb, mBannerView);
        mProperties.setListener(mAdListener);

        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(mProperties);
    }

    public static void showBannerAd()
    {
        // Does nothing before onReadyAd has run or after onCloseAd or destroyBannerAd has cleared
        // the controller.
        if (mController != null)
        {
            mController.showAd();
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    public static void closeBannerAd(Activity activity)
    {
        if (mController != null)
        {
            // The view is hidden before the SDK close call. mController is not cleared here.
            mBannerView.setVisibility(View.GONE);
            mController.closeAd();
        }
    }

    public static void destroyBannerAd(Activity activity)
    {
        if (mWindowManager != null)
        {
            // Nulling the manager afterwards makes the attached-view check in loadBannerAd skip
            // removal on the next load.
            mWindowManager.removeView(mBannerView);
            mWindowManager = null;
        }

        if (mController != null)
        {
            mController.closeAd();
            mController = null;
        }
    }
}
