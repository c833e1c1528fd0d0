/*
 * Holds the launcher activity in one final field, set once by the constructor.
 */
package w3;

import com.fennorio.onemorebrick2.AndroidLauncher;

/**
 * Gives the game the activity, to run work on its UI thread.
 */
public final class ScreenManager {

    public final AndroidLauncher activity;

    public ScreenManager(AndroidLauncher activity) {
        this.activity = activity;
    }
}
