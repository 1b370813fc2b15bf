package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

/**
 * Stand-in for the JY provider's ad SDK: a banner request; the banner is an orange strip.
 */
public class NGABannerProperties extends NGAProperties implements NGABannerController {
    public NGABannerProperties(Activity activity, String appId, String adId, ViewGroup container) {
        // The appId argument is ignored in this stub.
        super(activity, adId, container, Color.rgb(200, 90, 0), 150);
    }

    public void setListener(NGABannerListener listener) {
        mListener = listener;
    }
}
