/*
 * Builds the screen for maintaining shop master records: a PosShopMas header block plus up to
 * seven child blocks for employees, pay methods, suppliers, zones, users, brands and discounts.
 * Each create method sets up its block's entity and table classes, defaults, display transforms,
 * validators, lists of values, read-only fields and form groups. The constructor reads one display
 * setting per child and leaves out those set to "N". It attaches the rest to the header in the
 * order worked out by getSubBlockBySortSet, wraps the header in a Master, builds the view, then
 * installs an assign action on each attached child.
 */
package com.solrolin.app.posshop;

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
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmpAll;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpUserShop;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.GoodsDistFormula;
import com.bririren.pst.entity.PosDiscMas;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosShopDisc;
import com.bririren.pst.entity.PosShopEmp;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.PosShopPayMethod;
import com.bririren.pst.entity.PosShopProduct;
import com.bririren.pst.entity.PosShopSupp;
import com.bririren.pst.entity.PosShopZone;
import com.bririren.pst.entity.PosShoptypeMas;
import com.bririren.pst.entity.Shopcat1;
import com.bririren.pst.entity.Shopcat2;
import com.bririren.pst.entity.Shopcat3;
import com.bririren.pst.entity.Shopcat4;
import com.bririren.pst.entity.Shopcat5;
import com.bririren.pst.entity.Shopcat6;
import com.bririren.pst.entity.Shopcat7;
import com.bririren.pst.entity.Stkbrand;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Wfmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.AssignAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The framework reaches this application through getApplicationHome, getApplicationView and
 * getBlocks, and calls close when the screen shuts; every one of these hands back objects made
 * during construction.
 */
public class POSSHOP extends AbstractApplication {

    /**
     * Returns the context made at field initialization; the same object is added to the master as
     * a value context and is wrapped by every defaults applier except the one for the user-shop
     * block.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Builds a new array on each call with the header first and then all seven children, in
     * declaration order. The array includes children that an "N" setting kept off the header,
     * because the constructor creates all eight blocks whatever the settings say.
     */
    public Block[] getBlocks() {
        return new Block[] {
                   posShopMasBlock, posShopEmpBlock, posShopPayMethodBlock, posShopSuppBlock, posShopZoneBlock, epUserShopBlock, posShopProductBlock, posShopDiscBlock
               };
    }

    /**
     * Returns 0 once the view has been cleaned up. Any Throwable from cleanup, errors included, is
     * logged and turned into 1 instead of being thrown, so the caller sees only the code;
     * closeCondition is not read.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    private static final Log LOG = LogFactory.getLog(POSSHOP.class);
    /**
     * A field initializer, so it runs before the constructor body; every create method reads form
     * group titles from it, and getString throws MissingResourceException if a POSSHOP_GROUP_ key
     * is missing.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("posshop", BundleControl.getAppBundleControl());
    /**
     * Start value of the running tab counter. The counter is incremented before each index is
     * stored, so the first attached child gets 0, the next 1, and so on.
     */
    private static final int BLOCK_VIEW_INDEX_START = -1;
    /**
     * Reads charset, location, org and user from the shared objects once, at construction. It is
     * initialized ahead of the constructor body because the seven app setting lookups and the
     * defaults appliers both need it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(POSSHOP.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Header block; the seven fields after it hold its possible children, which are always built
     * but attached only when their display setting is not "N".
     */
    private final Block posShopMasBlock;
    private final Block posShopEmpBlock;
    private final Block posShopPayMethodBlock;
    private final Block posShopSuppBlock;
    private final Block posShopZoneBlock;
    private final Block epUserShopBlock;
    private final Block posShopProductBlock;
    private final Block posShopDiscBlock;
    /**
     * Wraps the header block; it is created only after every addSubBlock call in the constructor.
     */
    private final Master master;
    /**
     * Built from master and the loaded app config; each AssignAction takes it as an argument, so
     * the view has to exist before any action is made.
     */
    private final View masterView;

