/*
 * Maps each product id the connection reports to an IAP and delivers it as paid through the
 * manager, so an absent listener drops the whole refresh.
 */
package z3;

import com.fennorio.onemorebrick2.model.serializable.IAP;

/**
 * Asks the store for the products owned and hands each one to the manager's listener as paid.
 */
public final class BillingRefreshRunnable implements Runnable {

    public final BillingManager manager;

    public BillingRefreshRunnable(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (String productId : manager.connection.queryPurchases()) {
            manager.deliver(IAP.fromProductId(productId), true);
        }
    }
}
