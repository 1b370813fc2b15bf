package cn.sirius.nga.properties;

/**
 * Stand-in for the JY provider's ad SDK: the events of an interstitial ad.
 */
public interface NGAInsertListener extends NGAdListener {
}
