/*
 * Click handler that flips the saved quick-shot setting and saves the profile. It then gives
 * `quitButton` the previous value as its selected state and sets the quick-shot label to ON or
 * OFF.
 */
package app.game.layered;

import events.SoundEffect;
import app.skin.PlayerProfile;

public final class QuickShotToggleListener implements BrickButton.ActionListener {
    public final MainMenuScreen screen;

    public QuickShotToggleListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        MainMenuScreen screen = this.screen;
        PlayerProfile profile = screen.profile;
        // The old value is read once, and every choice below is made from it rather than from the
        // updated profile.
        boolean enabled = profile.data.isQuickShot();
        SoundEffect click = SoundEffect.CLICK;

        screen.inputEvents.playSound(click);
        screen.profile.data.setQuickShot(!enabled);
        screen.profile.save();

        screen.quitButton.setSelected(enabled);
        if (!enabled) {
            screen.quickShotLabel.setText("[color.whiteish]Quick Shot (Lvl 500+) [][GREEN]ON[]");
        } else {
            screen.quickShotLabel.setText("[color.whiteish]Quick Shot (Lvl 500+) OFF[]");
        }

    }
}
