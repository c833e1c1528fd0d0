/*
 * Plain holder with no logic. The credentials and tasks start null and are set from outside
 * through the public fields.
 */
package q3;

import B1.PendingTask;

import com.fennorio.onemorebrick2.AndroidLauncher;

/**
 * Sign-in state of the launcher: the client credentials and the sign-in jobs still running.
 */
public final class AuthManager {

    public final AndroidLauncher activity;
    public String clientId;
    public String clientSecret;
    public PendingTask signInTask;
    public PendingTask pendingTask;

    public AuthManager(AndroidLauncher activity) {
        this.activity = activity;
    }
}
