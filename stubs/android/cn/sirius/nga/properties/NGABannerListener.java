package cn.sirius.nga.properties;

/**
 * Stand-in for the JY provider's ad SDK: the events of a banner ad.
 */
public interface NGABannerListener extends NGAdListener {
}
