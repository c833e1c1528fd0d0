/*
 * Turns touches on a BallView into aiming and shooting: a press inside the view's bounds starts a
 * gesture by setting active, drags update the BallController's AimController, and release either
 * shoots along the aim line or falls back to a hint and overlay update. Nothing happens while the
 * view is paused.
 */
package app.ball;

import app.game.ControlsHelper;
import app.game.GameActions;
import app.model.Shooter;
import app.control.BallController;
import core.SceneLink;

import com.fennorio.onemorebrick2.model.serializable.Controls;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class GameInputListener extends InputListener {

    public final BallView context;
    public final SceneLink controls;

    public GameInputListener(BallView context, SceneLink controls) {
        this.context = context;
        this.controls = controls;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        BallView ballView = this.context;

        // A press outside bounds leaves active false, so the drag and release that follow are
        // ignored too.
        if (!ballView.paused && ballView.bounds.contains(x, y)) {
            ballView.active = true;

            BallController controller = controls.scene;
            AimController input = controller.aimInput;

            boolean aiming = controller.stateMachine.phase == Shooter.Phase.AIMING;

            // TOUCH aims from the first press; both slingshot modes only record the press point as
            // the aim origin. Any other mode throws IllegalArgumentException.
            switch (input.controls) {
                case TOUCH: {
                    input.updateDrag(x, y, aiming);
                    break;
                }
                case SLINGSHOT:
                case INVERTED_SLINGSHOT: {
                    input.aimOrigin.set(x, y);
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Unhandled controls " + input.controls);
                }
            }
        }
        // Returning true even for ignored presses keeps this listener as the receiver of that
        // pointer's touchDragged and touchUp events.
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        BallView ballView = this.context;

        if (!ballView.paused && ballView.active) {
            BallController controller = controls.scene;
            boolean aiming = controller.stateMachine.phase == Shooter.Phase.AIMING;

            controller.aimInput.updateDrag(x, y, aiming);
        }
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        BallView ballView = this.context;

        if (ballView.paused || !ballView.active) {
            return;
        }

        BallController controller = controls.scene;
        AimController input = controller.aimInput;

        boolean aiming = controller.stateMachine.phase == Shooter.Phase.AIMING;

        // A shot needs the aiming phase and an aim that ended in bounds; aiming with an
        // out-of-bounds aim refreshes the controls overlay instead, and outside the aiming phase
        // release only resets state.
        if (aiming && input.inBounds) {
            float angle = input.aimLine.getAngle();
            SceneLink controllerRef = input.listener;
            Controls selected = input.controls;

            controllerRef.scene.shoot(angle, false, selected);
        } else if (aiming) {
            BallController target = input.listener.scene;
            boolean suppressed = target.started;
            ControlsHelper overlay = target.controlsHelper;

            if (!suppressed) {
                GameActions screens = overlay.game;
                // The hint is shown only before the controller has started and only when the
                // stored un preference is non-empty; a missing key reads as empty.
                String stored = screens.session.preferences.getString("un", "");
                if (!stored.equals("")) {
                    screens.showHint(true, screens.hint);
                }
            }

            overlay.update(true, false, false);
        }

        // Cleared after every handled release so the next press starts a new gesture.
        input.inBounds = false;
        input.dragging = false;
        ballView.active = false;
    }
}
