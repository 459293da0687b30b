package com.solrolin.epbtls.framework.action;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CompoundView;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Makes a document of the client application from a document of the source application: the user
 * picks the source document in a dialog (the head block's rows, found from the preloaded criteria,
 * which its criteria switch shows for editing, with the line block's rows of the selected one), the
 * EPB server copies it (document logic COPY of the target application, the source application in
 * param1), and the client view lists the new document.
 */
public abstract class DefaultCopyAction extends AbstractAction {

    public abstract Set<CriteriaItem> setupPreloadedCriteriaItems();

    public abstract Block setupHeadBlock();

    public abstract Block setupLineBlock();

    /**
     * The home of the client view's compound.
     */
    public ApplicationHome getApplicationHome() {
        return ((CompoundView) clientEnquiryView).getCompound().getApplicationHome();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final Block headBlock = setupHeadBlock();
        headBlock.addSubBlock(setupLineBlock());
        final Enquiry enquiry = new Enquiry(headBlock);
        enquiry.addValueContext(getApplicationHome());
        final View pickView = EnquiryViewBuilder.buildEnquiryView(enquiry, clientConfig);
        EnquiryViewBuilder.setPreloadedCriteriaItems(pickView, setupPreloadedCriteriaItems());
        EnquiryViewBuilder.installCriteriaComponent(pickView, new PreloadedCriteriaComponent(pickView));
        final int option = JOptionPane.showConfirmDialog(null, pickView, (String) getValue(NAME), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        pickView.cleanup();
        if (option == JOptionPane.OK_OPTION && headBlock.getSelectedBean() != null) {
            copy(headBlock.getSelectedBean());
        }
    }

    private void copy(Object sourceBean) {
        final ApplicationHome applicationHome = getApplicationHome();
        final Object srcRecKey;
        try {
            srcRecKey = PropertyUtils.getProperty(sourceBean, "recKey");
        } catch (Exception ex) {
            LOG.error("error reading recKey", ex);
            return;
        }
        final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(),
                EpbSharedObjects.getSiteNum(), String.valueOf(srcRecKey), "NULL", applicationHome.getUserId(), targetAppCode, "ACTION", "COPY",
                srcAppCode, null, null);
        if (returnValueManager == null) {
            EpbSimpleMessenger.showSimpleMessage(EpbCommonQueryUtility.getMessage(applicationHome.getCharset(), applicationHome.getAppCode(),
                    DefaultCopyAction.class.getSimpleName(), "MSG_ID_1", "Error talking to web service", null).getMsg());
        } else if (!"OK".equals(returnValueManager.getMsgID())) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
        } else {
            final CriteriaItem criteriaItem = new CriteriaItem("recKey", BigDecimal.class);
            criteriaItem.setValue(new BigDecimal(returnValueManager.getRecKey()));
            EnquiryViewBuilder.queryWithPreloaded(clientEnquiryView, Collections.singleton(criteriaItem));
        }
    }

    private static final Log LOG = LogFactory.getLog(DefaultCopyAction.class);
    private final View clientEnquiryView;
    private final Properties clientConfig;
    private final String srcAppCode;
    private final String targetAppCode;

    /**
     * srcAppCode: the application the documents are copied from; targetAppCode: the client's.
     */
    public DefaultCopyAction(View clientEnquiryView, Properties clientConfig, String srcAppCode, String targetAppCode) {
        this.clientEnquiryView = clientEnquiryView;
        this.clientConfig = clientConfig;
        this.srcAppCode = srcAppCode;
        this.targetAppCode = targetAppCode;
    }
}
