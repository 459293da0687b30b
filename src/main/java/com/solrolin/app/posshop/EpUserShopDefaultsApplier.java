package com.solrolin.app.posshop;

/**
 * Gives a new EpUserShop row the shopId of the selected shop.
 */
public class EpUserShopDefaultsApplier extends PosShopDetailDefaultsApplier {
}
