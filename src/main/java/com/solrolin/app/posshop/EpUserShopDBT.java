package com.solrolin.app.posshop;

import com.bririren.framework.Block;

/**
 * Loads the EpUserShop rows of the selected shop, ordered by userId.
 */
public class EpUserShopDBT extends PosShopDetailDBT {
    
    public EpUserShopDBT(Block block) {
        super(block, "userId");
    }
}