    /**
     * The steps run in a fixed order that each relies on: read settings, create blocks, attach the
     * visible children, create the master, build the view, and then add the actions that need the
     * view.
     */
    public POSSHOP() {
        List<Block> subBlockListAssignedBySortNo;

        // App settings: "N" hides a tab, a number gives its order in the tab panel

        String dispPosShopEmpSetting = BusinessUtility.getAppSetting(applicationHome, "DISPEMP");
        // Each child's view index stays -1 unless its block is attached below; these indexes are
        // only compared with -1 later, to decide whether that child gets an assign action.
        int posShopEmpViewIndex = -1;
        String dispPosShopPayMethodSetting = BusinessUtility.getAppSetting(applicationHome, "DISPPAYMETHOD");
        int posShopPayMethodViewIndex = -1;
        String dispPosShopSuppSetting = BusinessUtility.getAppSetting(applicationHome, "DISPSUPP");
        int posShopSuppViewIndex = -1;
        String dispPosShopZoneSetting = BusinessUtility.getAppSetting(applicationHome, "DISPZONE");
        int posShopZoneViewIndex = -1;
        String dispEpUserShopSetting = BusinessUtility.getAppSetting(applicationHome, "DISPUSER");
        int epUserShopViewIndex = -1;
        String dispPosShopProductSetting = BusinessUtility.getAppSetting(applicationHome, "DISPPRODUCT");
        int posShopProductViewIndex = -1;
        String dispPosShopDiscSetting = BusinessUtility.getAppSetting(applicationHome, "DISPDISC");
        int posShopDiscViewIndex = -1;
        int currBlockIndex;

        // All eight blocks are created before any setting is applied; the header does not depend
        // on the children, and the children are attached to it afterwards.
        posShopMasBlock = createPosShopMasBlock();
        posShopEmpBlock = createPosShopEmpBlock();
        posShopPayMethodBlock = createPosShopPayMethodBlock();
        posShopSuppBlock = createPosShopSuppBlock();
        posShopZoneBlock = createPosShopZoneBlock();
        epUserShopBlock = createEpUserShopBlock();
        posShopProductBlock = createPosShopProductBlock();
        posShopDiscBlock = createPosShopDiscBlock();

        Set<Block> allSubBlocks = new HashSet<Block>();
        // The test is exact and case-sensitive, so null, "n" or any number keeps the block. This
        // set gathers every visible child, including those whose settings the sort step will skip.
        if (!"N".equals(dispPosShopEmpSetting)) {
            allSubBlocks.add(posShopEmpBlock);
        }
        if (!"N".equals(dispPosShopPayMethodSetting)) {
            allSubBlocks.add(posShopPayMethodBlock);
        }
        if (!"N".equals(dispPosShopSuppSetting)) {
            allSubBlocks.add(posShopSuppBlock);
        }
        if (!"N".equals(dispPosShopZoneSetting)) {
            allSubBlocks.add(posShopZoneBlock);
        }
        if (!"N".equals(dispEpUserShopSetting)) {
            allSubBlocks.add(epUserShopBlock);
        }
        if (!"N".equals(dispPosShopProductSetting)) {
            allSubBlocks.add(posShopProductBlock);
        }
        if (!"N".equals(dispPosShopDiscSetting)) {
            allSubBlocks.add(posShopDiscBlock);
        }

        // The raw setting strings are the keys. If two children share a setting, the later put
        // wins: with Emp "1" and Zone "1", only Zone stays in the map, and Emp reaches the header
        // only through the leftover loop below. A null setting becomes a null key, which HashMap
        // accepts.
        Map<String, Block> sortNoSettingToBlockMapping = new HashMap<String, Block>();
        if (!"N".equals(dispPosShopEmpSetting)) {
            sortNoSettingToBlockMapping.put(dispPosShopEmpSetting, posShopEmpBlock);
        }
        if (!"N".equals(dispPosShopPayMethodSetting)) {
            sortNoSettingToBlockMapping.put(dispPosShopPayMethodSetting, posShopPayMethodBlock);
        }
        if (!"N".equals(dispPosShopSuppSetting)) {
            sortNoSettingToBlockMapping.put(dispPosShopSuppSetting, posShopSuppBlock);
        }
        if (!"N".equals(dispPosShopZoneSetting)) {
            sortNoSettingToBlockMapping.put(dispPosShopZoneSetting, posShopZoneBlock);
        }
        if (!"N".equals(dispEpUserShopSetting)) {
            sortNoSettingToBlockMapping.put(dispEpUserShopSetting, epUserShopBlock);
        }
        if (!"N".equals(dispPosShopProductSetting)) {
            sortNoSettingToBlockMapping.put(dispPosShopProductSetting, posShopProductBlock);
        }
        if (!"N".equals(dispPosShopDiscSetting)) {
            sortNoSettingToBlockMapping.put(dispPosShopDiscSetting, posShopDiscBlock);
        }

        // Holds only children whose setting parses as an integer, smallest first; the other
        // visible children are added by the second loop.
        subBlockListAssignedBySortNo = getSubBlockBySortSet(sortNoSettingToBlockMapping);
        currBlockIndex = BLOCK_VIEW_INDEX_START;
        // Children with numeric settings are attached first, in sorted order. Example: Pay "1",
        // User "2", Emp "3", Zone "X", the rest "N". Pay gets index 0, User 1 and Emp 2.
        for (Block e : subBlockListAssignedBySortNo) {
            posShopMasBlock.addSubBlock(e);
            currBlockIndex++;
            // The loop variable is a plain Block, so the template class tells which child it is;
            // continue skips the remaining checks once one matches.
            if (e.getTemplateClass() == PosShopEmp.class) {
                posShopEmpViewIndex = currBlockIndex;
                continue;
            }
            if (e.getTemplateClass() == PosShopPayMethod.class) {
                posShopPayMethodViewIndex = currBlockIndex;
                continue;
            }
            if (e.getTemplateClass() == PosShopSupp.class) {
                posShopSuppViewIndex = currBlockIndex;
                continue;
            }
            if (e.getTemplateClass() == PosShopZone.class) {
                posShopZoneViewIndex = currBlockIndex;
                continue;
            }
            if (e.getTemplateClass() == EpUserShop.class) {
                epUserShopViewIndex = currBlockIndex;
                continue;
            }
            if (e.getTemplateClass() == PosShopProduct.class) {
                posShopProductViewIndex = currBlockIndex;
                continue;
            }
            if (e.getTemplateClass() == PosShopDisc.class) {
                posShopDiscViewIndex = currBlockIndex;
                continue;
            }

        }

        // Leftovers are visible children with a non-numeric or null setting, or one that lost a
        // key clash. They are appended after the sorted ones and keep counting, so in the example
        // above Zone gets 3. HashSet iteration order is unspecified, so two or more leftovers have
        // no fixed order among themselves.
        for (Block block : allSubBlocks) {
            if (subBlockListAssignedBySortNo.contains(block)) {
                continue;
            }
            posShopMasBlock.addSubBlock(block);
            currBlockIndex++;
            if (block.getTemplateClass() == PosShopEmp.class) {
                posShopEmpViewIndex = currBlockIndex;
                continue;
            }
            if (block.getTemplateClass() == PosShopPayMethod.class) {
                posShopPayMethodViewIndex = currBlockIndex;
                continue;
            }
            if (block.getTemplateClass() == PosShopSupp.class) {
                posShopSuppViewIndex = currBlockIndex;
                continue;
            }
            if (block.getTemplateClass() == PosShopZone.class) {
                posShopZoneViewIndex = currBlockIndex;
                continue;
            }
            if (block.getTemplateClass() == EpUserShop.class) {
                epUserShopViewIndex = currBlockIndex;
                continue;
            }
            if (block.getTemplateClass() == PosShopProduct.class) {
                posShopProductViewIndex = currBlockIndex;
                continue;
            }
            if (block.getTemplateClass() == PosShopDisc.class) {
                posShopDiscViewIndex = currBlockIndex;
                continue;
            }
        }

        // Clear maps
        sortNoSettingToBlockMapping.clear();
        // This runs only after the leftover loop, which calls contains on this list to skip
        // children already attached.
        subBlockListAssignedBySortNo.clear();
        allSubBlocks.clear();

        // By this point the header block already carries its attached children, in the order set
        // above.
        master = new Master(posShopMasBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());

        // One Properties object is passed both to the view builder and to every AssignAction made
        // below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        masterView = MasterViewBuilder.buildMasterView(master, appConfig);

        // An index of -1 means the child was never attached, so no action is installed for it.
        if (posShopEmpViewIndex != -1) {
            // The action is built from the view, the header block, the config, the child entity
            // class, the arrays {"shopId","orgId"} and {"empId"}, and the employee list of values.
            // The same Action instance is installed both as a component and as a menu item on the
            // child.
            final Action assignActionForPosShopEmp = new AssignAction(masterView, posShopMasBlock, appConfig, PosShopEmp.class,
                    new String[]{"shopId", "orgId"}, new String[]{"empId"}, LOVBeanMarks.EPEMPALL());
            MasterViewBuilder.installComponent(masterView, posShopEmpBlock, assignActionForPosShopEmp);
            MasterViewBuilder.installMenuItem(masterView, posShopEmpBlock, new Action[]{
                        assignActionForPosShopEmp
                    });
        }
        // This follows the employee pattern, with pmId in the second array and the pay method list
        // of values.
        if (posShopPayMethodViewIndex != -1) {
            final Action assignActionForPosShopPayMethod = new AssignAction(masterView, posShopMasBlock, appConfig, PosShopPayMethod.class,
                    new String[]{"shopId", "orgId"}, new String[]{"pmId"}, LOVBeanMarks.POSPM());
            MasterViewBuilder.installComponent(masterView, posShopPayMethodBlock, assignActionForPosShopPayMethod);
            MasterViewBuilder.installMenuItem(masterView, posShopPayMethodBlock, new Action[]{
                        assignActionForPosShopPayMethod
                    });
        }
        // This follows the employee pattern, with suppId and the supplier list of values.
        if (posShopSuppViewIndex != -1) {
            final Action assignActionForPosShopSupp = new AssignAction(masterView, posShopMasBlock, appConfig, PosShopSupp.class,
                    new String[]{"shopId", "orgId"}, new String[]{"suppId"}, LOVBeanMarks.SUPPLIER());
            MasterViewBuilder.installComponent(masterView, posShopSuppBlock, assignActionForPosShopSupp);
            MasterViewBuilder.installMenuItem(masterView, posShopSuppBlock, new Action[]{
                        assignActionForPosShopSupp
                    });
        }
        // This follows the employee pattern, with zoneId and the zone list of values; the zone
        // block itself registers no list of values for zoneId.
        if (posShopZoneViewIndex != -1) {
            final Action assignActionForPosShopZone = new AssignAction(masterView, posShopMasBlock, appConfig, PosShopZone.class,
                    new String[]{"shopId", "orgId"}, new String[]{"zoneId"}, LOVBeanMarks.ZONE());
            MasterViewBuilder.installComponent(masterView, posShopZoneBlock, assignActionForPosShopZone);
            MasterViewBuilder.installMenuItem(masterView, posShopZoneBlock, new Action[]{
                        assignActionForPosShopZone
                    });
        }
        //EP_USER_SHOP
        if (epUserShopViewIndex != -1) {
            // The user-shop child is the only block whose duplicate action is switched off, and
            // that happens before its assign action is installed.
            MasterViewBuilder.setDuplicateActionAvailable(masterView, epUserShopBlock, false);
            // Only shopId goes in the first array here, while the four children above pass both
            // shopId and orgId.
            final Action assignActionForEpusershop = new AssignAction(masterView, posShopMasBlock, appConfig, EpUserShop.class,
                    new String[]{"shopId"}, new String[]{"userId"}, LOVBeanMarks.USER());
            MasterViewBuilder.installComponent(masterView, epUserShopBlock, assignActionForEpusershop);
            MasterViewBuilder.installMenuItem(masterView, epUserShopBlock, new Action[]{
                        assignActionForEpusershop
                    });
        }
        if (posShopProductViewIndex != -1) {
            // The brand child also passes shopId alone and picks brandId from the brand list.
            final Action assignActionForPosShopProduct = new AssignAction(masterView, posShopMasBlock, appConfig, PosShopProduct.class,
                    new String[]{"shopId"}, new String[]{"brandId"}, LOVBeanMarks.STKBRAND());
            MasterViewBuilder.installComponent(masterView, posShopProductBlock, assignActionForPosShopProduct);
            MasterViewBuilder.installMenuItem(masterView, posShopProductBlock, new Action[]{
                        assignActionForPosShopProduct
                    });
        }
        if (posShopDiscViewIndex != -1) {
            // Here orgId sits in the second array next to discId. The list of values is
            // POSDISCMASASSIGN, which is not the POSDISCMAS bean the discount block registers for
            // discId.
            final Action assignActionForPosshopdisc = new AssignAction(masterView, posShopMasBlock, appConfig, PosShopDisc.class,
                    new String[]{"shopId"}, new String[]{"discId","orgId"}, LOVBeanMarks.POSDISCMASASSIGN());
            MasterViewBuilder.installComponent(masterView, posShopDiscBlock, assignActionForPosshopdisc);
            MasterViewBuilder.installMenuItem(masterView, posShopDiscBlock, new Action[]{
                        assignActionForPosshopdisc
                    });
        }
    }

