/*
 * Forwards display changes to RefreshRateController. Only changes to display 0, the same display
 * that updateRefreshRate reads, trigger an update; added and removed events are ignored.
 */
package app.game;

import android.hardware.display.DisplayManager;

public final class DisplayRefreshListener implements DisplayManager.DisplayListener {

    public final RefreshRateController controller;

    public DisplayRefreshListener(RefreshRateController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        // Not implemented
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        if(displayId == 0){
            controller.updateRefreshRate();
        }
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        // Not implemented
    }
}
