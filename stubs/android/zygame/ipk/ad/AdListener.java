package zygame.ipk.ad;

/**
 * Stand-in for the game's ad host: what the host hears from an ad plug-in.
 */
public interface AdListener {
    void onShow();

    void onDismissed();

    void onError(String message);

    void onClick();
}
