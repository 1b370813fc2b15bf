package cn.sirius.nga.properties;

/**
 * Stand-in for the JY provider's ad SDK: the events of every kind of ad.
 */
public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onCloseAd();

    void onErrorAd(int code, String message);

    void onClickAd();
}
