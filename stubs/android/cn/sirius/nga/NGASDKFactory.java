package cn.sirius.nga;

/**
 * Stand-in for the JY provider's ad SDK: its one instance.
 */
public class NGASDKFactory {
    private static final NGASDK sNGASDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return sNGASDK;
    }
}
