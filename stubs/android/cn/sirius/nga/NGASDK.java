package cn.sirius.nga;

import android.app.Activity;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

/**
 * Stand-in for the JY provider's ad SDK: init and ad requests.
 */
public class NGASDK {
    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    /** Succeeds when args holds a non-empty appId. */
    public void init(Activity activity, Map<String, Object> args, InitCallback callback) {
        // Calls back before returning; only appId is read, and the activity is ignored.
        Object appId = args.get("appId");
        if (appId == null || TextUtils.isEmpty(appId.toString())) {
            callback.fail(new IllegalArgumentException("appId is empty"));
        } else {
            callback.success();
        }
    }

    public void loadAd(NGAProperties properties) {
        properties.load();
    }
}
