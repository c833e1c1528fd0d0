/*
 * Wraps a BillingConnection; the constructor starts it and sets connected when it reports in.
 * purchase marks state 1 and queues the buy on the connection. Each answer resets state and goes
 * through deliver to the listener, mapped from product id back to an IAP.
 */
package z3;

import billing.BillingConnection;

import com.fennorio.onemorebrick2.AndroidLauncher;
import com.fennorio.onemorebrick2.model.serializable.IAP;

/**
 * The store connection of the game: buys products and refreshes the owned ones; answers go to the
 * listener. state is 0 while no purchase runs.
 */
public final class BillingManager {

    /** Hears each product's answer: paid or not. */
    public interface Listener {
        void onPurchaseResult(IAP iap, boolean paid);
    }

    public int state;
    public boolean connected;
    public BillingConnection connection;
    public Listener listener;

    public BillingManager(AndroidLauncher activity) {
        connection = new BillingConnection(activity);
        connection.startConnection(new Runnable() {
            @Override
            public void run() {
                connected = true;
            }
        });
    }

    public void purchase(final IAP iap) {
        // Set before the request, so state reads 1 until the connection's callback answers, paid
        // or not.
        state = 1;
        connection.whenConnected(new Runnable() {
            @Override
            public void run() {
                connection.purchase(iap.getProductId(), new BillingConnection.PurchaseCallback() {
                    @Override
                    public void onPurchaseResult(String productId, boolean paid) {
                        state = 0;
                        deliver(IAP.fromProductId(productId), paid);
                    }
                });
            }
        });
    }

    public void deliver(IAP iap, boolean paid) {
        // With no listener set, answers are dropped.
        if (listener != null) {
            listener.onPurchaseResult(iap, paid);
        }
    }
}
