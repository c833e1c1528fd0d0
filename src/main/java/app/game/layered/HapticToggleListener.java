/*
 * Click handler that flips the saved vibration setting, saves the profile, and updates the menu's
 * toggle button and label to match.
 */
package app.game.layered;

import com.badlogic.gdx.Gdx;
import events.SoundEffect;
import events.SoundEffectHandler;
import haptics.HapticsConfig;
import haptics.HapticsSettings;
import feedback.HapticType;
import app.skin.PlayerProfile;

public final class HapticToggleListener implements BrickButton.ActionListener {
    public final MainMenuScreen screen;

    public HapticToggleListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        MainMenuScreen screen = this.screen;
        PlayerProfile profile = screen.profile;
        boolean enabled = profile.data.isVibration();
        SoundEffect click = SoundEffect.CLICK;
        SoundEffectHandler inputEvents = screen.inputEvents;

        inputEvents.playSound(click);
        screen.profile.data.setVibration(!enabled);
        screen.profile.save();

        // When vibration was just switched on, a heavy pulse plays as a sample. This happens only
        // if the profile held by the haptics settings reports vibration on and the haptics config
        // is enabled.
        if (!enabled) {
            HapticsSettings hapticsSettings = screen.hapticsSettings;
            if (((PlayerProfile) hapticsSettings.profile).data.isVibration())
                if (((HapticsConfig) hapticsSettings.config).enabled)
                    Gdx.input.vibrate(HapticType.HEAVY.millis);
        }

        // The button receives the old value, which is the inverse of the new setting.
        screen.restartButton.setSelected(enabled);
        if (!enabled) {
            screen.vibrateLabel.setText("[color.whiteish]Haptic Feedback [][GREEN]ON[]");
        } else {
            screen.vibrateLabel.setText("[color.whiteish]Haptic Feedback OFF[]");
        }

    }
}
