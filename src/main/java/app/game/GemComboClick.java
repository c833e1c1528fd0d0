/*
 * Rewards a completed ad in the shop. It plays the combo sound, adds 40 gems, reports the new
 * total, saves the profile, shows the gems-earned label and logs the shop ad event.
 */
package app.game;

import app.services.GameEventListener.GameEvent;
import events.SoundEffect;
import app.skin.PlayerProfile;
import reward.AdAction;

public final class GemComboClick extends AdAction {

    public final ShopScreen.GemComboListener listener;

    public GemComboClick(ShopScreen.GemComboListener listener) {
        super(0);
        this.listener = listener;
    }

    @Override
    public void onRewarded()
    {
        ShopScreen sc = this.listener.shopScreen;
        sc.sounds.play(SoundEffect.GEM_COMBO);
        PlayerProfile pp = sc.session;
        // For example, 100 gems become 140, and the notifier receives the same total that is
        // saved.
        int newGems = pp.data.getGems() + 40;
        pp.setGems(newGems);
        sc.game.notifier.notifyGems(newGems);
        sc.session.save();

        /*
         * Show the gems earned label
         */
        ShopScreen.RewardPanel.showReward(sc.rewardPanel, ShopScreen.Reward.GEMS_EARNED);

        sc.analytics.logEvent(GameEvent.EVENT_WATCH_AD_GEMS_SHOP);
    }
}
