// Stand-in for what the ads SDK's full-screen ads share: an ad unit that is loaded, then shown once.
package i1;

import android.content.Context;

/** One full-screen placement: load, then show; each show needs a new load. */
public abstract class LoadableAd {

    public final Context context;
    public final String adUnitId;
    private boolean loaded;

    protected LoadableAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses up the loaded ad for one show; false when none was loaded. */
    protected boolean take() {
        if (!loaded) return false;
        loaded = false;
        return true;
    }
}
