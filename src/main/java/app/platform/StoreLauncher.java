/*
 * One-method interface whose implementation opens the store page for rating.
 */
package app.platform;

/**
 * Opens the app's page in the store, where the player can rate it; v3.ShareManager is the
 * implementation.
 */
public interface StoreLauncher {

    void openRatingPage();
}
