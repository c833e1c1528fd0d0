/*
 * Maps each in-app purchase to its store product id string and back.
 */
package com.fennorio.onemorebrick2.model.serializable;

import l3.b_2;

public enum IAP {
	@b_2("ra") REMOVE_ADS("sku_omb2_remove_ads"),
	@b_2("g1") GEM_PACK_I("sku_omb2_i"),
	@b_2("g2") GEM_PACK_II("sku_omb2_ii"),
	@b_2("g3") GEM_PACK_III("sku_omb2_iii"),
	@b_2("g4") GEM_PACK_IV("sku_omb2_iv"),
	@b_2("g5") GEM_PACK_V("sku_omb2_v"),
	@b_2("g6") GEM_PACK_VI("sku_omb2_vi");
	
	/**
	 * Linear search over all constants; returns null when no id matches, including for a null
	 * argument, since String.equals(null) is false.
	 */
	public static IAP fromProductId(String productId) {
		for (IAP iap : IAP.values()) {
			if (iap.productId.equals(productId)) {
				return iap;
			}
		}
		
		return null;
	}
	
	private final String productId;
	
	IAP(String productId) {
		this.productId = productId;
	}
	
	public final String getProductId() {
		return productId;
	}
}
