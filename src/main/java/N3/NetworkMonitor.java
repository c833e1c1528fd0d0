/*
 * Holds only a final reference to the launcher activity it was built with and does nothing else.
 */
package N3;

import com.fennorio.onemorebrick2.AndroidLauncher;

/**
 * The launcher's network service; it keeps the activity it was made for.
 */
public final class NetworkMonitor {

    public final AndroidLauncher activity;

    public NetworkMonitor(AndroidLauncher activity) {
        this.activity = activity;
    }
}
