/*
 * Listens to the checkpoint dialog: while it is shown, ad availability results are forwarded to it
 * and the ad controller knows a dialog is open, and hiding the dialog undoes both.
 */
package app.game;

import ads.AdController;
import ads.AdResultListener;
import app.game.layered.ConfirmDialog.DialogListener;

public final class ResumeAdListener implements DialogListener {
	public final GameActions controller;

	public ResumeAdListener(GameActions controller) {
		this.controller = controller;
	}

	@Override
	public void onHidden() {
		GameSession s = controller.session;
		s.adController.setDialogOpen(false);
		s.adController.availabilityListener = null;
	}

	@Override
	public void onShown() {
		GameSession s = controller.session;
		AdController adc = s.adController;
		adc.setDialogOpen(true);
		adc.availabilityListener = new AdResultListener() {
			@Override
			public void onResult(boolean ad) {
				GameSession gs = controller.session;
				gs.checkpointDialog.setAdAvailable(ad);
			}
		};
	}

	@Override
	public void onCloseRequested() {
		GameSession gs = controller.session;
		// Closing the dialog restarts the ball state without restoring a checkpoint.
		gs.ballState.restart(false);
	}
}
