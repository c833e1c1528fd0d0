// Stand-in for the Play Billing client: no store is reached and every purchase answers unpaid; only a test's own markPaid call makes a product paid.
package billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A connection to the store: connects at once, runs queued work once connected, answers purchases. */
public final class BillingConnection {

    /** Hears the answer to a purchase. */
    public interface PurchaseCallback {
        void onPurchaseResult(String productId, boolean paid);
    }

    public final Context context;
    private final Set<String> paid = new HashSet<>();
    private final List<Runnable> queued = new ArrayList<>();
    private boolean connected;

    public BillingConnection(Context context) {
        this.context = context;
    }

    /** Connects, then runs onConnected and the work queued by whenConnected. */
    public void startConnection(Runnable onConnected) {
        // The connection always succeeds at once here, with onConnected run on the caller's
        // thread, whereas the Play Billing client connects asynchronously and can report a failed
        // setup.
        connected = true;
        onConnected.run();
        List<Runnable> work = new ArrayList<>(queued);
        queued.clear();
        for (Runnable runnable : work) runnable.run();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Runs the work now when connected, else once the connection is made. */
    public void whenConnected(Runnable work) {
        if (connected) work.run();
        else queued.add(work);
    }

    public void disconnect() {
        connected = false;
    }

    /** Buys the product: the answer is unpaid unless a test marked it paid. */
    public void purchase(String productId, PurchaseCallback callback) {
        callback.onPurchaseResult(productId, paid.contains(productId));
    }

    /** The products owned: only those a test marked paid. */
    public List<String> queryPurchases() {
        return new ArrayList<>(paid);
    }

    /** Uses up a bought consumable: it is no longer owned, and a new purchase answers unpaid again. */
    public void consume(String productId) {
        paid.remove(productId);
    }

    /** For tests only: the store answers this product as paid from now on. */
    public void markPaid(String productId) {
        paid.add(productId);
    }
}
