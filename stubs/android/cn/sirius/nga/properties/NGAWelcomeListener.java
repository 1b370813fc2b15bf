package cn.sirius.nga.properties;

/**
 * Stand-in for the JY provider's ad SDK: the events of a splash (welcome) ad.
 */
public interface NGAWelcomeListener extends NGAdListener {
    void onTimeTickAd(long millisUntilFinished);
}
