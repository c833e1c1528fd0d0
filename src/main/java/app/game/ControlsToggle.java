/*
 * Handles the touch slider's release flag for the wrapped controller. True fires a touch shot.
 * False returns the ball controller to idle with its saved control mode.
 */
package app.game;

import app.control.BallController;
import app.model.Shooter;

import com.badlogic.gdx.Preferences;
import com.fennorio.onemorebrick2.model.serializable.Controls;

public final class ControlsToggle {

    public final GameActions controller;

    public ControlsToggle(GameActions controller) {
        this.controller = controller;
    }

    /**
     * True shoots with touch controls at 180 minus the slider. False returns the shooter to IDLE,
     * restores the saved input mode, may show the hint, then updates controlsHelper.
     */
    public final void onSliderReleased(boolean value) {
        GameActions cc = controller;

        if(value) {
            // A slider value of 45 gives an angle of 135, which is passed to shoot with reset
            // false and TOUCH controls.
            float a = 180 - cc.touchArea.getValue();
            Controls controls = Controls.TOUCH;
            boolean reset = false;
            cc.ballController.shoot(a, reset, controls);
        }
        else {
            BallController cc2 = cc.ballController;
            Controls controls = cc.session.data.getControls();
            Shooter.Phase state = Shooter.Phase.IDLE;
            cc2.stateMachine.change(state);
            cc2.aimInput.controls = controls;
            BallController ballCtrlHelper = cc.ballController;
            // The hint is considered only before the ball controller has started, and only when
            // preference "un" is non-empty. It is shown through the GameActions reached via
            // controlsHelper.game, not through the wrapped controller.
            if (!ballCtrlHelper.started) {
                GameActions controller = ballCtrlHelper.controlsHelper.game;
                Preferences preferences = controller.session.preferences;
                String beginnerFinished = preferences.getString("un", "");
                if (!beginnerFinished.equals("")) {
                    controller.showHint(true, controller.hint);
                }
            }
            // This runs on every false release, started or not, with touch disabled and no
            // animation.
            ControlsHelper controlsHelper = ballCtrlHelper.controlsHelper;
            boolean disableTouch = true;
            boolean animate = false;
            boolean setNeverShown = false;
            controlsHelper.update(disableTouch, animate, setNeverShown);
        }
    }

}
