package com.solrolin.app.posshop;

import com.bririren.framework.Block;

/**
 * Loads the PosShopProduct rows of the selected shop, ordered by brandId.
 */
public class PosShopProductDBT extends PosShopDetailDBT {
    
    public PosShopProductDBT(Block block) {
        super(block, "brandId");
    }
}