    private Block createPosShopMasBlock() {
        // The header block pairs the PosShopMas entity with PosShopMasDBT; the defaults applier
        // gets a fresh ApplicationHomeVariable around the shared context.
        final Block block = new Block(PosShopMas.class, PosShopMasDBT.class);
        block.setDefaultsApplier(new PosShopMasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform
        block.addTransformSupport(SystemConstantMarks.PosShopMas_DetailRoundType());
        // SystemConstantMarks entries attach transforms for coded fields such as round types,
        // status and the yes/no flags. The PQMarks entries further down line up with the foreign
        // keys checked later, for example EpCity_Name with cityId and Accmas_SalesAccName with
        // salesAccId.
        block.addTransformSupport(SystemConstantMarks.PosShopMas_DocIdType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_HeadRoundType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_PosType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_QtyRoundType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_Type());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_MallFileType());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._LumpsumDiscPwdFlg());
        block.addTransformSupport(SystemConstantMarks._VipPtsFlg());
        block.addTransformSupport(SystemConstantMarks._VerifyFloatFlg());
        block.addTransformSupport(SystemConstantMarks._InvCtlFlg());
        block.addTransformSupport(SystemConstantMarks._CmbpluFlg());
        block.addTransformSupport(SystemConstantMarks._MinpriceCtlFlg());
        block.addTransformSupport(SystemConstantMarks._ExpArFlg());
        block.addTransformSupport(SystemConstantMarks._BatchFlg());
        block.addTransformSupport(SystemConstantMarks._ScrollFlg());
        block.addTransformSupport(SystemConstantMarks._RightFlg());
        block.addTransformSupport(SystemConstantMarks._CashCarryFlg());
        // EpLoc, EpOrg and Customer each appear twice among these transforms, once for the plain
        // name and once in a second form (WorkLocName, OrgNameF, CustNameF), matching the paired
        // fields validated below.
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.PosShoptypeMas_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Wfmas_Name());
        block.addTransformSupport(PQMarks.EpLoc_WorkLocName());
        block.addTransformSupport(PQMarks.EpOrg_OrgNameF());
        block.addTransformSupport(PQMarks.Customer_CustNameF());
        block.addTransformSupport(PQMarks.GoodsDistFormula_Name());
        block.addTransformSupport(PQMarks.Shopcat1_Name());
        block.addTransformSupport(PQMarks.Shopcat2_Name());
        block.addTransformSupport(PQMarks.Shopcat3_Name());
        block.addTransformSupport(PQMarks.Shopcat4_Name());
        block.addTransformSupport(PQMarks.Shopcat5_Name());
        block.addTransformSupport(PQMarks.Shopcat6_Name());
        block.addTransformSupport(PQMarks.Shopcat7_Name());
        block.addTransformSupport(PQMarks.Shopcat8_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Accmas_SalesAccName());

        //automator
        block.addAutomator(AutomatorMarks.TaxIdAutomator());

        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        // Ten fields are required on the header: orgId, locId, shopId, shopName, type, taxFlg,
        // taxId, taxRate, cmbpluFlg and storeId.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        block.addValidator(new NotNullValidator("shopName", 2));
        block.addValidator(new NotNullValidator("type", 2));
        block.addValidator(new NotNullValidator("taxFlg", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("cmbpluFlg", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Header uniqueness is checked on shopId alone, whereas each child block with a unique
        // check includes shopId together with at least one other field.
        block.addValidator(new UniqueDatabaseValidator(PosShopMas.class, new String[]{"shopId"}, 1));
        // The single-name form checks a field against the entity field of the same name. The array
        // form checks a combined key, for example suppId together with orgId against Supplier.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"pmId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShoptypeMas.class, "shoptypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Wfmas.class, "wfId", 2));
        // The form with two names checks EpLoc's locId against this block's workLocId, so one
        // table backs two fields. The same idea holds below for orgIdF against EpOrg and for the
        // arrays, which pair by position: refCurrId1 with currId and orgId with orgId.
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", "workLocId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, new String[]{"refCurrId1", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, new String[]{"refCurrId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", "orgIdF", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, new String[]{"custIdF", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(GoodsDistFormula.class, "formulaId", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"salesAccId", "orgId"}, 2));

        // TaxIdAutomator is added ahead of the validators and these two after them; the block
        // receives automators in the order they are added.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        //lovbean
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        // The header's orgId uses ORGSELF, while child blocks use ORG. locId uses LOCOFORG, while
        // workLocId uses LOC. refCurrId1 and refCurrId2 share CURR, and custId and custIdF share
        // CUSTOMER.
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("locId", LOVBeanMarks.LOCOFORG());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("shoptypeId", LOVBeanMarks.SHOPTYPE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("custIdF", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("wfId", LOVBeanMarks.WFMAS());
        block.registerLOVBean("workLocId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgIdF", LOVBeanMarks.ORG());
        block.registerLOVBean("formulaId", LOVBeanMarks.DISTFORMULA());
        block.registerLOVBean("cat1Id", LOVBeanMarks.SHOPCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.SHOPCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.SHOPCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.SHOPCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.SHOPCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.SHOPCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.SHOPCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.SHOPCAT8());
        // anaId1 to anaId10 get lists of values but no validator in this block, so a typed value
        // is not checked against a table here.
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        block.registerLOVBean("refCurrId1", LOVBeanMarks.CURR());
        block.registerLOVBean("refCurrId2", LOVBeanMarks.CURR());
        block.registerLOVBean("salesAccId", LOVBeanMarks.ACCMAS());
        // The audit user fields share the USER list used elsewhere for userId.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        //ReadOnly
        block.registerReadOnlyFieldName("orgId");
        // Both read-only fields are also required above, so the user never types them; they must
        // already hold values by the time validation runs.
        block.registerReadOnlyFieldName("taxRate");

        //group
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        // The header defines seven groups whose titles come from bundle keys POSSHOP_GROUP_1 to
        // POSSHOP_GROUP_7. Every child registers only posshopGroup1 and posshopGroup7, with the
        // same titles.
        block.registerFormGroup("posshopGroup2", bundle.getString("POSSHOP_GROUP_2"));
        block.registerFormGroup("posshopGroup3", bundle.getString("POSSHOP_GROUP_3"));
        block.registerFormGroup("posshopGroup4", bundle.getString("POSSHOP_GROUP_4"));
        block.registerFormGroup("posshopGroup5", bundle.getString("POSSHOP_GROUP_5"));
        block.registerFormGroup("posshopGroup6", bundle.getString("POSSHOP_GROUP_6"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));

        return block;
    }

    /**
     * The employee child marks shopId and orgId read-only and checks shopId against PosShopMas, as
     * the pay method, supplier, zone and discount children also do.
     */
    private Block createPosShopEmpBlock() {
        final Block block = new Block(PosShopEmp.class, PosShopEmpDBT.class);
        block.setDefaultsApplier(new PosShopEmpDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpEmpALL_EmpName());

        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        block.addValidator(new NotNullValidator("empId", 2));
        // The unique check covers orgId, shopId and empId together, so one employee can appear for
        // several shops but only once per shop and org.
        block.addValidator(new UniqueDatabaseValidator(PosShopEmp.class, new String[]{"orgId", "shopId", "empId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // empId is checked together with orgId, so an employee from another org fails even when
        // the id exists.
        block.addValidator(new ForeignDatabaseValidator(EpEmpAll.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));

        //lovbean
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("empId", LOVBeanMarks.EPEMPALL());

        //ReadOnly
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");

        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }

    /**
     * The pay method child checks pmId with orgId against PosPayMethod and formats the supervisor
     * flag through a system constant transform.
     */
    private Block createPosShopPayMethodBlock() {
        final Block block = new Block(PosShopPayMethod.class, PosShopPayMethodDBT.class);
        block.setDefaultsApplier(new PosShopPayMethodDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform
        block.addTransformSupport(SystemConstantMarks._SuppervisorFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.Accmas_BankAccName());

        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        block.addValidator(new NotNullValidator("pmId", 2));
        block.addValidator(new UniqueDatabaseValidator(PosShopPayMethod.class, new String[]{"orgId", "shopId", "pmId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"pmId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        // bankAccId is checked against Accmas as accId plus orgId, and its list of values is
        // ACCMASBANK rather than the ACCMAS list used for the header's salesAccId. Unlike the
        // employee and supplier children, this block registers no list of values for orgId.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"bankAccId", "orgId"}, 2));

        //lovbean
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("bankAccId", LOVBeanMarks.ACCMASBANK());

        //ReadOnly
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");

        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }

    /**
     * In the supplier child only orgId and shopId are required; suppId takes part in the unique
     * set and the Supplier check below.
     */
    private Block createPosShopSuppBlock() {
        final Block block = new Block(PosShopSupp.class, PosShopSuppDBT.class);
        block.setDefaultsApplier(new PosShopSuppDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());

        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        // The unique set is orgId, shopId and suppId, the same shape as the employee and pay
        // method children.
        block.addValidator(new UniqueDatabaseValidator(PosShopSupp.class, new String[]{"orgId", "shopId", "suppId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));

        //lovbean
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());

        //ReadOnly
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");

        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }

    /**
     * The zone child validates orgId and shopId only; zoneId appears just in the unique set below
     * and gets no list of values or foreign check in this block.
     */
    private Block createPosShopZoneBlock() {
        final Block block = new Block(PosShopZone.class, PosShopZoneDBT.class);
        block.setDefaultsApplier(new PosShopZoneDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform
        block.addTransformSupport(PQMarks.EpOrg_Name());

        //validator
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        // zoneId completes the unique set with orgId and shopId.
        block.addValidator(new UniqueDatabaseValidator(PosShopZone.class, new String[]{"orgId", "shopId", "zoneId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));

        //lovbean
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());

        //ReadOnly
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");

        //group
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }

    /**
     * The user-shop child has no orgId field: it requires only shopId and userId and checks each
     * against its own table.
     */
    private Block createEpUserShopBlock() {
        final Block block = new Block(EpUserShop.class, EpUserShopDBT.class);
        // This is the only defaults applier built without the application home wrapper.
        block.setDefaultsApplier(new EpUserShopDefaultsApplier());
        //transform
        block.addTransformSupport(PQMarks.EpUser_Name());

        //validator
        block.addValidator(new NotNullValidator("shopId", 2));
        block.addValidator(new NotNullValidator("userId", 2));
        // This block adds no unique validator; the constructor switches off its duplicate action
        // instead.
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", 2));


        //lovbean
        block.registerLOVBean("userId", LOVBeanMarks.USER());

        //ReadOnly
        block.registerReadOnlyFieldName("shopId");

        //group
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }

    /**
     * The brand child is keyed by shopId and brandId only, with no orgId anywhere in the block.
     */
    private Block createPosShopProductBlock() {
        final Block block = new Block(PosShopProduct.class, PosShopProductDBT.class);
        block.setDefaultsApplier(new PosShopProductDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform
        block.addTransformSupport(PQMarks.Stkbrand_Name());

        //validator
        block.addValidator(new NotNullValidator("brandId", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        // The pair shopId and brandId must be unique, so a brand is linked to a shop at most once.
        block.addValidator(new UniqueDatabaseValidator(PosShopProduct.class, new String[]{"shopId", "brandId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));

        //lovbean
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());

        //ReadOnly
        block.registerReadOnlyFieldName("shopId");

        //group
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }

    /**
     * The discount child requires shopId, discId and orgId and shows the discount name and org
     * name.
     */
    private Block createPosShopDiscBlock() {
        final Block block = new Block(PosShopDisc.class, PosShopDiscDBT.class);
        block.setDefaultsApplier(new PosShopDiscDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform
        block.addTransformSupport(PQMarks.PosDiscMas_DiscName());
        block.addTransformSupport(PQMarks.EpOrg_Name());

        //validator
        block.addValidator(new NotNullValidator("shopId", 2));
        block.addValidator(new NotNullValidator("discId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        // The unique set is shopId, discId and orgId; the order of names differs from the other
        // children but covers the same kind of key.
        block.addValidator(new UniqueDatabaseValidator(PosShopDisc.class, new String[]{"shopId", "discId", "orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        // discId is checked together with orgId against PosDiscMas.
        block.addValidator(new ForeignDatabaseValidator(PosDiscMas.class, new String[]{"discId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));

        //lovbean
        block.registerLOVBean("discId", LOVBeanMarks.POSDISCMAS());

        //ReadOnly
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");

        //group
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }

    // Orders the blocks by their numeric sort setting; non-numeric settings are skipped
    private List<Block> getSubBlockBySortSet(Map<String, Block> sortNoSettingToBlockMapping) {
        // This is a selection sort. It runs one round per map entry, and each round scans every
        // key, skipping any that is not an integer or whose block is already picked. It keeps the
        // smallest number, so "-1" sorts before "0". With seven keys at most, the repeated scans
        // cost nothing noticeable.
        List<Block> ans = new ArrayList<>();
        // The round count is the map size, not the number of numeric keys, so extra rounds find no
        // candidate and add nothing. Example: "3"→Emp, "1"→Pay, "X"→Zone gives round 1 Pay, round
        // 2 Emp and round 3 nothing, so the result is [Pay, Emp].
        for (int i = 0; i < sortNoSettingToBlockMapping.size(); i++) {
            Integer currN = null;
            Block currBlock = null;

            for (String s : sortNoSettingToBlockMapping.keySet()) {
                Integer sortNo;
                // Integer.valueOf throws NumberFormatException for a null key, text such as "X" or
                // " 1" with a space, or a number beyond int range. The catch turns each of these
                // into null, and the key is then skipped.
                try {
                    sortNo = Integer.valueOf(s);
                } catch (Throwable thr) {
                    sortNo = null;
                }
                if (sortNo == null) {
                    continue;
                }

                // Because the block is compared and not the number, two keys that parse alike,
                // such as "1" and "01", still give two picks, in consecutive rounds.
                if (ans.contains(sortNoSettingToBlockMapping.get(s))) {
                    continue;
                }

                // The first usable key in a round sets the starting minimum.
                if (currN == null) {
                    currN = sortNo;
                    currBlock = sortNoSettingToBlockMapping.get(s);
                    continue;
                }

                // The comparison is strict, so on a tie the key met first in HashMap iteration
                // wins this round. That order is unspecified, so equal numbers have no fixed
                // order.
                if (currN.compareTo(sortNo) > 0) {
                    currN = sortNo;
                    currBlock = sortNoSettingToBlockMapping.get(s);
                    continue;
                }

            }
            // currBlock stays null when no numeric, unpicked key is left, and that round adds
            // nothing.
            if (currBlock != null) {
                ans.add(currBlock);
            }
        }
        // The returned list is a new ArrayList that the constructor reads and then clears; the map
        // passed in is not changed here.
        return ans;
    }
}
