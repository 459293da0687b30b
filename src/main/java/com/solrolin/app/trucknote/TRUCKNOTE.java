/*
 * Builds an enquiry screen over a single block of truck-note view rows, which TrucknotemasViewDBT
 * loads. The application home is made from the shared session values (charset, location, org,
 * user) and is added to the enquiry as a value context, so the loader can find the org to filter
 * by. The constructor configures the block and the enquiry before it builds the view, and only
 * then installs the generate action, because that action needs the finished view. close cleans up
 * the view.
 */
package com.solrolin.app.trucknote;

import com.bririren.beans.TrucknotemasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enquiry over the home organisation's truck notes, with the action that places SF Express orders
 * for the selected posted notes.
 */
public class TRUCKNOTE extends AbstractApplication {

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
        return new Block[]{trucknotemasViewBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when cleanup succeeds, and 1 when it throws; the error is logged rather than
        // passed on to the caller.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    private static final Log LOG = LogFactory.getLog(TRUCKNOTE.class);
    /**
     * Field initializers run before the constructor body, so the home, the block and the enquiry
     * all exist when the constructor wires them together.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(TRUCKNOTE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block trucknotemasViewBlock = new Block(TrucknotemasView.class, TrucknotemasViewDBT.class);
    private final Enquiry enquiry = new Enquiry(trucknotemasViewBlock);
    private final View enquiryView;

    public TRUCKNOTE() {
        trucknotemasViewBlock.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        enquiry.addValueContext(applicationHome);
        enquiry.setSecurityControl(new DefaultSecurityControl());
        // The view is built only after the transform, the value context and the security control
        // are set on the enquiry and block.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // This must come after the view is built, since the action is given the view it acts on.
        EnquiryViewBuilder.installComponent(enquiryView, trucknotemasViewBlock, new TrucknotemasSfexpressGenerateAction(enquiryView, trucknotemasViewBlock));
    }
}
