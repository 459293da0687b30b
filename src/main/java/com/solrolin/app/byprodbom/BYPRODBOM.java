/*
 * Sets up a one-block master screen for editing BommasByprod rows. Field initializers run in
 * declaration order: the resource bundle and the ApplicationHome are created first, then
 * createBommasByprodBlock configures the block, then the Master wraps that block. The constructor
 * then adds the home as a value context, installs security control and builds the view from the
 * loaded app config. getBlocks exposes the single block, and close tears down the view.
 */
package com.solrolin.app.byprodbom;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Bommas;
import com.bririren.pst.entity.BommasByprod;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BYPRODBOM extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(BYPRODBOM.class);

    /**
     * Supplies the titles of the three form groups registered in createBommasByprodBlock;
     * getString throws MissingResourceException if any of those keys is absent.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("byprodbom", BundleControl.getAppBundleControl());

    /**
     * Built from the shared session charset, location, organisation and user, and registered with
     * the master as a value context in the constructor.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            BYPRODBOM.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());

    /**
     * Must stay declared after bundle and applicationHome, because createBommasByprodBlock reads
     * both while fields are still being initialized; declared earlier, it would see them as null.
     */
    private final Block bommasByprodBlock = createBommasByprodBlock();

    private final Master master = new Master(bommasByprodBlock);

    /**
     * Assigned only in the constructor, because the view is built from the master after it has
     * been configured.
     */
    private final View masterView;

    public BYPRODBOM() {
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // Runs last, so the view builder receives a master that already has its value context and
        // security control.
        this.masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(BYPRODBOM.this, true));
    }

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
        return new Block[]{bommasByprodBlock};
    }

    /**
     * Returns 0 when the view cleans up normally; any Throwable from cleanup is logged and
     * reported as 1 instead of propagating.
     */
    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Binds the block to BommasByprod with its own query thread, defaults applier and duplicate
     * resetter. It then adds display transforms for the BOM item description and the UOM name,
     * plus an item-id automator. After that come the validators and lookup lists for each key
     * field, and finally the form groups.
     */
    private Block createBommasByprodBlock() {
        Block block = new Block(BommasByprod.class, BommasByprodDBT.class); //USE customized DBT
        block.setDefaultsApplier(new BommasByprodDefaultsApplier(new ApplicationHomeVariable(applicationHome))); //USE customized Default Applier
        block.setDuplicateResetter(new BommasByprodDuplicateResetter()); //USE customized Duplicate Resetter
        block.addTransformSupport(PQMarks.Bommas_BomStkName()); //USE specialized PQ - Item description in Bommas
        block.addTransformSupport(PQMarks.Stkuom_Name()); //USE specialized PQ - Item uom name
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addValidator(new NotNullValidator("bomStkId", 2)); //NOT NULL
        block.addValidator(new NotNullValidator("stkId", 2)); //NOT NULL
        block.addValidator(new NotNullValidator("uomId", 2)); //NOT NULL
        block.addValidator(new NotNullValidator("costDist", 2)); //NOT NULL
        block.addValidator(new NotNullValidator("name", 2)); //NOT NULL
        // Rejects a second row with the same bomStkId and stkId pair, so each item appears at most
        // once under a given BOM item.
        block.addValidator(new UniqueDatabaseValidator(BommasByprod.class, new String[]{"bomStkId", "stkId"}, 1)); //UNIQUE
        // Checks this block's bomStkId against stkId values in Bommas, which differ in name from
        // the field being checked.
        block.addValidator(new ForeignDatabaseValidator(Bommas.class, "stkId", "bomStkId", 2)); //FK for Bommas
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2)); //FK for Item UOM
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2)); //FK for Item
        // Lookup lists for the key and audit fields; both user-id fields share the same user list.
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("bomStkId", LOVBeanMarks.BOMMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // Group titles come from the bundle so they follow the bundle's locale.
        block.registerFormGroup("byprodbomGroup1", bundle.getString("BYPRODBOM_GROUP_1"));
        block.registerFormGroup("byprodbomGroup2", bundle.getString("BYPRODBOM_GROUP_2"));
        block.registerFormGroup("byprodbomGroup3", bundle.getString("BYPRODBOM_GROUP_3"));
        return block;
    }
}
