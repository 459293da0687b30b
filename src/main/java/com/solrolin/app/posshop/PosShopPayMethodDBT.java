package com.solrolin.app.posshop;

import com.bririren.framework.Block;

/**
 * Loads the PosShopPayMethod rows of the selected shop, ordered by pmId.
 */
public class PosShopPayMethodDBT extends PosShopDetailDBT {
    
    public PosShopPayMethodDBT(Block block) {
        super(block, "pmId");
    }
}
