/*
 * Builds a master-detail maintenance screen with a header block over Sbommas and two child blocks,
 * one over Sbommat and one over Sbommasorg. Field initializers run in declaration order before the
 * constructor body, so bundle and applicationHome already exist when the three create methods run.
 * The constructor then links the child blocks to the header, wraps the header in a Master, builds
 * the view from the app config and installs a copy action. The framework reaches the blocks, the
 * view and the home through the getters, and close tears down the view.
 */
package com.solrolin.app.salesbom;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Routemas;
import com.bririren.pst.entity.Sbommas;
import com.bririren.pst.entity.Sbommasorg;
import com.bririren.pst.entity.Sbommat;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.CopyMasterAction;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SALESBOM extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    public Block[] getBlocks() {
        return new Block[]{sbommasBlock, sbommatBlock, sbommasorgBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws, after logging the error; the
     * condition argument is not read.
     */
    public int close(int condition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable err) {
            LOG.error(this, err);
            return 1;
        }
    }

    /**
     * Header block. Each record needs a non-null stkId that is checked for uniqueness in Sbommas,
     * and its orgId and stkId are checked against EpOrg and Stkmas. The Stkmas check adds the same
     * extra clause as the STKMASNOCHARGE lookup list, so the validator accepts the same stock ids
     * that the list offers. The trailing integer on each validator is passed to the framework
     * unchanged.
     */
    private Block createSbommasBlock() {
        Block sbommasBlock;

        sbommasBlock = new Block(Sbommas.class, SbommasDBT.class);
        // The defaults applier reads the app's ORG setting once, in its constructor, so
        // applicationHome must already be built at this point.
        sbommasBlock.setDefaultsApplier(new SbommasDefaultsApplier( 
                new ApplicationHomeVariable(applicationHome)));
        sbommasBlock.setDuplicateResetter(new SbommasDuplicateResetter());
        sbommasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        sbommasBlock.addTransformSupport(PQMarks.Stkmas_Name());
        sbommasBlock.addValidator(new NotNullValidator("stkId", 2));
        sbommasBlock.addValidator(new UniqueDatabaseValidator(Sbommas.class, new String[]{"stkId"}, 1));
        sbommasBlock.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        sbommasBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMASNOCHARGE()), 2));
        sbommasBlock.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        sbommasBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASNOCHARGE());
        sbommasBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        sbommasBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        sbommasBlock.registerFormGroup("salesbomGroup1", bundle.getString("SALESBOM_GROUP_1"));

        return sbommasBlock;
    }

    /**
     * Line block. A line is checked unique on the pair stkId and lineNo. stkId is the parent
     * header's key and is read-only here, while stkIdMat is checked against Stkmas with the same
     * extra clause as its lookup list.
     */
    private Block createSbommatBlock() {
        Block sbommatBlock;

        sbommatBlock = new Block(Sbommat.class, SbommatDBT.class);
        sbommatBlock.setDefaultsApplier(new SbommatDefaultsApplier(sbommatBlock));
        // Shares the header's duplicate resetter; on a copied Sbommat it clears only lineNo.
        sbommatBlock.setDuplicateResetter(new SbommasDuplicateResetter());
        sbommatBlock.addTransformSupport(PQMarks.Stkuom_Name());
        sbommatBlock.addTransformSupport(SystemConstantMarks._GrpFlg());
        sbommatBlock.addTransformSupport(SystemConstantMarks._OptionFlg());
        sbommatBlock.addTransformSupport(SystemConstantMarks._MultiFlg());
        // The automator copies description, model and uomId from the Stkmas row for stkIdMat,
        // which supplies the value that the description not-null check below requires.
        sbommatBlock.addAutomator(new CustomizeStkIdMatAutomator ());
        sbommatBlock.addValidator(new NotNullValidator("stkId", 2));
        sbommatBlock.addValidator(new NotNullValidator("lineNo", 2));
        sbommatBlock.addValidator(new NotNullValidator("description", 2));
        sbommatBlock.addValidator(new UniqueDatabaseValidator(Sbommat.class, new String[]{"stkId", "lineNo"}, 1));
        sbommatBlock.addValidator(new ForeignDatabaseValidator(Sbommas.class, "stkId", 2));
        sbommatBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        sbommatBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdMat", BusinessUtility.getValidatorAdditionalClause(applicationHome, LOVBeanMarks.STKMASNOCHARGE()), 2));
        sbommatBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        sbommatBlock.registerLOVBean("stkIdMat", LOVBeanMarks.STKMASNOCHARGE());
        sbommatBlock.registerReadOnlyFieldName("stkId");
        sbommatBlock.registerFormGroup("salesbomGroup1", bundle.getString("SALESBOM_GROUP_1"));
        sbommatBlock.registerFormGroup("salesbomGroup4", bundle.getString("SALESBOM_GROUP_4"));

        return sbommatBlock;
    }

    /**
     * Per-organisation block. A row is checked unique on stkId and orgId, and every cost field and
     * every total cost field must be non-null. The six total cost fields are registered read-only,
     * so they cannot be typed on the form.
     */
    private Block createSbommasorgBlock() {
        Block sbommasorgBlock;

        sbommasorgBlock = new Block(Sbommasorg.class, SbommasorgDBT.class);
        sbommasorgBlock.setDefaultsApplier(new SbommasorgDefaultsApplier(
                new ApplicationHomeVariable(applicationHome)));
        sbommasorgBlock.setDuplicateResetter(new SbommasDuplicateResetter());
        sbommasorgBlock.addTransformSupport(PQMarks.Routemas_Description());
        sbommasorgBlock.addTransformSupport(PQMarks.EpDept_Name());
        sbommasorgBlock.addTransformSupport(PQMarks.EpOrg_Name());
        sbommasorgBlock.addValidator(new NotNullValidator("stkId", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("orgId", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("routeId", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("leadTime", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("eoq", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("stdMatCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("stkLbCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("stdFohCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("stdVohCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("stdOptCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("stdOsCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("totalStdMatCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("totalStdLbCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("totalStdFohCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("totalStdVohCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("totalStdOptCost", 2));
        sbommasorgBlock.addValidator(new NotNullValidator("totalStdOsCost", 2));
        sbommasorgBlock.addValidator(new UniqueDatabaseValidator(Sbommasorg.class, new String[]{"stkId", "orgId"}, 1));
        sbommasorgBlock.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        sbommasorgBlock.addValidator(new ForeignDatabaseValidator(Sbommas.class, "stkId", 2));
        // The pair routeId and orgId is checked together against Routemas, so the route must match
        // the row's organisation and not just exist.
        sbommasorgBlock.addValidator(new ForeignDatabaseValidator(Routemas.class, new String[] { "routeId", "orgId" }, 2));
        sbommasorgBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", 2));
        sbommasorgBlock.registerLOVBean("orgId", LOVBeanMarks.ORG());
        sbommasorgBlock.registerLOVBean("routeId", LOVBeanMarks.ROUTEORG());
        sbommasorgBlock.registerLOVBean("deptId", LOVBeanMarks.DEPTORG());
        sbommasorgBlock.registerReadOnlyFieldName("stkId");
        sbommasorgBlock.registerReadOnlyFieldName("totalStdMatCost");
        sbommasorgBlock.registerReadOnlyFieldName("totalStdLbCost");
        sbommasorgBlock.registerReadOnlyFieldName("totalStdFohCost");
        sbommasorgBlock.registerReadOnlyFieldName("totalStdVohCost");
        sbommasorgBlock.registerReadOnlyFieldName("totalStdOptCost");
        sbommasorgBlock.registerReadOnlyFieldName("totalStdOsCost");
        sbommasorgBlock.registerFormGroup("salesbomGroup1", bundle.getString("SALESBOM_GROUP_1"));
        sbommasorgBlock.registerFormGroup("salesbomGroup2", bundle.getString("SALESBOM_GROUP_2"));
        sbommasorgBlock.registerFormGroup("salesbomGroup3", bundle.getString("SALESBOM_GROUP_3"));
        sbommasorgBlock.registerFormGroup("salesbomGroup4", bundle.getString("SALESBOM_GROUP_4"));

        return sbommasorgBlock;
    }
    private static final Log LOG = LogFactory.getLog(SALESBOM.class);
    /**
     * Must be declared before the block fields, because their initializers call the create
     * methods, which read form-group titles from this bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("salesbom", BundleControl.getAppBundleControl());
    /**
     * Built from the class name and the shared session's charset, location, organisation and user.
     * It is declared ahead of the blocks because their validators and defaults appliers use it
     * while being built.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            SALESBOM.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Declaration order matters here: these initializers call the create methods, which depend on
     * bundle and applicationHome from the lines above.
     */
    private final Block sbommasBlock = createSbommasBlock();
    private final Block sbommatBlock = createSbommatBlock();
    private final Block sbommasorgBlock = createSbommasorgBlock();
    private final Master master;
    private final View masterView;

    /**
     * Runs after all field initializers. Both child blocks are attached before the Master is
     * built, so the Master receives the whole block tree. The view must exist before the copy
     * action is created, because the action takes the view as an argument.
     */
    public SALESBOM() {
        sbommasBlock.addSubBlock(sbommatBlock);
        sbommasBlock.addSubBlock(sbommasorgBlock);

        master = new Master(sbommasBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The same loaded config is passed to both the view builder and the copy action.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        masterView = MasterViewBuilder.buildMasterView(master, appConfig);

        EnquiryViewBuilder.setSearchStyle( masterView, 1 );
        
        // One action instance is installed both as a component and as a menu item, so both entry
        // points share it.
        Action copyMasterAction = new CopyMasterAction(masterView, sbommasBlock, master, appConfig, new String[] {"stkId"}, new String[0]);
        MasterViewBuilder.installComponent(masterView, sbommasBlock, copyMasterAction);
        MasterViewBuilder.installMenuItem(masterView, sbommasBlock, new Action[]{copyMasterAction});
    }
}
