/*
 * Implements the game's billing interface by wrapping one z3.BillingManager, made with the
 * activity in the constructor. service returns that same manager, and purchase hands the product
 * to it.
 */
package y3;

import com.fennorio.onemorebrick2.AndroidLauncher;
import com.fennorio.onemorebrick2.model.serializable.IAP;

import z3.BillingManager;

/**
 * The game's billing: its store manager and the purchase the screens ask for.
 */
public final class BillingController implements app.billing.BillingManager {

    public final BillingManager manager;

    public BillingController(AndroidLauncher activity) {
        this.manager = new BillingManager(activity);
    }

    @Override
    public BillingManager service() {
        return manager;
    }

    @Override
    public void purchase(IAP iap) {
        manager.purchase(iap);
    }
}
