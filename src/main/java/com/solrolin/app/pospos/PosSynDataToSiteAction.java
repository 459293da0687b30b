/*
 * Asks a remote web service to sync POS data to the site of the selected row. act reads the bean's
 * posId as the target site, shows PosSynDataToSiteView to get a source site, and calls
 * consumeCommonWsInterface with "LINEACTION" and "SYNPOSDATA". A null result shows the web-service
 * error text, a message id of "OK" shows the done text, and anything else shows the formatted
 * result details. Any Throwable is only logged.
 */
package com.solrolin.app.pospos;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PosSynDataToSiteAction extends SingleSelectAction {
    
    private static final Log LOG = LogFactory.getLog(PosSynDataToSiteAction.class);
    /**
     * The selected bean's posId is used as the target site number.
     */
    private static final String PROPERTY_POS_ID = "posId";
    
    private final ResourceBundle bundle;
    
    public PosSynDataToSiteAction(View compoundView, Block block) {
        super(compoundView, block);
        bundle = ResourceBundle.getBundle("pospos", BundleControl.getAppBundleControl());
        // Runs after bundle is assigned, because postInit reads it.
        postInit();
    }

    private void postInit() {
        // This name is also used as the title of every dialog the action opens.
        putValue(NAME, bundle.getString("ACTION_SYN_POSDATA_TO_SITE"));
    }
    
    @Override
    public void act(Object bean) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            // Without an ApplicationHome there is no charset or user id to send, so the action
            // does nothing.
            if (applicationHome == null) {
                return;
            }

            // Read by reflection; a non-String value throws ClassCastException, which the catch
            // below logs. A null or all-blank id ends the action with no message.
            String toSiteNum = (String) PropertyUtils.getProperty(bean, PROPERTY_POS_ID);
            if (toSiteNum == null || toSiteNum.trim().length() == 0) {
                return;
            }

            PosSynDataToSiteView view = new PosSynDataToSiteView(toSiteNum);
            View.showDialog(view, (String) getValue(NAME));
            // After a cancel nothing is sent.
            if (view.isCancelled()) {
                return;
            }

            String fromSiteNum = view.getFromSiteNum();
            // The source is only checked for null or empty, not trimmed, unlike the target.
            if (fromSiteNum == null || fromSiteNum.length() == 0) {
                return;
            }

            EpbWebServiceConsumer  consumer = new EpbWebServiceConsumer();
            // Arguments: charset, "LINEACTION", this session's site, source site, target site, the
            // user id, the app code and "SYNPOSDATA", with the other positions null.
            ReturnValueManager retVM = consumer.consumeCommonWsInterface(applicationHome.getCharset(),
                    "LINEACTION", EpbSharedObjects.getSiteNum(), fromSiteNum, toSiteNum, null, applicationHome.getUserId(),
                    applicationHome.getAppCode(), "SYNPOSDATA", null, null, null, null, null, null, null, null, null);



            if (retVM == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"),(String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                return ;
            }

            // Any message id other than exactly "OK", including null, goes to the detail message.
            if (!"OK".equals(retVM.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(
                        ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(retVM));                
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"),(String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
            }            
        } catch (Throwable ex) {
            // Failures are logged only; the user sees no dialog.
            LOG.error("error exporting", ex);
        }
    }
    
}
