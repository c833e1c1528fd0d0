/*
 * Flips the controller's mute flag, shows the new state on the sound button, then calls applySound
 * with the flag already updated.
 */
package app.game;

import app.game.layered.BrickButton;

public final class SoundToggleClick implements BrickButton.ClickHandler {

    public final GameActions controller;

    public SoundToggleClick(GameActions controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick() {
        controller.soundMuted = !controller.soundMuted;
        controller.soundButton.setOff(controller.soundMuted);
        controller.applySound();
    }

}
