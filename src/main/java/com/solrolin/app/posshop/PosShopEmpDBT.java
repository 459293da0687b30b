package com.solrolin.app.posshop;

import com.bririren.framework.Block;

/**
 * Loads the PosShopEmp rows of the selected shop, ordered by empId.
 */
public class PosShopEmpDBT extends PosShopDetailDBT {
    
    public PosShopEmpDBT(Block block) {
        super(block, "empId");
    }
}
