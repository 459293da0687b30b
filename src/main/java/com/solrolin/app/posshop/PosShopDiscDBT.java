package com.solrolin.app.posshop;

import com.bririren.framework.Block;

/**
 * Loads the PosShopDisc rows of the selected shop, ordered by discId.
 */
public class PosShopDiscDBT extends PosShopDetailDBT {
    
    public PosShopDiscDBT(Block block) {
        super(block, "discId");
    }
}
