/*
 * Handles a click that credits the ball specs' total price to the player's gems, refreshes each
 * gem display that shows the balance, switches the screen to purchase mode and then saves the
 * balance.
 */
package app.game;

import app.skin.PlayerProfile;
import events.SoundEffect;
import input.ClickAction;

public final class GemComboAction extends ClickAction {

	public final BallBuilderScreen screen;

	public GemComboAction(BallBuilderScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.tracker.play(SoundEffect.CLICK);

		screen.tracker.play(SoundEffect.GEM_COMBO);
		screen.profile.update(null, false);

		PlayerProfile wallet = screen.inventory;
		wallet.setGems(wallet.data.getGems() + screen.ballSpecs.getTotalPrice());
		screen.sounds.notifyGems(wallet.data.getGems());
		screen.header.setScore(wallet.data.getGems());

		ShopScreen shop = screen.ballState.owner.shop;
		// The shop header is refreshed only when shop.g is set.
		if (shop.g) {
			shop.header.setScore(shop.session.data.getGems());
		}

		screen.setPurchaseMode(true);
		wallet.save();
	}
}
