/*
 * Click handler that moves the player's control scheme to the one that `Controls.next()` returns
 * and saves it in the profile. It then applies the scheme to the menu's controls button and shows
 * the scheme's text on the controls label.
 */
package app.game.layered;

import com.fennorio.onemorebrick2.model.serializable.Controls;

import events.SoundEffect;
import app.skin.PlayerProfile;

public final class ControlsChangeListener implements BrickButton.ActionListener {
    public final MainMenuScreen screen;

    public ControlsChangeListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        MainMenuScreen screen = this.screen;
        screen.inputEvents.playSound(SoundEffect.CLICK);
        PlayerProfile profile = screen.profile;
        Controls controls = profile.data.getControls().next();
        profile.data.setControls(controls);
        profile.save();
        screen.menuTable.applyControls(controls);
        screen.controlsLabel.setText(controls.getText());

    }
}
