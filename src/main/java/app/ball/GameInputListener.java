package app.ball;

import app.game.flow.OverlayController;
import app.game.flow.ScreenManager;

import com.fennorio.onemorebrick2.model.serializable.Controls;

public final class GameInputListener extends H0.g_2 {

    public final BallView context;
    public final ControllerBinding controls;

    public GameInputListener(BallView context, ControllerBinding controls) {
        this.context = context;
        this.controls = controls;
    }

    @Override
    public final boolean g(H0.f_2 event, float x, float y, int pointer, int button) {

        BallView ballView = this.context;

        // Presses while paused or outside bounds are ignored, and true is returned either way.
        if (!ballView.paused && ballView.bounds.contains(x, y)) {
            // active marks that this press began inside; drag and release are ignored without it.
            ballView.active = true;

            PlayController controller = (PlayController) controls.controller;
            AimInput input = controller.aimInput;

            boolean aiming = controller.state == PlayController.State.AIMING;

            switch (input.controls) {
                // Touch aims from the press itself. Slingshot modes only record the start point
                // for later drags.
                case TOUCH: {
                    input.updateDrag(x, y, aiming);
                    break;
                }
                case SLINGSHOT:
                case INVERTED_SLINGSHOT: {
                    D0.l_2 touchStart = input.touchStart;
                    touchStart.a = x;
                    touchStart.b = y;
                    break;
                }
                default: {
                    // A new Controls value must be added here, or pressing throws.
                    throw new IllegalArgumentException("Unhandled controls " + input.controls);
                }
            }
        }
        return true;
    }

    @Override
    public final void h(H0.f_2 event, float x, float y, int pointer) {
        BallView ballView = this.context;

        if (!ballView.paused && ballView.active) {
            PlayController controller = (PlayController) controls.controller;
            boolean aiming = controller.state == PlayController.State.AIMING;

            controller.aimInput.updateDrag(x, y, aiming);
        }
    }

    @Override
    public final void i(H0.f_2 event, float x, float y, int pointer, int button) {
        BallView ballView = this.context;

        if (ballView.paused || !ballView.active) {
            return;
        }

        PlayController controller = (PlayController) controls.controller;
        AimInput input = controller.aimInput;

        boolean aiming = controller.state == PlayController.State.AIMING;

        // A release inside bounds while aiming fires at the current aim angle.
        if (aiming && input.inBounds) {
            float angle = input.aimLine.getAngle();
            E2.N_2 controllerRef = input.controllerRef;
            Controls selected = input.controls;

            ((PlayController) controllerRef.a).shoot(angle, false, selected);
        } else if (aiming) {
            // An aiming release outside bounds shoots nothing and shows the overlay. It first
            // syncs the profile when sync is not suppressed and a non-empty "un" value is stored.
            PlayController target = (PlayController) input.controllerRef.a;
            boolean suppressed = target.syncSuppressed;
            OverlayController overlay = target.overlay;

            if (!suppressed) {
                ScreenManager screens = overlay.screenManager;
                String stored = ((l0.p_2) screens.storage.preferences).a.getString("un", "");
                if (!stored.equals("")) {
                    screens.syncProfile(true, screens.profile);
                }
            }

            overlay.show(true, false, false);
        }

        // Reset on every release that passed the guard, so the next press starts without stale
        // drag state.
        input.inBounds = false;
        input.dragging = false;
        ballView.active = false;
    }
}
