/*
 * Applies one visibility change to the ad manager's banner view when run, so it has to be posted
 * to the UI thread.
 */
package adproviders;

import android.view.View;

import q3.AdManager;

/**
 * Shows (and loads) or hides the banner view; runs on the UI thread.
 */
public final class AdVisibilityTask implements Runnable {

    public final AdManager adManager;
    public final boolean visible;

    public AdVisibilityTask(AdManager adManager, boolean visible) {
        this.adManager = adManager;
        this.visible = visible;
    }

    @Override
    public void run() {
        adManager.adView.setEnabled(visible);
        adManager.adView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A load is asked for only when showing; hiding only disables the view and sets it GONE,
        // so it takes no layout space.
        if (visible) {
            adManager.adView.loadAd();
        }
    }
}
