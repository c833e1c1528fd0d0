// Stand-in for the ads SDK's rewarded video ad: no network and no video; a loaded ad, once shown, pays its reward at once.
package i1;

import android.content.Context;

/** One rewarded placement: load, then show; each show needs a new load. */
public final class RewardedAd {

    /** Hears how a shown ad ends. */
    public interface Listener {
        void onRewarded(int amount);

        void onClosed();
    }

    public final Context context;
    public final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad: the player is rewarded, then it closes. Without a loaded ad nothing happens and false is returned. */
    public boolean show(Listener listener) {
        if (!loaded) return false;
        loaded = false;
        listener.onRewarded(1);
        listener.onClosed();
        return true;
    }
}
