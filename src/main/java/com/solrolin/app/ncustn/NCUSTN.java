/*
 * Builds a customer maintenance screen over one block of Customer rows that CustomerDBT loads.
 * Field initializers run in declaration order: first the home context from the shared session
 * values, then the block with its defaults and validators, then the master over that block. The
 * constructor then adds the home context and a security control to the master before it builds the
 * view from the app config. The framework reaches these through getApplicationHome,
 * getApplicationView and getBlocks, and close tears the view down.
 */
package com.solrolin.app.ncustn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Customer;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Customer maintenance of the home organisation; a new customer may not take a name already used
 * in it (NameValidator).
 */
public class NCUSTN extends AbstractApplication {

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
        return new Block[]{customerBlock};
    }

    /**
     * Any Throwable from the view's cleanup is logged and turned into 1, so the caller gets 0 only
     * when cleanup finished.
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

    private Block createCustomerBlock() {
        final Block block = new Block(Customer.class, CustomerDBT.class);
        block.setDefaultsApplier(new CustomerDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addValidator(new NotNullValidator("custId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        // Uniqueness is checked on the custId and orgId pair, so one custId may occur once per
        // organisation. orgId comes from CustomerDefaultsApplier and is registered read-only
        // below.
        block.addValidator(new UniqueDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 1));
        block.addValidator(new NameValidator());
        block.registerReadOnlyFieldName("orgId");
        return block;
    }

    private static final Log LOG = LogFactory.getLog(NCUSTN.class);
    /**
     * This must stay declared above customerBlock, because createCustomerBlock reads
     * applicationHome during field initialization and would get null if this came later.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(NCUSTN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block customerBlock = createCustomerBlock();
    private final Master master = new Master(customerBlock);
    private final View masterView;

    public NCUSTN() {
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The view is built last, once the master already holds its value context and security
        // control.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
}
