/*
 * Sorts the default display's refresh rate into three tiers and logs the choice.
 * DisplayRefreshListener calls updateRefreshRate when display 0 changes, and refreshTier stays 1
 * until the first update.
 */
package app.game;

import android.hardware.display.DisplayManager;

import com.badlogic.gdx.Gdx;

import app.system.PlatformHelper;

import com.fennorio.onemorebrick2.AndroidLauncher;

public final class RefreshRateController extends PlatformHelper {

    public DisplayRefreshListener displayListener;
    public final AndroidLauncher activity;
    public int refreshTier;

    public RefreshRateController(AndroidLauncher activity) {
        this.activity = activity;
        this.refreshTier = 1;
    }

    public final void updateRefreshRate() {
        DisplayManager displayManager = (DisplayManager)this.activity.getSystemService("display");
        float refreshRate = displayManager.getDisplay(0).getRefreshRate();
        // A rate above 119 gives tier 3, above 89 gives tier 2, and anything else gives 1. So 120
        // Hz maps to 3, 90 Hz to 2 and 60 Hz to 1.
        this.refreshTier = refreshRate > 119.0f ?
                3 : refreshRate > 89.0f ?
                2 : 1;
        int tier = this.refreshTier;
        Gdx.app.log("One More Brick 2",
                "Refresh Rate set to ".concat(tier != 1 ? tier != 2 ? tier != 3 ? "null" : "FPS_120" : "FPS_90" : "FPS_60"));
    }

}
