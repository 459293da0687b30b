/*
 * Sets up an enquiry whose head block lists CrmoppchgView rows and whose sub-block shows the
 * DocumentTrace of the selected row. It then installs a CopyFromCrmoppAction on the head block.
 * The constructor attaches the sub-block before creating the Enquiry from the head block, and it
 * loads the client configuration once for both the view builder and the action. The application
 * home is added as a value context so that the query threads can reach it.
 */
package com.solrolin.app.crmoppchg;

import com.bririren.beans.CrmoppchgView;
import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enquiry over the opportunity change documents (CrmoppchgView) with the document trace of the
 * selected one, and the action that makes a new one from a CRMOPP document.
 */
public class CRMOPPCHG extends AbstractApplication {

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
        // The head block comes first and its trace sub-block second.
        return new Block[]{crmoppchgViewBlock, documentTraceBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 on a clean shutdown of the view and 1 when cleanup throws. The error is only
        // logged.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    private static Block createCrmoppchgViewBlock() {
        final Block block = new Block(CrmoppchgView.class, CrmoppchgViewDBT.class);
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(PQMarks.EpUser_Name());
        return block;
    }

    private static final Log LOG = LogFactory.getLog(CRMOPPCHG.class);
    private final ApplicationHome applicationHome = new ApplicationHome(CRMOPPCHG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block crmoppchgViewBlock = createCrmoppchgViewBlock();
    private final Block documentTraceBlock = new Block(DocumentTrace.class, DocumentTraceDBT.class);
    private final Enquiry enquiry;
    private final View enquiryView;

    public CRMOPPCHG() {
        // This has to happen before the Enquiry is constructed below, so the enquiry is built over
        // a head block that already carries its trace sub-block.
        crmoppchgViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(crmoppchgViewBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.setSecurityControl(new DefaultSecurityControl());
        // Loaded once and shared, so the view and the copy action read the same configuration
        // values.
        final Properties clientConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, clientConfig);
        // The action is given the finished view, so it can only be installed after
        // buildEnquiryView has returned.
        EnquiryViewBuilder.installComponent(enquiryView, crmoppchgViewBlock, new CopyFromCrmoppAction(enquiryView, clientConfig));
    }
}
