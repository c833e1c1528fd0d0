package app.game;

import app.game.layered.BrickButton;

public final class SoundToggleClick implements BrickButton.ActionListener {

    public final GameActions controller;

    public SoundToggleClick(GameActions controller) {
        this.controller = controller;
    }

    @Override
    public final void onAction() {
        // Flips the flag and mirrors it on the button, so the icon matches the new state.
        controller.soundMuted = !controller.soundMuted;
        controller.soundButton.setSelected(controller.soundMuted);
        controller.applySound();
    }

}
