/*
 * Cancels a care order through the shared order dialog. The four editable fields become the order
 * JSON in getOrder. After Submit, the base class hands an accepted reply to showAnswer, which
 * fills the seven read-only fields and returns the message the user sees.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.json.JSONObject;

/**
 * Cancels the care order of a device: purchase order, device, return date and reason go to
 * operation careCancelOrder; the reply's agreement, part, customer email, sales date, cancellation
 * and product description fill the answer fields.
 */
public class PosRAEJsonCancelOrderDialog extends PosRAEJsonOrderDialog {

    public final JTextField purchaseOrderTextField = addField("Purchase Order", new JTextField(), false);
    public final JTextField deviceIdTextField = addField("Device ID", new JTextField(), false);
    /**
     * With no date picked, format returns null. org.json's put removes a key given null, so
     * returnDate is then left out of the order.
     */
    public final JXDatePicker returnDateDatePicker = addField("Return Date", new JXDatePicker(), false);
    /**
     * The reason is one of three fixed codes in a non-editable combo, and the selected code is
     * sent as it stands.
     */
    public final JComboBox<String> cancelReasonCodeComboBox = addField("Reason", new JComboBox<String>(new String[]{"RET", "REQ", "OTH"}), false);
    public final JTextField rSerialNumberTextField = addField("Serial No", new JTextField(), true);
    public final JTextField rAgreementNumberTextField = addField("Agreement No", new JTextField(), true);
    public final JTextField rPartNumberTextField = addField("Part No", new JTextField(), true);
    public final JTextField rProductDescriptionTextField = addField("Product", new JTextField(), true);
    public final JTextField rCustomerEmailIdTextField = addField("Customer Email", new JTextField(), true);
    public final JTextField rApplecareSalesDateTextField = addField("Sales Date", new JTextField(), true);
    public final JTextField rCancellationDescTextField = addField("Cancellation", new JTextField(), true);

    /**
     * Field initializers run after the super constructor has set up the field panel, so every
     * field is already added when pack sizes the dialog. setLocationRelativeTo(null) centres it on
     * the screen.
     */
    public PosRAEJsonCancelOrderDialog(ApplicationHomeVariable applicationHomeVariable) {
        super(applicationHomeVariable, "Cancel Care Order", "careCancelOrder");
        pack();
        setLocationRelativeTo(null);
    }

    @Override
    JSONObject getOrder() {
        return new JSONObject().put("purchaseOrder", purchaseOrderTextField.getText()).put("deviceId", deviceIdTextField.getText())
                .put("returnDate", format(returnDateDatePicker.getDate())).put("cancellationReasonCode", cancelReasonCodeComboBox.getSelectedItem());
    }

    @Override
    String showAnswer(JSONObject answer) {
        // optString gives "" for a missing key, so a reply that lacks a value leaves its field
        // empty instead of failing.
        rSerialNumberTextField.setText(answer.optString("serialNumber"));
        rAgreementNumberTextField.setText(answer.optString("agreementNumber"));
        rPartNumberTextField.setText(answer.optString("partNumber"));
        rProductDescriptionTextField.setText(answer.optString("productDescription"));
        rCustomerEmailIdTextField.setText(answer.optString("customerEmailId"));
        rApplecareSalesDateTextField.setText(answer.optString("salesDate"));
        rCancellationDescTextField.setText(answer.optString("cancellationDesc"));
        // The message is built from the field texts. A reply with agreementNumber A1 and
        // cancellationDesc Done gives "Agreement A1 cancelled: Done".
        return "Agreement " + rAgreementNumberTextField.getText() + " cancelled: " + rCancellationDescTextField.getText();
    }
}
