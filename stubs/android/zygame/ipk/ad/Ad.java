package zygame.ipk.ad;

import android.content.Context;

/**
 * Stand-in for the game's ad host: the base of an ad plug-in. The host creates the plug-in, which
 * starts it through onInit().
 */
public abstract class Ad {
    protected Context mContext;
    protected AdListener mAdListener;

    public Ad(Context context) {
        this(context, null);
    }

    public Ad(Context context, AdListener listener) {
        mContext = context;
        mAdListener = listener;
        onInit();
    }

    protected abstract void onInit();

    public abstract boolean show();

    public abstract void destroy();
}
