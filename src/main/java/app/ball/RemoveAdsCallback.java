/*
 * Passes a billing manager's purchase result, unchanged, to the purchase flow of the
 * RemoveAdsAction it was built for.
 */
package app.ball;

import com.fennorio.onemorebrick2.model.serializable.IAP;

import z3.BillingManager;

/** Hears the answer to a Remove Ads purchase and hands it to the action's purchase flow. */
public final class RemoveAdsCallback implements BillingManager.Listener {

    public final RemoveAdsAction action;

    public RemoveAdsCallback(RemoveAdsAction action) {
        this.action = action;
    }

    @Override
    public void onPurchaseResult(IAP iap, boolean paid) {
        action.purchaseFlow.onPurchaseResult(iap, paid);
    }
}
