/*
 * Sets up an application that browses and edits RaeOrder records through one block. Field
 * initializers run in declaration order. The session home comes first, built from the shared
 * charset, location, org and user. The block comes next, with defaults, code transforms, an org
 * validator and list-of-values bindings, and then the master over that block. The constructor then
 * adds the home as a value context, sets security, builds the view from the loaded app config, and
 * installs two report actions, one that emails and one that prints. close releases the view.
 */
package com.solrolin.app.applerae;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.RaeOrder;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APPLERAE extends AbstractApplication {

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
        return new Block[]{raeOrderBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws anything; the error is logged
     * rather than propagated.
     */
    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    /**
     * Runs during field initialization, so it depends on applicationHome being declared and
     * assigned above raeOrderBlock; the defaults applier receives that home through an
     * ApplicationHomeVariable.
     */
    private Block createRaeOrderBlock() {
        final Block block = new Block(RaeOrder.class, RaeOrderDBT.class);
        block.setDefaultsApplier(new RaeOrderDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.RaeOrder_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.RaeOrder_Type());
        block.addTransformSupport(SystemConstantMarks.RaeOrder_PurchaseMode());
        block.addTransformSupport(SystemConstantMarks.RaeOrder_PocDeliveryPreference());
        // Checks the entered orgId against EpOrg records.
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }

    final private static Log LOG = LogFactory.getLog(APPLERAE.class);
    final private ApplicationHome applicationHome = new ApplicationHome(APPLERAE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Must stay below applicationHome, because createRaeOrderBlock reads it and a later
     * declaration would hand it null.
     */
    final private Block raeOrderBlock = createRaeOrderBlock();
    final private Master master = new Master(raeOrderBlock);
    final private View masterView;

    public APPLERAE() {
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The view is built only after the master has its value context and security control, and
        // it is assigned here because masterView is a final field with no initializer.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
        // The true flag makes this instance email the report; the next instance, with false,
        // prints it.
        MasterViewBuilder.installComponent(masterView, raeOrderBlock, new AppleHardcopyAction(masterView, raeOrderBlock, true), true);
        MasterViewBuilder.installComponent(masterView, raeOrderBlock, new AppleHardcopyAction(masterView, raeOrderBlock, false), true);
    }
}
