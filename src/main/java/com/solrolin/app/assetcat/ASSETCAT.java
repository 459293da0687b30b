/*
 * Sets up a desktop maintenance screen for asset categories and the users attached to each
 * category, with users edited as a detail of the selected category. Fields build the shared
 * resource bundle and the application home first, then the two blocks, which wire in validators,
 * defaults appliers, a shared duplicate resetter, lookup lists and form groups. The constructor
 * links the user block under the category block, wraps the category block in a Master that carries
 * the application home and a security control, and builds the view. The framework reaches the
 * result through getBlocks, getApplicationView and close.
 */
package com.solrolin.app.assetcat;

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
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.AssetCat;
import com.bririren.pst.entity.AssetCatUser;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpUserAll;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ASSETCAT extends AbstractApplication {
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return masterView;
    }
    
    @Override
    public Block[] getBlocks() {
        // A new array is built on each call, with the category block first and its user sub-block
        // second.
        return new Block[] {assetCatBlock, assetCatUserBlock};
    }
    
    @Override
    public int close(int closeCondition) {
        // Any Throwable from releasing the view is logged and turned into a return value, so
        // callers get 0 after a clean release and 1 after a failure, never an exception.
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    /**
     * Reads the bundle and applicationHome fields, so it must only run after those fields are
     * initialised, which their declaration order above the block fields ensures.
     */
    private Block createAssetCatBlock() {
        Block block = new Block(AssetCat.class, AssetCatDBT.class);
        block.setDefaultsApplier(new AssetCatDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.setDuplicateResetter(new AssetCatDuplicateResetter());
        block.addTransformSupport(SystemConstantMarks.AssetCat_DeprType());
        block.addTransformSupport(SystemConstantMarks.Assetmas_DeprFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Accmas_AssetAccName());
        block.addTransformSupport(PQMarks.Accmas_DeprAccName());
        block.addTransformSupport(PQMarks.Accmas_FeeAccName());
        block.addTransformSupport(PQMarks.Accmas_ReduceAccName());
        block.addTransformSupport(PQMarks.Accmas_DisposalAccName());
        block.addTransformSupport(PQMarks.Accmas_BridgingAccName());
        block.addValidator(new NotNullValidator("catId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("deprFlg", 2));
        // Category codes must be unique per organisation: the pair catId plus orgId is checked
        // against stored AssetCat rows.
        block.addValidator(new UniqueDatabaseValidator(AssetCat.class, new String[] {"catId", "orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // Each of the six account validators pairs one account field with the record's own orgId
        // and matches it against the accId and orgId of Accmas, so an account from another
        // organisation fails validation.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"deprAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"feeAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"reduceAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"assetAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"disposalAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"bridgingAccId", "orgId"}, 2));
        block.registerLOVBean("assetAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deprAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("feeAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("reduceAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("disposalAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("bridgingAccId", LOVBeanMarks.ACCMAS());
        // orgId is locked in the form because AssetCatDefaultsApplier fills it from the home
        // organisation.
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("assetcatGroup1", bundle.getString("ASSETCAT_GROUP_1"));
        block.registerFormGroup("assetcatGroup2", bundle.getString("ASSETCAT_GROUP_2"));
        return block;
    }
    
    /**
     * Builds the detail block for users of a category, reusing the category resetter, which clears
     * userId on AssetCatUser copies.
     */
    private Block createAssetCatUserBlock() {
        Block block = new Block(AssetCatUser.class, AssetCatUserDBT.class);
        block.setDefaultsApplier(new AssetCatUserDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.setDuplicateResetter(new AssetCatDuplicateResetter());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addValidator(new NotNullValidator("catId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("userId", 2));
        block.addValidator(new UniqueDatabaseValidator(AssetCatUser.class, new String[] {"catId", "orgId", "userId"}, 1));
        // A user row is accepted only if its catId and orgId pair matches an existing category.
        block.addValidator(new ForeignDatabaseValidator(AssetCat.class, new String[] {"catId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpUserAll.class, "userId", 2));
        block.registerLOVBean("userId", LOVBeanMarks.USERGRPVIEW());
        // catId and orgId come from the parent category through AssetCatUserDefaultsApplier, so
        // both are made read-only here.
        block.registerReadOnlyFieldName("catId");
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("assetcatGroup1", bundle.getString("ASSETCAT_GROUP_1"));
        block.registerFormGroup("assetcatGroup2", bundle.getString("ASSETCAT_GROUP_2"));
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(ASSETCAT.class);
    /**
     * Instance fields initialise in declaration order, so bundle and applicationHome must stay
     * above assetCatBlock and assetCatUserBlock, whose factory methods read them.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("assetcat", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(ASSETCAT.class.getSimpleName(),
                                                                        EpbSharedObjects.getCharset(),
                                                                        EpbSharedObjects.getLocId(),
                                                                        EpbSharedObjects.getOrgId(),
                                                                        EpbSharedObjects.getUserId());
    private final Block assetCatBlock = createAssetCatBlock();
    private final Block assetCatUserBlock = createAssetCatUserBlock();
    private final Master master;
    private final View masterView;
    
    public ASSETCAT() {
        // The sub-block link is made before the Master is created, so the Master is given a
        // category block that already holds its user detail.
        assetCatBlock.addSubBlock(assetCatUserBlock);
        master = new Master(assetCatBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The view is built last, after the value context and security control are set on the
        // Master.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
}
