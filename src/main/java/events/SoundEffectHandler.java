/*
 * Plays sound effects when the player profile has sound turned on, and as a Provider builds a Pair
 * from two lazily supplied values. Different methods cast the two fields to different types:
 * playSound needs an AssetRegistry and a PlayerProfile, while get needs two Lazy providers. A
 * given instance therefore suits only one of these uses.
 */
package events;

import app.skin.AssetRegistry;
import app.skin.PlayerProfile;
import app.audio.AudioPlayer;
import app.sound.SoundPlayer;
import app.theme.UiTheme;
import inject.Provider;
import values.Pair;
import values.Value;
import lazy.Lazy;

public final class SoundEffectHandler implements Provider, SoundPlayer, AudioPlayer, UiTheme {
    // Depending on use, these hold the assets and profile themselves or lazy providers of their values.
    public final Object manager;
    public final Object config;

    public SoundEffectHandler(Object manager, Object config) {
        this.manager = manager;
        this.config = config;
    }

    public void playSound(SoundEffect effect) {
        // A null effect plays nothing.
        if (effect == null) return;

        if (((PlayerProfile) config).data.isSoundOn()) {
            AssetRegistry applicationAssets = (AssetRegistry) manager;

            // An effect with no entry in the style map is skipped silently.
            if (applicationAssets.styleMap.containsKey(effect)) {
                applicationAssets.styleMap.get(effect).fire();
            }
        }
    }

    public void play(SoundEffect effect) {
        playSound(effect);
    }

    public void playClick() {
        playSound(SoundEffect.CLICK);
    }

    @Override
    public Object get() {
        Value first = (Value) ((Lazy) manager).get();
        Value second = (Value) ((Lazy) config).get();
        return new Pair(first, second);
    }
}
