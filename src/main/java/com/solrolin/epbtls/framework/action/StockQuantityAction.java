/*
 * Runs when a row is chosen: reads the row bean's stkId, sums that item's ledger quantities per
 * store within the application home's org, and shows one line per store plus a total in an
 * information dialog. The same stkId lookup decides whether the action is enabled. Database errors
 * end the action without showing any dialog.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shows the quantity on hand of the selected row's stock item (stkId) in each store of the home
 * org, and their total, as the inventory ledger (INVLEDGER) sums its movements.
 */
public class StockQuantityAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(StockQuantityAction.class);
    private static final String PROPERTY_STK_ID = "stkId";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());

    public StockQuantityAction(View view, Block block) {
        super(view, block);
        putValue(Action.NAME, bundle.getString("ACTION_STOCK_QUANTITY"));
    }

    @Override
    public void act(Object bean) {
        final ApplicationHome applicationHome = super.getApplicationHome();
        final String stkId = getStkId(bean);
        // Without a home org or a stock id there is nothing to query, so the action ends silently.
        if (applicationHome == null || stkId == null) {
            return;
        }
        // The dialog text starts with the stock id as its first line; each store and then the
        // total add one line each.
        final StringBuilder message = new StringBuilder(stkId);
        BigDecimal total = BigDecimal.ZERO;
        try (PreparedStatement statement = Engine.getSharedConnection().prepareStatement(
                "SELECT STORE_ID, SUM(STK_QTY) FROM INVLEDGER WHERE ORG_ID = ? AND STK_ID = ? GROUP BY STORE_ID ORDER BY STORE_ID")) {
            statement.setString(1, applicationHome.getOrgId());
            statement.setString(2, stkId);
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    // toPlainString keeps stripped values readable: a sum of 100 strips to 1E+2
                    // but prints as "100", and 2.500 prints as "2.5".
                    message.append('\n').append(MessageFormat.format(bundle.getString("MESSAGE_STORE_QTY"), resultSet.getString(1), resultSet.getBigDecimal(2).stripTrailingZeros().toPlainString()));
                    // The total adds the unstripped sums, so scale is never lost; 2.500 plus 1.50
                    // gives 4.000, shown as "4".
                    total = total.add(resultSet.getBigDecimal(2));
                }
            }
        } catch (SQLException ex) {
            // Returning here means a failed query never shows a partial list.
            LOG.error("error reading quantities", ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return;
        }
        // With no ledger rows, the dialog shows only the stock id and a total of "0".
        message.append('\n').append(MessageFormat.format(bundle.getString("MESSAGE_TOTAL_QTY"), total.stripTrailingZeros().toPlainString()));
        // The dialog's title reuses the action's own name.
        JOptionPane.showMessageDialog(null, message.toString(), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        // An empty stkId still enables the action; only a missing or unreadable one disables it.
        return getStkId(bean) != null;
    }

    private static String getStkId(Object bean) {
        try {
            // A failed cast to String is caught here too, so any failure is logged and yields
            // null.
            return (String) PropertyUtils.getProperty(bean, PROPERTY_STK_ID);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return null;
        }
    }
}
