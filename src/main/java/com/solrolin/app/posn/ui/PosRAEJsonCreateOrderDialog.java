/*
 * Creates a care order through the shared order dialog. Editable fields cover the order, the
 * device's purchase details and the customer's name, address and contact. getOrder nests the
 * customer fields as their own object inside the order and adds the care product passed to the
 * constructor as partNumber. After Submit, the base class gives an accepted reply to showAnswer,
 * which fills the eight read-only fields and returns the confirmation text. getRemark hands the
 * same care product back to the caller once the dialog has closed.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import org.json.JSONObject;

/**
 * Creates a care order for a device sold with the care product stkId (sent as its part number):
 * the order, its purchase and its customer go to operation careCreateOrder; the reply's serial
 * number, agreement, part, coverage and sales date fill the answer fields.
 */
public class PosRAEJsonCreateOrderDialog extends PosRAEJsonOrderDialog {

    /**
     * The care product's stock id is set once in the constructor. It is sent as the order's
     * partNumber and returned by getRemark.
     */
    private final String stkId;
    // - purchase mode the order came with
    public String purchaseMode;
    public final JTextField purchaseOrderTextField = addField("Purchase Order", new JTextField(), false);
    public final JTextField deviceIdTextField = addField("Device ID", new JTextField(), false);
    public final JTextField secondarySerialNumberTextField = addField("Secondary Serial No", new JTextField(), false);
    /**
     * The combo is filled with C and B. A non-editable combo selects its first item, so C is sent
     * unless the user picks B.
     */
    public final JComboBox<String> rPurchaseModeComboBox = addField("Purchase Mode", new JComboBox<String>(new String[]{"C", "B"}), false);
    public final JXDatePicker harewareDateOfPurchaseDatePicker = addField("Date of Purchase", new JXDatePicker(), false);
    /**
     * ENG is only the starting choice. The constructor makes this combo editable, so a typed
     * language code is sent instead.
     */
    public final JComboBox<String> pocLanguageComboBox = addField("POC Language", new JComboBox<String>(new String[]{"ENG"}), false);
    public final JComboBox<String> pocDeliveryPreferenceComboBox = addField("POC Delivery", new JComboBox<String>(new String[]{"E", "M", "A", "B"}), false);
    public final JTextField overridePocFlagTextField = addField("Override POC", new JTextField(), false);
    /**
     * The list holds only an empty string, so mrc is sent as "" unless the user types a value into
     * the editable combo.
     */
    public final JComboBox<String> mrcComboBox = addField("MRC", new JComboBox<String>(new String[]{""}), false);
    public final JTextField marketIdTextField = addField("Market ID", new JTextField(), false);
    public final JTextField emailFlagTextField = addField("Email Flag", new JTextField(), false);
    public final JTextField firstNameTextField = addField("First Name", new JTextField(), false);
    public final JTextField lastNameTextField = addField("Last Name", new JTextField(), false);
    public final JTextField companyNameTextField = addField("Company", new JTextField(), false);
    public final JTextField addressLine1TextField = addField("Address 1", new JTextField(), false);
    public final JTextField addressLine2TextField = addField("Address 2", new JTextField(), false);
    public final JTextField cityTextField = addField("City", new JTextField(), false);
    public final JTextField stateTextField = addField("State", new JTextField(), false);
    public final JTextField zipCodeTextField = addField("Zip Code", new JTextField(), false);
    public final JTextField countryTextField = addField("Country", new JTextField(), false);
    public final JTextField primaryPhoneTextField = addField("Phone", new JTextField(), false);
    public final JTextField emailAddressTextField = addField("Email", new JTextField(), false);
    /**
     * Answer fields are read-only JTextFields, which addField needs, since it casts every answer
     * field to JTextField.
     */
    public final JTextField rSerialNumberTextField = addField("Serial No", new JTextField(), true);
    public final JTextField rAgreementNumberTextField = addField("Agreement No", new JTextField(), true);
    public final JTextField rPartNumberTextField = addField("Part No", new JTextField(), true);
    public final JTextField cPartTypeTextField = addField("Part Type", new JTextField(), true);
    public final JTextField cCoverageDurationStatementTextField = addField("Coverage", new JTextField(), true);
    public final JTextField cAppleCareSalesDateTextField = addField("Sales Date", new JTextField(), true);
    public final JTextField rPocTypeTextField = addField("POC Type", new JTextField(), true);
    public final JTextField cWarningMessageTextField = addField("Warning", new JTextField(), true);

    public PosRAEJsonCreateOrderDialog(ApplicationHomeVariable applicationHomeVariable, String stkId) {
        super(applicationHomeVariable, "Create Care Order", "careCreateOrder");
        this.stkId = stkId;
        // Both combos become editable only after field initialization, and pack follows so the
        // final layout is measured.
        pocLanguageComboBox.setEditable(true);
        mrcComboBox.setEditable(true);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The care product the order was made for.
     */
    public String getRemark() {
        return stkId;
    }

    @Override
    JSONObject getOrder() {
        // Text fields always give a string, so every customer key is present, as "" when left
        // empty.
        final JSONObject customer = new JSONObject().put("firstName", firstNameTextField.getText()).put("lastName", lastNameTextField.getText())
                .put("companyName", companyNameTextField.getText()).put("addressLine1", addressLine1TextField.getText())
                .put("addressLine2", addressLine2TextField.getText()).put("city", cityTextField.getText()).put("state", stateTextField.getText())
                .put("zipCode", zipCodeTextField.getText()).put("country", countryTextField.getText())
                .put("primaryPhone", primaryPhoneTextField.getText()).put("emailAddress", emailAddressTextField.getText());
        // dateOfPurchase is left out when no date is picked, because format returns null and
        // org.json's put drops a key given null. Empty text fields are still sent as "".
        return new JSONObject().put("purchaseOrder", purchaseOrderTextField.getText()).put("deviceId", deviceIdTextField.getText())
                .put("secondarySerialNumber", secondarySerialNumberTextField.getText())
                .put("purchaseMode", rPurchaseModeComboBox.getSelectedItem() == null ? purchaseMode : rPurchaseModeComboBox.getSelectedItem())
                .put("dateOfPurchase", format(harewareDateOfPurchaseDatePicker.getDate())).put("pocLanguage", pocLanguageComboBox.getSelectedItem())
                .put("pocDeliveryPreference", pocDeliveryPreferenceComboBox.getSelectedItem()).put("overridePocFlag", overridePocFlagTextField.getText())
                .put("mrc", mrcComboBox.getSelectedItem()).put("marketId", marketIdTextField.getText()).put("emailFlag", emailFlagTextField.getText())
                .put("partNumber", stkId).put("customer", customer);
    }

    @Override
    String showAnswer(JSONObject answer) {
        // optString turns each missing reply key into "", so absent values just leave their fields
        // blank.
        rSerialNumberTextField.setText(answer.optString("serialNumber"));
        rAgreementNumberTextField.setText(answer.optString("agreementNumber"));
        rPartNumberTextField.setText(answer.optString("partNumber"));
        cPartTypeTextField.setText(answer.optString("partType"));
        cCoverageDurationStatementTextField.setText(answer.optString("coverageDurationStatement"));
        cAppleCareSalesDateTextField.setText(answer.optString("salesDate"));
        rPocTypeTextField.setText(answer.optString("pocType"));
        cWarningMessageTextField.setText(answer.optString("warningMessage"));
        // The confirmation uses the agreement number shown above. A reply with agreementNumber A7
        // gives "Agreement A7 created".
        return "Agreement " + rAgreementNumberTextField.getText() + " created";
    }
}
