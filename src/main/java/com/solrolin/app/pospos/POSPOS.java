/*
 * Builds a single-block maintenance screen for PosRegMas records. The instance initializer runs
 * once per object, top to bottom: it loads the "pospos" bundle and builds an ApplicationHome from
 * the shared session values. It then configures the block, wraps it in a Master that carries the
 * home as a value context and a security control, builds the view from the app config, and
 * installs the sync action on the block. The three overrides only expose or tear down that fixed
 * view and block.
 */
package com.solrolin.app.pospos;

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
import com.bririren.pst.entity.PosRegMas;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The fields are final and assigned in the initializer below, so every member is ready once the
 * constructor returns.
 */
public class POSPOS extends AbstractApplication {
        
    private static final Log LOG = LogFactory.getLog(POSPOS.class);
    
    private final ResourceBundle bundle;
    
    private final ApplicationHome applicationHome;
    private final Master master;
    private final View masterView;
    private final Block posRegMasBlock;

    {
        // Must stay before createPosRegMasBlock, which reads bundle for its form group titles;
        // moving it later would leave bundle null at that point.
        bundle = ResourceBundle.getBundle("pospos", BundleControl.getAppBundleControl());
        
        // The org id taken here is what PosRegMasDBT.setup uses to filter shops once it finds an
        // ApplicationHome.
        applicationHome = new ApplicationHome(
                POSPOS.class.getSimpleName()
                ,EpbSharedObjects.getCharset()
                ,EpbSharedObjects.getLocId()
                ,EpbSharedObjects.getOrgId()
                ,EpbSharedObjects.getUserId());
        // Built before the Master because the Master takes the block in its constructor.
        posRegMasBlock = this.createPosRegMasBlock();
        master = new Master(posRegMasBlock);
        // PosRegMasDBT.setup looks up an ApplicationHome, and if none is found its query gets the
        // NEVER_TRUE clause and returns no rows.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The view is built only after the master has its value context and security control,
        // because it is built from that master.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
        // The action gets the same view and block, so it works on the row selected in this screen;
        // it is installed only after the view exists.
        Action posSynDataToSiteAction = new PosSynDataToSiteAction(masterView, posRegMasBlock);
        MasterViewBuilder.installComponent(masterView, posRegMasBlock, posSynDataToSiteAction);
    }
    
