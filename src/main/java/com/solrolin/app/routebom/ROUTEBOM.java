/*
 * A maintenance application for Bommasorg records, built on a single block. The block loads data
 * through BommasorgDBT and fills in new records with BommasorgDefaultsApplier. It clears stock ids
 * on copies with RoutebomDuplicateResetter and validates fields with not-null, unique and
 * foreign-key checks. The constructor wraps the block in a master view and preloads an enquiry
 * criterion of orgId equal to the current organisation. Field initializers run in declaration
 * order before the constructor body, and createBommasorgBlock reads bundle and applicationHome, so
 * those fields must stay declared above bommasorgBlock.
 */
package com.solrolin.app.routebom;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Bommas;
import com.bririren.pst.entity.Bommasorg;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Routemas;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ROUTEBOM extends AbstractApplication {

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
        return new Block[] { bommasorgBlock };
    }

    /**
     * Cleans up the master view and returns 0. If anything is thrown, it logs the throwable and
     * returns 1, so close never propagates an exception.
     */
    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    private Block createBommasorgBlock() {
        final Block block = new Block(Bommasorg.class, BommasorgDBT.class);
        // The defaults applier gets its own ApplicationHomeVariable that wraps this application's
        // home.
        block.setDefaultsApplier(new BommasorgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.setDuplicateResetter(new RoutebomDuplicateResetter());
        block.addTransformSupport(PQMarks.Bommas_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        
        block.addTransformSupport(PQMarks.Routemas_Description());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        
        
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("routeId", 2));
        block.addValidator(new NotNullValidator("eoq", 2));
        block.addValidator(new NotNullValidator("stdMatCost", 2));
        block.addValidator(new NotNullValidator("stdLbCost", 2));
        block.addValidator(new NotNullValidator("stdFohCost", 2));
        block.addValidator(new NotNullValidator("stdVohCost", 2));
        block.addValidator(new NotNullValidator("stdOptCost", 2));
        block.addValidator(new NotNullValidator("stdOsCost", 2));
        
        // The check covers the combination of stkId and orgId, so the same stock id may appear
        // once per organisation.
        block.addValidator(new UniqueDatabaseValidator(Bommasorg.class, new String[] { "stkId", "orgId" }, 1));
        
        block.addValidator(new ForeignDatabaseValidator(Bommas.class, "stkId", 2));
        // The route must exist for the same organisation as the record, checked on routeId and
        // orgId together.
        block.addValidator(new ForeignDatabaseValidator(Routemas.class, new String[] { "routeId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, "suppId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", 2));
        
        
        block.registerLOVBean("stkId", LOVBeanMarks.BOMMAS());
        block.registerLOVBean("routeId", LOVBeanMarks.ROUTEORG());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERORG());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPTORG());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        
        // The totals cannot be edited. New records get zero for them from
        // BommasorgDefaultsApplier.
        block.registerReadOnlyFieldName("totalStdMatCost");
        block.registerReadOnlyFieldName("totalStdLbCost");
        block.registerReadOnlyFieldName("totalStdFohCost");
        block.registerReadOnlyFieldName("totalStdVohCost");
        block.registerReadOnlyFieldName("totalStdOptCost");
        block.registerReadOnlyFieldName("totalStdOsCost");
        
        // Group titles come from the routebom resource bundle. A missing key makes getString
        // throw, so block creation and the whole application fail.
        block.registerFormGroup("routebomGroup1", bundle.getString("ROUTEBOM_GROUP_1"));
        block.registerFormGroup("routebomGroup2", bundle.getString("ROUTEBOM_GROUP_2"));
        block.registerFormGroup("routebomGroup3", bundle.getString("ROUTEBOM_GROUP_3"));
        block.registerFormGroup("routebomGroup4", bundle.getString("ROUTEBOM_GROUP_4"));
        block.registerFormGroup("routebomGroup5", bundle.getString("ROUTEBOM_GROUP_5"));
        
        return block;
    }
    
    /**
     * This runs after every field initializer, so master and bommasorgBlock already exist when the
     * value context and security control are attached.
     */
    public ROUTEBOM() {
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
        
        EnquiryViewBuilder.setSearchStyle(masterView, 1);
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The preloaded enquiry criterion limits searches to orgId equal to the organisation taken
        // from EpbSharedObjects when applicationHome was built.
        final CriteriaItem orgCriteria = new CriteriaItem("orgId", String.class);
        orgCriteria.setKeyWord("=");
        orgCriteria.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgCriteria);
        EnquiryViewBuilder.setPreloadedCriteriaItems(masterView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
    }

    private static final Log LOG = LogFactory.getLog(ROUTEBOM.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("routebom", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome =
            new ApplicationHome(ROUTEBOM.class.getSimpleName(), 
                    EpbSharedObjects.getCharset(), 
                    EpbSharedObjects.getLocId(), 
                    EpbSharedObjects.getOrgId(), 
                    EpbSharedObjects.getUserId());
    /**
     * Must come after bundle and applicationHome, because the block builder reads both.
     */
    private final Block bommasorgBlock = createBommasorgBlock();
    /**
     * Must follow bommasorgBlock, or Master would receive a null block.
     */
    private final Master master = new Master(bommasorgBlock);
    private final View masterView;
    
}
