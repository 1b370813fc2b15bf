package cn.sirius.nga.properties;

/**
 * Stand-in for the JY provider's ad SDK: a ready banner.
 */
public interface NGABannerController extends NGAdController {
}
