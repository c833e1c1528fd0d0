/*
 * Callback for the settings panel showing or hiding.
 */
package app.game;

/**
 * Told when the settings panel opens or closes; the home screen passes it on to the banner.
 */
public interface ControlsChooser {

    void onVisibilityChanged(boolean visible);
}
