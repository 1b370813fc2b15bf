package cn.sirius.nga.properties;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;

/**
 * Stand-in for the JY provider's ad SDK: an interstitial request; the ad is a blue square in a
 * dialog, and a dismissed dialog closes it.
 */
public class NGAInsertProperties extends NGAProperties implements NGAInsertController {
    private Dialog mDialog;

    public NGAInsertProperties(Activity activity, String appId, String adId, ViewGroup container) {
        // appId is ignored and container goes unused, since showAd puts the ad in a dialog.
        super(activity, adId, container, Color.rgb(30, 70, 200), 600);
    }

    public void setListener(NGAInsertListener listener) {
        mListener = listener;
    }

    @Override
    public void showAd() {
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.setContentView(mAdView, new ViewGroup.LayoutParams(600, 600));
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mListener.onCloseAd();
                }
            });
        }
        mDialog.show();
        mListener.onShowAd();
    }

    @Override
    public void closeAd() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void cancelAd() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }
}