    /**
     * Returns the same ApplicationHome the master holds as a value context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    @Override
    public Block[] getBlocks() {
        // A new one-element array is built on each call, so a caller that changes the array does
        // not change the block this screen uses.
        return new Block[]{posRegMasBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable){
            LOG.error(this, throwable);
            return 1;
        }
    }    
    
    /**
     * Called from the initializer before the Master exists, and after bundle is set. The block
     * pairs the PosRegMas entity with PosRegMasDBT, which builds its query.
     */
    private Block createPosRegMasBlock() {
        Block block = new Block(PosRegMas.class, PosRegMasDBT.class);
        // New records get their starting values from PosRegMasApplier.
        block.setDefaultsApplier(new PosRegMasApplier());
        // Transform supports for the shop name and for 40 print-model names: sale, repeat, return,
        // deposit, collection, refund and the return, deposit, collect and refund repeat slots,
        // each in four numbered variants.
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelCollectRepeatName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelCollectRepeatName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelCollectRepeatName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelCollectRepeatName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelCollectionName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelCollectionName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelCollectionName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelCollectionName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelDepositName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelDepositName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelDepositName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelDepositName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelDepositRepeatName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelDepositRepeatName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelDepositRepeatName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelDepositRepeatName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRefundName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRefundName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRefundName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRefundName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRefundRepeatName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRefundRepeatName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRefundRepeatName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRefundRepeatName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRepeatName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRepeatName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRepeatName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelRepeatName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelReturnName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelReturnName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelReturnName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelReturnName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelReturnRepeatName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelReturnRepeatName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelReturnRepeatName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelReturnRepeatName4());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelSaleName());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelSaleName2());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelSaleName3());
        block.addTransformSupport(PQMarks.PosPrintModel_PrintmodelSaleName4());
        // System-constant transforms for print type and status, then for the seven flags that
        // PosRegMasApplier defaults to 'N'.
        block.addTransformSupport(SystemConstantMarks.PosRegMas_PrintType());
        block.addTransformSupport(SystemConstantMarks.PosRegMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._TwTaxinvFlg());
        block.addTransformSupport(SystemConstantMarks._CustDispFlg());        
        block.addTransformSupport(SystemConstantMarks._CashboxFlg());        
        block.addTransformSupport(SystemConstantMarks._QueueFlg());        
        block.addTransformSupport(SystemConstantMarks._Selfservice());  
        block.addTransformSupport(SystemConstantMarks._PosliteFlg());  
        // statusFlg and noLength already get values from PosRegMasApplier on a new record. posNo
        // and shopId are the two fields the user must fill.
        block.addValidator(new NotNullValidator("statusFlg", 2));
        block.addValidator(new NotNullValidator("posNo", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        block.addValidator(new NotNullValidator("noLength", 2));
        // posNo must be unique across PosRegMas rows; it is also the default sort key in
        // PosRegMasDBT.
        block.addValidator(new UniqueDatabaseValidator(PosRegMas.class, new String[]{"posNo"}, 1));
        // shopId must match an existing PosShopMas row.
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        // The same DOCORGCONT setting decides the org filter in PosRegMasDBT.setup, so the shop
        // picker and the row query stay in step. "N".equals(...) also handles a null setting.
        String docOrgContSetting = BusinessUtility.getSetting("DOCORGCONT");        
        // Only the exact value "N" picks the per-org shop list. Any other value, null included,
        // picks the cross-org list.
        if ("N".equals(docOrgContSetting)) {
            block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        } else {
            block.registerLOVBean("shopId", LOVBeanMarks.POSSHOPCROSSORG());
        }
        // Both audit user fields use the same user list.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // Every print-model field shares one POSPRINTMODEL list. There are 52 fields: the ten
        // kinds above plus redeem, redeem repeat and redeem return, each in four variants.
        block.registerLOVBean("printmodelIdSale", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdSale2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdSale3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdSale4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRepeat", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRepeat2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRepeat3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRepeat4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdReturn", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdReturn2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdReturn3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdReturn4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdDeposit", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdDeposit2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdDeposit3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdDeposit4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdCollection", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdCollection2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdCollection3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdCollection4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRefund", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRefund2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRefund3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRefund4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdReturnRepeat", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdReturnRepeat2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdReturnRepeat3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdReturnRepeat4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdDepositRepeat", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdDepositRepeat2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdDepositRepeat3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdDepositRepeat4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdCollectRepeat", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdCollectRepeat2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdCollectRepeat3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdCollectRepeat4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRefundRepeat", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRefundRepeat2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRefundRepeat3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRefundRepeat4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeem", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeemRepeat", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeemReturn", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeem2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeemRepeat2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeemReturn2", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeem3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeemRepeat3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeemReturn3", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeem4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeemRepeat4", LOVBeanMarks.POSPRINTMODEL());
        block.registerLOVBean("printmodelIdRedeemReturn4", LOVBeanMarks.POSPRINTMODEL());
        
        // Both fields are shown read-only; on new records their values come from PosRegMasApplier
        // (4 and 0).
        block.registerReadOnlyFieldName("noLength");
        block.registerReadOnlyFieldName("daycloseSeqNo");
        
        // Each group title comes from the bundle; a missing key throws MissingResourceException,
        // which ends construction of the whole screen.
        block.registerFormGroup("posposGroup1", bundle.getString("POSPOS_GROUP_1"));
        block.registerFormGroup("posposGroup2", bundle.getString("POSPOS_GROUP_2"));
        block.registerFormGroup("posposGroup3", bundle.getString("POSPOS_GROUP_3"));
        return block;
    }    
            
}
