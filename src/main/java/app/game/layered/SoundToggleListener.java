/*
 * Click handler that flips the saved sound setting and saves the profile. It then gives
 * `resumeButton` the previous value as its selected state and sets the sound label to ON or OFF.
 */
package app.game.layered;

import events.SoundEffect;
import events.SoundEffectHandler;
import app.skin.AssetRegistry;
import app.skin.PlayerProfile;

public final class SoundToggleListener implements BrickButton.ActionListener {
    public final MainMenuScreen screen;

    public SoundToggleListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        MainMenuScreen screen = this.screen;
        SoundEffectHandler manager = screen.inputEvents;
        SoundEffect click = SoundEffect.CLICK;
        // The click is played directly from the asset registry's sound map, and only when a sound
        // is stored for it, instead of going through `playSound`.
        AssetRegistry assetRegistry = (AssetRegistry) manager.manager;
        if (assetRegistry.styleMap.containsKey(click)) {
            assetRegistry.styleMap.get(click).play();
        }

        PlayerProfile profile = screen.profile;
        boolean enabled = profile.data.isSoundOn();
        profile.data.setSound(!enabled);
        profile.save();
        screen.resumeButton.setSelected(enabled);
        if (!enabled) {
            screen.soundLabel.setText("[color.whiteish]Sound[] [GREEN]ON[]");
        } else {
            screen.soundLabel.setText("[color.whiteish]Sound OFF[]");
        }

    }
}
