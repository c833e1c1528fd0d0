// Stand-in for the ads SDK's interstitial ad: no network and no video; a loaded ad, once shown, closes at once.
package i1;

import android.content.Context;

/** One interstitial placement. */
public final class InterstitialAd extends LoadableAd {

    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /** Shows the loaded ad, which closes at once. Without a loaded ad nothing happens and false is returned. */
    public boolean show() {
        return take();
    }
}
