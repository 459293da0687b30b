/*
 * Wires a single-block enquiry screen: one CrmoppView block whose rows come from CrmoppViewDBT, an
 * application home built from the shared session values, and a default security control. The field
 * initialisers create the home, block and enquiry in declaration order, and the constructor then
 * registers the home and builds the view. Because the view is built from the enquiry, the home and
 * security control must be set on the enquiry before buildEnquiryView is called.
 */
package com.solrolin.app.crmopp;

import com.bririren.beans.CrmoppView;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enquiry over the opportunities (CrmoppView) the user may see: CrmoppViewDBT applies the org
 * filter and the user access rules.
 */
public class CRMOPP extends AbstractApplication {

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
        // A new array is returned on each call, and it holds only the opportunity block.
        return new Block[]{crmoppViewBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when the view cleans up and 1 when cleanup throws. The Throwable is logged and
        // not rethrown, so closing never fails with an exception from here.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    private static Block createCrmoppViewBlock() {
        final Block block = new Block(CrmoppView.class, CrmoppViewDBT.class);
        block.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Crmsalesteam_Name());
        return block;
    }

    private static final Log LOG = LogFactory.getLog(CRMOPP.class);
    private final ApplicationHome applicationHome = new ApplicationHome(CRMOPP.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block crmoppViewBlock = createCrmoppViewBlock();
    private final Enquiry enquiry = new Enquiry(crmoppViewBlock);
    private final View enquiryView;

    public CRMOPP() {
        // Registering the home as a value context is what lets CrmoppViewDBT find it through
        // findApplicationHome. Without it that thread prepares no statement.
        enquiry.addValueContext(applicationHome);
        enquiry.setSecurityControl(new DefaultSecurityControl());
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
    }
}
