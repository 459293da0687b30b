/*
 * Builds a master maintenance screen over a single Daycloseother block loaded by DaycloseotherDBT.
 * The block carries a defaults applier that wraps the application home. The constructor registers
 * the home and a default security control on the master before building the master view, so both
 * are in place when the view is created from it.
 */
package com.solrolin.app.dayclosen;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.View;
import com.bririren.pst.entity.Daycloseother;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Day close: the Daycloseother lines; a new line gets DaycloseotherDefaultsApplier's rate, account
 * type and home currency.
 */
public class DAYCLOSEN extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{daycloseotherBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when the view cleans up and 1 when cleanup throws. The Throwable is logged,
        // not rethrown.
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    /**
     * This method is non-static because the defaults applier needs applicationHome. It works only
     * because applicationHome is declared, and so initialised, above daycloseotherBlock. Moving
     * the fields would pass a null home.
     */
    private Block createDaycloseotherBlock() {
        final Block block = new Block(Daycloseother.class, DaycloseotherDBT.class);
        block.setDefaultsApplier(new DaycloseotherDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        return block;
    }

    private static final Log LOG = LogFactory.getLog(DAYCLOSEN.class);
    private final ApplicationHome applicationHome = new ApplicationHome(DAYCLOSEN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block daycloseotherBlock = createDaycloseotherBlock();
    private final Master master = new Master(daycloseotherBlock);
    private final View masterView;

    public DAYCLOSEN() {
        // Registering the home lets the block's query and defaults code find it through the
        // master's value contexts.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
}
