/*
 * Wires ad availability into the continue dialog while it is open. Showing the dialog marks the ad
 * controller's dialog as open and forwards each availability result to it, and hiding the dialog
 * clears both again. A close request restarts the level through startNextLevel with isContinue
 * false, which also hides the continue dialog.
 */
package app.game;

import ads.AdController;
import ads.AdResultListener;
import app.game.layered.ConfirmDialog.DialogListener;

/**
 * Passes ad availability on to the continue dialog while it is shown;
 * closing the dialog restarts the level.
 */
public final class PauseAdListener implements DialogListener {
	public final GameActions controller;

	public PauseAdListener(GameActions gameController) {
		this.controller = gameController;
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
				gs.continueDialog.setAdAvailable(ad);
			}
		};
	}

	@Override
	public void onCloseRequested() {
		GameActions.startNextLevel(controller, false);
	}
}
