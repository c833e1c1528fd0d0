/*
 * Handles the pause menu button. After the click sound it deactivates the launcher, returns the
 * shooter state machine to IDLE and sets recallRequested on the ball controller.
 */
package app.game;

import events.SoundEffect;
import app.control.BallController;
import app.game.layered.BrickButton;
import app.model.Shooter;

public final class PauseMenuClick implements BrickButton.ClickHandler {

    public final GameActions controller;

    public PauseMenuClick(GameActions controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick() {
        controller.sounds.play(SoundEffect.CLICK);

        BallController cc = controller.ballController;
        cc.launcher.setActive(false);
        cc.stateMachine.change(Shooter.Phase.IDLE);
        cc.recallRequested = true;
    }

}
