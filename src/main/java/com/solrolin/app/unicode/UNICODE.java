/*
 * Builds an enquiry screen over a master block of Unicodemas rows with a detail block beneath it,
 * limited to the current user's organisation. The constructor links the blocks, then creates the
 * enquiry and its view from client configuration. It next installs the criteria component, the
 * shortcut panel and the row actions, including import and delete. The class also serves as a
 * value context: the enquiry can ask it for the mandatory orgId criterion by id. close cleans up
 * the view and the criteria component built here.
 */
package com.solrolin.app.unicode;

import com.bririren.beans.Unicodedtl;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Unicodemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.action.SearchCriteriaCompoundComponent;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UNICODE extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(UNICODE.class);
    /**
     * Declared before the two block fields because field initializers run in textual order;
     * createUnicodemasBlock reads applicationHome, so moving this line below them would hand the
     * defaults applier a null.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(UNICODE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block unicodemasBlock = createUnicodemasBlock();
    private final Block unicodedtlBlock = createUnicodedtlBlock();
    private final Enquiry enquiry;
    private final View enquiryView;
    private final SearchCriteriaCompoundComponent searchCriteriaCompoundComponent;

    public UNICODE() {
        // Links the detail block under the master before the enquiry and its view are built from
        // the master block.
        unicodemasBlock.addSubBlock(unicodedtlBlock);
        enquiry = new Enquiry(unicodemasBlock);
        enquiry.addValueContext(applicationHome);
        // Registering this object lets the enquiry look up values by id through getContextValue.
        enquiry.addValueContext(this);
        Properties clientConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, clientConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        // Preloads an orgId = current org criterion so searches start limited to the user's
        // organisation; getMandatoryCriteriaItems builds the same criterion.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgIdCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Kept in a field because close must clean it up along with the view.
        EnquiryViewBuilder.installCriteriaComponent(enquiryView, searchCriteriaCompoundComponent = new SearchCriteriaCompoundComponent(enquiryView));
        EnquiryViewBuilder.installComponent(enquiryView, unicodemasBlock, new BIShortCutPanel(enquiryView, this));

        Action viewSourceAction = new ViewSourceAction(enquiryView, unicodemasBlock, 3,
                "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityAction = new StockQuantityAction(enquiryView, unicodemasBlock);
        // Import, stock quantity, view source and delete are installed on the master block. Only
        // the last three also get menu items, so import is reachable only through its installed
        // component.
        Action importAction = new ImportAction(enquiryView, clientConfig, unicodemasBlock, applicationHome);
        Action deleteAction = new DeleteAction(enquiryView, unicodemasBlock);
        EnquiryViewBuilder.installComponent(enquiryView, unicodemasBlock, importAction);
        EnquiryViewBuilder.installComponent(enquiryView, unicodemasBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, unicodemasBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, unicodemasBlock, deleteAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, unicodemasBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, unicodemasBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, unicodemasBlock, new Action[]{deleteAction});

        // The detail block gets its own view-source action with the same source field names.
        Action viewSourceActionDtl = new ViewSourceAction(enquiryView, unicodedtlBlock, 3,
                "srcCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, unicodedtlBlock, viewSourceActionDtl);
        EnquiryViewBuilder.installMenuItem(enquiryView, unicodedtlBlock, new Action[]{viewSourceActionDtl});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{unicodemasBlock, unicodedtlBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            searchCriteriaCompoundComponent.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        return getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Builds a new list on each call holding one orgId = current org criterion, so a caller can
     * change it without affecting later calls.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        return mandatoryCriteriaItems;
    }

    private Block createUnicodemasBlock() {
        // Master rows are Unicodemas beans loaded by UnicodemasDBT. This block registers
        // transforms and lookups for orgId, stkId, storeId, accId and srcCode. Its validators
        // require unicodeId and stkId and check stkId against Stkmas.
        Block block = new Block(Unicodemas.class, UnicodemasDBT.class);
        block.setDefaultsApplier(new UnicodemasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Unicodemas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Unicodemas_AccType());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        block.addValidator(new NotNullValidator("unicodeId", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        return block;
    }

    private Block createUnicodedtlBlock() {
        // The detail block has no defaults applier, lookups or validators; its rows come from
        // UnicodedtlDBT and it uses a subset of the master's transforms.
        Block block = new Block(Unicodedtl.class, UnicodedtlDBT.class);
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Unicodemas_AccType());
        return block;
    }
}
