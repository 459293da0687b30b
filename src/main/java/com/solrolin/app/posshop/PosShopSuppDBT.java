package com.solrolin.app.posshop;

import com.bririren.framework.Block;

/**
 * Loads the PosShopSupp rows of the selected shop, ordered by suppId.
 */
public class PosShopSuppDBT extends PosShopDetailDBT {
    
    public PosShopSuppDBT(Block block) {
        super(block, "suppId");
    }
}
