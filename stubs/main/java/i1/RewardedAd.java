// Stand-in for the ads SDK's rewarded video ad: no network and no video; a loaded ad, once shown, pays its reward at once.
package i1;

import android.content.Context;

/** One rewarded placement. */
public final class RewardedAd extends LoadableAd {

    /** Hears how a shown ad ends. */
    public interface Listener {
        void onRewarded(int amount);

        void onClosed();
    }

    public RewardedAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /** Shows the loaded ad: the player is rewarded, then it closes. Without a loaded ad nothing happens and false is returned. */
    public boolean show(Listener listener) {
        if (!take()) return false;
        listener.onRewarded(1);
        listener.onClosed();
        return true;
    }
}
