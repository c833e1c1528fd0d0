/*
 * Two calls: service returns the z3 billing manager behind this interface, and purchase starts
 * buying one IAP item.
 */
package app.billing;

import com.fennorio.onemorebrick2.model.serializable.IAP;

/**
 * The game's billing as the screens hold it: its store service and the purchase they ask for;
 * y3.BillingController is the implementation.
 */
public interface BillingManager {
    z3.BillingManager service();

    void purchase(IAP iap);
}
