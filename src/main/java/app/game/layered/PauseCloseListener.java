/*
 * Close handler for the menu panel: plays a click, tells the screen's listener (when one is set)
 * that the panel is now hidden, sets `g` to false and removes the screen from its parent.
 */
package app.game.layered;

import events.SoundEffect;
import app.game.ControlsChooser;

public final class PauseCloseListener implements BrickButton.ActionListener {

    public final MainMenuScreen screen;

    public PauseCloseListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        MainMenuScreen screen = this.screen;
        screen.inputEvents.playSound(SoundEffect.CLICK);
        ControlsChooser controlsChooser = screen.listener;
        if (controlsChooser != null) {
            controlsChooser.onVisibilityChanged(false);
        }
        screen.g = false;
        screen.remove();

    }
}
