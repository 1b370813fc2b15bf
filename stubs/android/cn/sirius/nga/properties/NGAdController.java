package cn.sirius.nga.properties;

/**
 * Stand-in for the JY provider's ad SDK: a ready ad.
 */
public interface NGAdController {
    void showAd();

    void closeAd();
}
