/*
 * Immutable holder pairing a gem-shop row with the IAP product it sells.
 */
package app.model;

import com.fennorio.onemorebrick2.model.serializable.IAP;

/** A row of the gem shop: the store product it buys. */
public final class ShopItem {

    public final IAP sku;

    public ShopItem(IAP sku) {
        this.sku = sku;
    }
}
