/*
 * Sends a view intent for a market: URI built from the activity's package name, so the store app
 * opens on this app's page.
 */
package v3;

import android.content.Intent;
import android.net.Uri;

import app.platform.StoreLauncher;
import com.fennorio.onemorebrick2.AndroidLauncher;

/**
 * Opens the app's store page from the game.
 */
public final class ShareManager implements StoreLauncher {

    public final AndroidLauncher activity;

    public ShareManager(AndroidLauncher activity) {
        this.activity = activity;
    }

    /** Opens the store's page of this app, where the player can rate it. */
    @Override
    public void openRatingPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Opens the store in a task of its own instead of on the game's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
