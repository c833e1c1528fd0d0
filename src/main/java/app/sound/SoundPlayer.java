/*
 * Interface for playing a given sound effect or the standard click.
 */
package app.sound;

import events.SoundEffect;

/**
 * Plays the game's sound effects; events.SoundEffectHandler is the implementation.
 */
public interface SoundPlayer {

    void play(SoundEffect effect);

    void playClick();
}
