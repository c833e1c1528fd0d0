/*
 * Restores a saved checkpoint once the player either watches a rewarded ad or pays gems. Both
 * paths end in restoreCheckpoint, which records the checkpoint, refreshes the gem display,
 * restarts the ball state and hides the checkpoint dialog.
 */
package app.game;

import ads.AdController;
import app.game.layered.AdGateDialog.PaymentListener;
import app.services.EventDispatcher;
import app.services.GameEventListener.GameEvent;
import reward.AdAction;

/**
 * Restores a checkpoint, paid from the balance
 * or by watching an ad.
 */
public final class CheckpointAdHandler implements PaymentListener {

	public final GameActions game;
	/**
	 * The checkpoint written into the profile data when the restore goes through.
	 */
	public final int checkpointIndex;

	public CheckpointAdHandler(GameActions s, int i) {
		game = s;
		checkpointIndex = i;
	}

	@Override
	public void onWatchAd() {
		AdController adc = game.session.adController;
		adc.rewardAction = new AdAction(0) {

			@Override
			public void onRewarded() {
				restoreCheckpoint();

				EventDispatcher events = game.session.events;
				events.logEvent(GameEvent.EVENT_WATCH_AD_CHECKPOINT);
			}

			@Override
			public void onUnavailable() {
				final GameSession session = game.session;
				// When no ad can be shown, the dialog's ad option is refreshed from the current
				// availability.
				session.checkpointDialog.setAdAvailable(session.adController.isRewardedAvailable(false));
			}
		};
		adc.showRewarded(2);
	}

	@Override
	public void onScorePayment(int price) {
		GameSession session = game.session;
		// The price is deducted only if the balance covers it; for example, 30 gems and a price of
		// 20 leave 10. Otherwise the gem shop opens and nothing is restored.
		if (session.profile.data.getGems() >= price) {

			int newScore = session.profile.data.getGems() - Math.abs(price);
			session.profile.setGems(newScore);
			restoreCheckpoint();

		} else {
			session.gemShop.open(true);
		}
	}

	public void restoreCheckpoint() {
		GameSession session = game.session;
		session.profile.data.setCheckpoint(checkpointIndex);
		// Refreshes the displayed gem count, which a gem payment has just changed.
		session.hud.updateGems(session.profile.data.getGems());
		session.ballState.restart(false);

		session.checkpointDialog.hide();
	}

}
