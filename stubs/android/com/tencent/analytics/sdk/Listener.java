package com.tencent.analytics.sdk;

/**
 * Stand-in for the HCM provider's ad SDK: the events of init and of every ad.
 */
public interface Listener {
    void onAdPresent(String msg);

    void onAdNoAd(String msg);

    void onAdInitSucessed(String msg);

    void onAdInitFailed(String msg);

    void onAdFailed(String msg);

    void onAdClosed(String msg);

    void onAdClick(String msg);
}
