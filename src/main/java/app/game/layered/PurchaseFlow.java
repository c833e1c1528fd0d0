/*
 * Buys products through the ServiceBundle's billing and grants them when the answer says they were
 * paid. purchase() first makes this object the billing listener, and the answer then arrives in
 * onPurchaseResult. Remove Ads is handed to WebViewFactoryAdapter, while a gem pack adds gems to
 * the saved profile and informs the gem listeners.
 */
package app.game.layered;

import app.game.WebViewFactoryAdapter;
import app.services.GameEventListener.GameEvent;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;

import com.fennorio.onemorebrick2.model.serializable.IAP;

import model.GemPack;
import z3.BillingManager;

/**
 * Buys store products through the billing and applies what is paid: a gem pack's gems, or the
 * end of the ads for Remove Ads. Nothing changes for an unpaid answer. The game's own flow also hears the owned
 * products that the launcher's refresh hands on.
 */
public final class PurchaseFlow implements BillingManager.Listener {

    public final ServiceBundle game;

    public PurchaseFlow(ServiceBundle game) {
        this.game = game;
    }

    /** Makes this flow hear the answer, then starts the purchase. */
    public void purchase(IAP iap) {
        // Set before the purchase starts so that its answer is delivered here; it replaces
        // whatever listener the manager had before.
        game.billing.manager.listener = this;
        game.billing.purchase(iap);
    }

    @Override
    public void onPurchaseResult(IAP iap, boolean paid) {
        if (!paid) {
            return;
        }
        if (iap == IAP.REMOVE_ADS) {
            new WebViewFactoryAdapter(game).applyRemoveAdsPurchase(true, true);
            return;
        }
        // Every GemPack whose iap matches is credited, and an IAP that matches no pack changes
        // nothing.
        for (GemPack pack : GemPack.values()) {
            if (pack.iap == iap) {
                PlayerProfile profile = game.profile;
                // Adds the pack's price field to the gems; for example, 120 held and a price of 50
                // gives 170. That total is saved before the listeners hear it, so screens show the
                // stored count.
                profile.setGems(profile.data.getGems() + pack.price);
                profile.save();
                game.notifier.notifyGems(profile.data.getGems());
                game.eventDispatcher.logEvent(GameEvent.EVENT_PURCHASE_GEM_PACK);
                // Consumed once paid, so no refresh of the owned products pays it again and it can be bought again.
                game.billing.manager.connection.consume(iap.getProductId());
            }
        }
    }
}
