/*
 * Holds the banner view and the ad unit id for the launcher and switches the banner on or off.
 * setVisible reads the ads-removed flag from the running game's profile, so it works only after
 * the game's create() has built that profile.
 */
package q3;

import adproviders.AdVisibilityTask;
import app.skin.ServiceBundle;

import com.fennorio.onemorebrick2.AndroidLauncher;

import i1.BannerView;

/**
 * The banner ad at the bottom of the game view; the launcher builds and lays out its view.
 */
public final class AdManager {

    public final AndroidLauncher activity;
    public final String adUnitId;
    public BannerView adView;

    public AdManager(AndroidLauncher activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Shows (unless the ads were removed) or hides the banner; views change on the UI thread only, so this posts there. */
    public void setVisible(boolean visible) {
        // The application listener is cast to ServiceBundle; its profile is null before create()
        // runs.
        boolean removed = ((ServiceBundle) activity.getApplicationListener()).profile.data.isAdsRemoved();
        // The task gets the final decision: the banner is hidden when asked to hide or when ads
        // were removed.
        activity.runOnUiThread(new AdVisibilityTask(this, visible && !removed));
    }
}
