package cn.sirius.nga.properties;

/**
 * Stand-in for the JY provider's ad SDK: a ready interstitial.
 */
public interface NGAInsertController extends NGAdController {
    void cancelAd();
}
