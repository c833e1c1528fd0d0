/*
 * Lets the player carry on after losing, paid for by a rewarded ad or by gems. Both paths call
 * GameActions.startNextLevel with isContinue true, which removes bricks in rows below 6, marks the
 * ball state revived and hides the continue dialog.
 */
package app.game;

import ads.AdController;
import app.game.layered.AdGateDialog.PaymentListener;
import app.services.EventDispatcher;
import app.services.GameEventListener.GameEvent;
import reward.AdAction;

/**
 * Lets the player continue the level, paid from the balance
 * or by watching an ad.
 */
public final class ContinueAdHandler implements PaymentListener {

	public final GameActions game;

	public ContinueAdHandler(GameActions s) {
		game = s;
	}

	@Override
	public void onWatchAd() {
		AdController adc = game.session.adController;
		adc.rewardAction = new AdAction(0) {

			@Override
			public void onRewarded() {
				GameActions.startNextLevel(game, true);
				EventDispatcher events = game.session.events;
				events.logEvent(GameEvent.EVENT_WATCH_AD_CONTINUE);
			}

			@Override
			public void onUnavailable() {
				final GameSession session = game.session;
				session.continueDialog.setAdAvailable(session.adController.isRewardedAvailable(false));
			}
		};
		adc.showRewarded(1);
	}

	@Override
	public void onScorePayment(int price) {
		GameSession session = game.session;
		// With too few gems the gem shop opens instead; otherwise the balance is cut, shown and
		// saved before the level continues.
		if (session.profile.data.getGems() >= price) {

			int newScore = session.profile.data.getGems() - Math.abs(price);
			session.profile.setGems(newScore);
			session.hud.updateGems(newScore);
			session.profile.save();
			GameActions.startNextLevel(game, true);

		} else {
			session.gemShop.open(true);
		}
	}
}
