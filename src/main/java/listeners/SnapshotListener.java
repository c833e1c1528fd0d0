/*
 * When the select-snapshot call succeeds, launches the intent it returned as an activity for
 * result.
 */
package listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import savedgame.SavedGameController;

/**
 * Opens the saved-games chooser; its answer comes back to AndroidLauncher.onActivityResult.
 */
public final class SnapshotListener implements OnSuccessListener<Object> {

    /**
     * Request code that AndroidLauncher.onActivityResult matches to recognise an answer from this
     * chooser.
     */
    public static final int RC_SAVED_GAMES = 9009;

    public final SavedGameController controller;

    public SnapshotListener(SavedGameController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object intent) {
        // The result is typed Object and cast here; anything other than an Intent throws
        // ClassCastException.
        controller.launcher.startActivityForResult((Intent) intent, RC_SAVED_GAMES);
    }
}
