package com.solrolin.app.posn.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbusl.utl.HttpClientUtls;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * Modal dialog of one care order: Submit sends the order as JSON to the care-order API (setting
 * epb.care.url) and closes; the reply's answer or error message is kept. After it closes, callers
 * read isCancelled, isSuccess, getErrorMsg and the fields.
 */
abstract class PosRAEJsonOrderDialog extends JDialog {

    private static final Log LOG = LogFactory.getLog(PosRAEJsonOrderDialog.class);
    // - the API's date format
    static final SimpleDateFormat API_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private final String operation;
    private final ApplicationHomeVariable applicationHomeVariable;
    private final JPanel fieldPanel = new JPanel(new GridLayout(0, 4, 4, 2));
    private boolean cancelled = true;
    private boolean success;
    private String errorMsg;

    PosRAEJsonOrderDialog(ApplicationHomeVariable applicationHomeVariable, String title, String operation) {
        super(EpbSharedObjects.getShellFrame(), title, true); // modal
        this.applicationHomeVariable = applicationHomeVariable;
        this.operation = operation;
        final JButton submitButton = new JButton("Submit");
        submitButton.addActionListener(evt -> doSubmit());
        final JButton exitButton = new JButton("Cancel");
        exitButton.addActionListener(evt -> dispose());
        final JPanel buttonPanel = new JPanel(new FlowLayout());
        buttonPanel.add(submitButton);
        buttonPanel.add(exitButton);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Adds a labelled field; answer fields (filled from the reply) are read-only.
     */
    <T extends JComponent> T addField(String label, T field, boolean answer) {
        fieldPanel.add(new JLabel(label + ":", JLabel.TRAILING));
        fieldPanel.add(field);
        if (answer) {
            ((JTextField) field).setEditable(false);
        }
        return field;
    }

    abstract JSONObject getOrder();

    /**
     * Fills the answer fields from the accepted reply; returns what Submit tells the user (it tells
     * the error message of a refused order).
     */
    abstract String showAnswer(JSONObject answer);

    static String format(Date date) {
        return date == null ? null : API_DATE_FORMAT.format(date);
    }

    private void doSubmit() {
        final JSONObject order = getOrder().put("locId", applicationHomeVariable.getHomeLocId());
        final JSONObject reply = post(order);
        errorMsg = reply == null ? "Error talking to care order service" : reply.optString("errorMessage", null);
        success = errorMsg == null;
        EpbSimpleMessenger.showSimpleMessage(success ? showAnswer(reply) : errorMsg, getTitle());
        cancelled = false;
        dispose();
    }

    private JSONObject post(JSONObject order) {
        try {
            return HttpClientUtls.postJson(EpbGlobalSetting.getProperty("epb.care.url") + "/" + operation, order);
        } catch (Exception ex) {
            LOG.error("error talking to care order service: " + operation, ex);
            return null;
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
