/*
 * Pairs a sound handler with the game screen for the pause button; pause() itself only calls
 * setPaused(true) on that screen and plays nothing.
 */
package app.game;

import events.SoundEffectHandler;

/**
 * What the top bar's pause button drives: it plays the click on soundHandler, then pause() hands
 * the play screen to its pause menu, which resumes the game when it closes.
 */
public final class PauseController {

    public final SoundEffectHandler soundHandler;
    public final GameScreen screen;

    public PauseController(SoundEffectHandler soundHandler, GameScreen screen) {
        this.soundHandler = soundHandler;
        this.screen = screen;
    }

    public void pause() {
        screen.setPaused(true);
    }
}
