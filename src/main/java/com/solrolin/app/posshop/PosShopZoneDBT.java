package com.solrolin.app.posshop;

import com.bririren.framework.Block;

/**
 * Loads the PosShopZone rows of the selected shop, ordered by zoneId.
 */
public class PosShopZoneDBT extends PosShopDetailDBT {
    
    public PosShopZoneDBT(Block block) {
        super(block, "zoneId");
    }
}
