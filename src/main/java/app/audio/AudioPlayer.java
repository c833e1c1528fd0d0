/*
 * One call per effect: callers pass a SoundEffect value and get nothing back.
 */
package app.audio;

import events.SoundEffect;

/**
 * Plays the game's sound effects, as the shop and rate screens call it; events.SoundEffectHandler
 * is the implementation.
 */
public interface AudioPlayer {

    void playSound(SoundEffect effect);
}
