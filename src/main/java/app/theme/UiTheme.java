package app.theme;

import app.sound.SoundPlayer;

/**
 * The sound player as the builder's item button takes it; events.SoundEffectHandler is the
 * implementation.
 */
public interface UiTheme extends SoundPlayer {
}
