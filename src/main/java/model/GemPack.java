/*
 * Six gem packs in declaration order. Each ties a display label and a price value to the in-app
 * purchase constant for that pack.
 */
package model;

public enum GemPack {
    I("I",200, com.fennorio.onemorebrick2.model.serializable.IAP.GEM_PACK_I),
    II("II", 550, com.fennorio.onemorebrick2.model.serializable.IAP.GEM_PACK_II),
    III("III", 1200, com.fennorio.onemorebrick2.model.serializable.IAP.GEM_PACK_III),
    IV("IV", 2600, com.fennorio.onemorebrick2.model.serializable.IAP.GEM_PACK_IV),
    V("V", 6000, com.fennorio.onemorebrick2.model.serializable.IAP.GEM_PACK_V),
    VI("VI", 18000, com.fennorio.onemorebrick2.model.serializable.IAP.GEM_PACK_VI);

    GemPack(String label, int price, com.fennorio.onemorebrick2.model.serializable.IAP iap) {
        this.label = label;
        this.price = price;
        this.iap = iap;
    }

    public final String label;
    public final int price;
    public final com.fennorio.onemorebrick2.model.serializable.IAP iap;
}
