/*
 * Pauses and resumes the session around a ConfirmDialog. Opening turns GAME_RUNNING into
 * GAME_PAUSED and closing reverses it, leaving any other state unchanged. The ball input's paused
 * flag is set on open and cleared on close regardless of state.
 */
package app.game;

public final class PauseListener implements app.game.layered.ConfirmDialog.Listener {

    public final GameActions controller;

    public PauseListener(GameActions controller) {
        this.controller = controller;
    }

    @Override
    public final void onOpened() {
        if(controller.session.state == GameSession.State.GAME_RUNNING) {
            controller.session.state = GameSession.State.GAME_PAUSED;
        }
        controller.ballController.input.paused = true;
    }

    @Override
    public final void onClosed() {
        if(controller.session.state == GameSession.State.GAME_PAUSED) {
            controller.session.state = GameSession.State.GAME_RUNNING;
        }
        controller.ballController.input.paused = false;
    }

    @Override
    public final void onAction() {}

}
