// Stand-in for the ads SDK's interstitial ad: no network and no video; a loaded ad, once shown, closes at once.
package i1;

import android.content.Context;

/** One interstitial placement: load, then show; each show needs a new load. */
public final class InterstitialAd {

    public final Context context;
    public final String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which closes at once. Without a loaded ad nothing happens and false is returned. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        return true;
    }
}
