/*
 * Back action given to the builder's header in open(): plays the click sound through the screen's
 * tracker, then calls refreshState, which closes the builder and refreshes its owner.
 */
package app.game;

import app.game.layered.BrickButton;
import events.SoundEffect;

/** Plays the click sound and calls {@link BallBuilderScreen#refreshState()}. */
public final class BackListener implements BrickButton.ActionListener {

    public final BallBuilderScreen screen;

    public BackListener(BallBuilderScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAction() {
        final BallBuilderScreen self = this.screen;
        self.tracker.playSound(SoundEffect.CLICK);
        self.refreshState();
    }
}
