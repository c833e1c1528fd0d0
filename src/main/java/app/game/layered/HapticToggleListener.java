package app.game.layered;

import platform.AppLog;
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
        boolean enabled = profile.settings.isHapticEnabled();
        SoundEffect click = SoundEffect.CLICK;
        SoundEffectHandler inputEvents = screen.inputEvents;

        inputEvents.playSound(click);
        screen.profile.settings.setHapticEnabled(!enabled);

        // This runs after the new value is stored. A heavy pulse is played only when switching on,
        // and only if both the profile held by hapticsSettings and its config report haptics
        // enabled.
        if (!enabled) {
            HapticsSettings hapticsSettings = screen.hapticsSettings;
            if (((PlayerProfile) hapticsSettings.profile).settings.isHapticEnabled())
                if (((HapticsConfig) hapticsSettings.config).enabled)
                    AppLog.haptics.perform(HapticType.HEAVY);
        }

        // The old value is passed, so selected means haptics are now off.
        screen.restartButton.setSelected(enabled);
        if (!enabled) {
            screen.hapticLabel.setText("[color.whiteish]Haptic Feedback [][GREEN]ON[]");
        } else {
            screen.hapticLabel.setText("[color.whiteish]Haptic Feedback OFF[]");
        }

    }
}
