/*
 * Deletes the selected master record through a document web service call, after checking ownership
 * and asking the user to confirm. furtherCheckEnabled decides whether the action is offered for a
 * row. act repeats the same rule before deleting: the current user must be the row's creator or an
 * administrator. Row fields are read by property name through PropertyUtils, and the action label
 * and all messages come from the unicode resource bundle.
 */
package com.solrolin.app.unicode;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteAction extends SingleSelectAction {

    private final ResourceBundle bundle = ResourceBundle.getBundle("unicode", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(DeleteAction.class);
    private static final String EMPTY = "";
    private static final String OK = "OK";
    private static final String ACTION = "ACTION";
    /**
     * Bean property names read through PropertyUtils; each must match a getter on the selected row
     * object.
     */
    private static final String PROPERTY_UNICODE_ID = "unicodeId";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_CREATE_USER_ID = "createUserId";

    public DeleteAction(View view, Block anchorBlock) {
        super(view, anchorBlock);
        // Sets the action's NAME from the bundle key ACTION_DELETE, which act also uses as the
        // title of every dialog it shows.
        postInit();
    }

    @Override
    public void act(Object actionBean) {
        if (actionBean == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }

        String unicodeId;
        BigDecimal recKey;
        String createUserId;
        // Any failure reading a property is logged and the delete stops quietly, including a
        // ClassCastException from a value of the wrong type, since the casts sit inside the try.
        try {
            unicodeId = (String) PropertyUtils.getProperty(actionBean, PROPERTY_UNICODE_ID);
            recKey = (BigDecimal) PropertyUtils.getProperty(actionBean, PROPERTY_REC_KEY);
            createUserId = (String) PropertyUtils.getProperty(actionBean, PROPERTY_CREATE_USER_ID);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        // A row without a unicodeId cannot be named in the service call, so nothing happens.
        if (unicodeId == null || unicodeId.length() == 0) {
            return;
        }
        // Same rule as furtherCheckEnabled; a null createUserId never equals the user id, so for
        // such rows only administrators get through.
        if (!applicationHome.getUserId().equals(createUserId) && !BusinessUtility.isAdmin(applicationHome.getUserId())) {
            return;
        }

        // Only an explicit Yes continues; No, or closing the dialog, returns without calling the
        // service.
        int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_DELETE"), (String) getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.YES_OPTION != decision) {
            return;
        }

        EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
        // The row's recKey and unicodeId go into the request together with the charset, site and
        // user taken from the shared session objects.
        ReturnValueManager returnValueManager = epbWebServiceConsumer.consumeDocumentLogic(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(),
                recKey + EMPTY, "NULL", EpbSharedObjects.getUserId(), "UNICODEMAS", ACTION,
                "DELETE", unicodeId, null, null);
        // A null result is reported with the MESSAGE_ERR_TALK_WS text, and any reply whose message
        // id is not OK is shown in formatted form; only an OK reply reports success and calls
        // reselect on the base action.
        if (returnValueManager == null) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        } else {
            if (!OK.equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                super.reselect();
            }
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object object) {
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return false;
        }

        String createUserId;
        try {
            createUserId = (String) PropertyUtils.getProperty(object, PROPERTY_CREATE_USER_ID);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            createUserId = EMPTY;
        }
        if (!applicationHome.getUserId().equals(createUserId) && !BusinessUtility.isAdmin(applicationHome.getUserId())) {
            return false;
        }

        return true;
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString(ACTION + "_DELETE"));
    }
}
