/*
 * A modal dialog that takes part payment of a sale by card, checked against the card's balance.
 * The constructor fills the home variables (preInit), builds the bound form (initComponents) and
 * then applies UI properties (postInit), in that order. When the card id field loses focus,
 * getPpCardInfo asks the web service for the balance once and proposes a pay amount. OK runs
 * checkPayAmt against the total, the balance and earlier payments on the same card in the shared
 * EpbPosGloabl payment list. Once the dialog closes, the caller reads isCancelled, getPpCardId and
 * getPayAmt.
 */
package com.solrolin.app.sapay.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.SamasPayment;
import com.solrolin.app.sapay.internal.EpbPosGloabl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Container;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JDialog;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * Implements EpbApplication so the framework can read the app code, push home variables and
 * parameters into it, and show the dialog itself as the view. All four text fields are set
 * non-editable, so their text comes from code, the binding or callers through the public fields,
 * not from typing.
 */
public class SaPpDialog extends JDialog implements EpbApplication {

    /**
     * Each message text is passed to EpbCommonQueryUtility.getMessage together with a key string
     * equal to the constant's own name, such as "MSG_ID_3", under the "SAPAY" module.
     */
    private static final String MSG_ID_1 = "You must input PP Card Id!";
    private static final String MSG_ID_2 = "PP Card Id is invaild!";
    private static final String MSG_ID_3 = "You must input Pay Amt!";
    private static final String MSG_ID_4 = "Pay Amt is invaild!";
    private static final String MSG_ID_5 = "Total amt can not less than pay amt!";
    private static final String MSG_ID_6 = "Total Amt is invaild!";
    private static final String MSG_ID_8 = "Pay amt can not less than balance!";

    @Override
    public String getAppCode() {
        // The code is the simple name of the SAPAY class; preInit stamps it into the home
        // variables as the home app code.
        return SAPAY.class.getSimpleName();
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable ahv) {
        // Copies into the existing final field instead of replacing it, so the object that preInit
        // filled and postInit reads stays the same instance.
        EpbApplicationUtility.copyApplicationHomeVariable(ahv, this.applicationHomeVariable);
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        // Copies the entries into this dialog's own final map, leaving the caller's map as a
        // separate object.
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // No output map is produced; results are read through isCancelled, getPpCardId and
        // getPayAmt.
        return null;
    }

    /**
     * Only a passing checkPayAmt closes the dialog with cancelled cleared. On failure the dialog
     * stays open. checkPayAmt has usually shown a message by then, but not when the balance is
     * still empty or an exception was swallowed.
     */
    private void doOK() {
        if (!checkPayAmt()) {
            return;
        }

        cancelled = false;
        dispose();
    }

    /**
     * Marks the result as cancelled before closing, so a caller that checks isCancelled ignores
     * the card id and amount fields.
     */
    private void doExit() {
        cancelled = true;
        dispose();
    }

    /**
     * Runs before initComponents, so the home variables are ready before any component exists.
     * With no ahv it builds fresh values from the shared org, location, charset and user.
     * Otherwise it copies ahv and then replaces the home app code with this dialog's. Any failure
     * is logged and shown, and construction continues with whatever was filled.
     */
    private void preInit(ApplicationHomeVariable ahv) {
        try {
            if (ahv == null) {
                // - initialise a new ApplicationHomeVariable
                EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
            } else {
                EpbBeansUtility.copyContent(ahv, applicationHomeVariable);
                applicationHomeVariable.setHomeAppCode(getAppCode());
            }


        } catch (Throwable ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * Must run after initComponents because applyUiProperties works on the built components, and
     * after preInit because it needs the home user id.
     */
    private void postInit() {
        // - apply UI properties
        EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
        customizeUI();
    }

    /**
     * Empty hook called at the end of postInit; nothing is customised here.
     */
    private void customizeUI() {
    }

    /**
     * Public so it can be triggered from outside as well as from the focus-lost handler. It only
     * does work while the balance field is empty, so the first successful lookup fixes the balance
     * for the dialog's lifetime.
     */
    public void getPpCardInfo() {
        String charset = EpbSharedObjects.getCharset();
        String siteNum = EpbSharedObjects.getSiteNum();
        String userId = applicationHomeVariable.getHomeUserId();
        String orgId = applicationHomeVariable.getHomeOrgId();
        String locId = applicationHomeVariable.getHomeLocId();
        String balanceAmtString = balanceAmtTextField.getText();
        // The trimmed id is used only for the web service query.
        String ppId = ppCardIdTextField.getText().trim();

        // - only query the balance once
        if (balanceAmtString == null || "".equals(balanceAmtString)) {
            // Calls the "Check" action with the location id given twice and the other trailing
            // arguments null; on success the record key of the reply carries the balance text.
            ReturnValueManager rvm = new EpbWebServiceConsumer().consumeePpAction(charset, siteNum, userId, orgId, ppId, "Check", locId, locId, null, null, null, null, null);
            // A null reply means the call itself failed; the balance field stays empty, so the
            // next focus loss tries again.
            if (rvm == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return;
            }
            // Any message id other than "OK" is a refusal, shown with the formatted reply details;
            // the balance stays empty and the lookup can be retried.
            if (!OK.equals(rvm.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rvm));
                return;
            }
            // Filling the balance field also acts as the "already queried" flag tested above and
            // in checkPayAmt. An empty record key would leave it empty and allow another query.
            balanceAmtTextField.setText(rvm.getRecKey());

            // - pay the smaller of balance and total
            try {
                // Commas are stripped before parsing, so "1,250.00" becomes 1250.00.
                BigDecimal balAmt = new BigDecimal(balanceAmtTextField.getText().replaceAll(",", ""));
                BigDecimal totalAmt = new BigDecimal(totalAmtTextField.getText().replaceAll(",", ""));
                // Example: balance 80 and total 100 gives a pay amount of 80; balance 120 gives
                // 100; an equal balance gives the total. If either value fails to parse, the catch
                // below leaves the pay field unchanged while the balance text stays set.
                if (balAmt.compareTo(totalAmt) >= 0) {
                    payAmtTextField.setText(totalAmt.toString());
                } else {
                    payAmtTextField.setText(balAmt.toString());
                }
            } catch (Throwable ex) {
            }

        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false:
     * balance present, pay amount present, total parses, pay amount parses, pay not above total,
     * then pay plus earlier same-card payments not above balance.
     */
    private boolean checkPayAmt() {
        try {
            String totalAmtString = totalAmtTextField.getText();
            String payAmtString = payAmtTextField.getText();
            String balanceAmtString = balanceAmtTextField.getText();

            // An empty balance means no successful card check yet. It fails with no message, so OK
            // does nothing until the lookup has filled the balance.
            if (balanceAmtString == null || "".equals(balanceAmtString)) {
                return false;
            }

            if (payAmtString == null || "".equals(payAmtString)) {
                // Only an empty pay text reaches this message; text that is present but not
                // numeric is caught later with MSG_ID_4.
                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "SAPAY", SaPpDialog.class.getSimpleName(), "MSG_ID_3", MSG_ID_3, null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());

                return false;
            }

            // Minus one is the marker for "did not parse". A real entry of -1 is also rejected,
            // and so is -1.00, because compareTo ignores scale.
            BigDecimal unvalidNum = MINUS_ONE;

            BigDecimal totalAmt = unvalidNum;
            try {
                // A null or non-numeric total throws inside this try and leaves the marker in
                // place, which the next check turns into MSG_ID_6.
                totalAmt = new BigDecimal(totalAmtString.replaceAll(",", ""));
            } catch (Throwable ex) {
            }
            if (totalAmt.compareTo(unvalidNum) == 0) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "SAPAY", SaPpDialog.class.getSimpleName(), "MSG_ID_6", MSG_ID_6, null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return false;
            }

            BigDecimal payAmt = unvalidNum;
            try {
                // Same parsing as the total: commas removed, and any failure falls back to the
                // marker.
                payAmt = new BigDecimal(payAmtString.replaceAll(",", ""));
            } catch (Throwable ex) {
                payAmt = unvalidNum;
            }
            if (payAmt.compareTo(unvalidNum) == 0) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "SAPAY", SaPpDialog.class.getSimpleName(), "MSG_ID_4", MSG_ID_4, null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return false;
            }

            // Example: pay 120 against total 100 fails here; pay 100 against total 100 passes.
            if (payAmt.compareTo(totalAmt) > 0) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "SAPAY", SaPpDialog.class.getSimpleName(), "MSG_ID_5", MSG_ID_5, null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return false;
            }

            BigDecimal balAmt = unvalidNum;
            try {
                // A balance that does not parse counts as zero, so any positive total payment then
                // fails the balance check.
                balAmt = new BigDecimal(balanceAmtString.replaceAll(",", ""));
            } catch (Throwable ex) {
                balAmt = BigDecimal.ZERO;
            }

            // - add payments already made with the same card
            BigDecimal totalPayAmt = payAmt;
            // Walks every payment already recorded in the shared list, not only those from this
            // dialog, so earlier uses of the same card in the sale count against its balance.
            for (int i = 0; i < EpbPosGloabl.epbPoslogic.epbSamasPaymentList.size(); i++) {
                SamasPayment samasPayment = EpbPosGloabl.epbPoslogic.epbSamasPaymentList.get(i);
                // A match needs a non-empty pay reference exactly equal to the current card field
                // text, with no trimming or case folding. A matching payment whose receive amount
                // is null makes add throw, which the outer catch turns into a silent false.
                if (samasPayment.getPayRef() != null && samasPayment.getPayRef().length() != 0 && samasPayment.getPayRef().equals(ppCardIdTextField.getText())) {
                    totalPayAmt = totalPayAmt.add(samasPayment.getPayReceive());
                }
            }

            // Example: balance 100 with an earlier payment of 30 on the same card. A new pay of 70
            // totals 100 and passes; 71 totals 101 and fails with MSG_ID_8.
            if (totalPayAmt.compareTo(balAmt) <= 0) {
                return true;
            } else {
                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "SAPAY", SaPpDialog.class.getSimpleName(), "MSG_ID_8", MSG_ID_8, null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return false;
            }

        } catch (Throwable ex) {
            // Any exception, from parsing, list access or message lookup, rejects the payment
            // without a message, and the dialog stays open.
            return false;
        }
    }

    // - flags
    private boolean cancelled = true;
    // - properties
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    /**
     * Final and created empty; preInit fills it in place, and the setters copy into it rather than
     * replacing it.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    // - other constants
    private static final String OK = "OK";
    /**
     * Shared marker for amounts that could not be parsed in checkPayAmt.
     */
    private final static BigDecimal MINUS_ONE = new BigDecimal("-1");

    /**
     * Creates new form SaPpDialog
     *
     * @param ahv the ApplicationHomeVariable to copy, or null for a default one
     */
    public SaPpDialog(ApplicationHomeVariable ahv) {
        // Modal over the shell frame, so showing the dialog blocks the caller until doOK or doExit
        // disposes it.
        super(EpbSharedObjects.getShellFrame(), true); // modal

        // preInit must come first so initComponents and postInit see filled home variables.
        preInit(ahv);
        initComponents();
        // Overrides the DISPOSE_ON_CLOSE set inside initComponents. Closing the window then does
        // nothing, so the only ways out are OK (after a passing check) or Cancel, and cancelled
        // always reflects the user's choice.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        // A null reference centres the dialog on the screen rather than on a parent component.
        setLocationRelativeTo(null);
        postInit();


    }

    /**
     * True from construction until a passing OK, and set true again by Cancel.
     */
    public boolean isCancelled() {
        return cancelled;

    }

    public String getPpCardId() {

        // Returns the raw, untrimmed field text, the same text checkPayAmt matched against earlier
        // payment references.
        return this.ppCardIdTextField.getText();
    }

    public String getPayAmt() {
        // Returns the field text as it stands. When proposed by getPpCardInfo it comes from
        // BigDecimal.toString and has no commas, though checkPayAmt also accepts text with commas.
        return this.payAmtTextField.getText();
    }

    /**
     * This method is called from within the constructor to initialise the form. WARNING: Do NOT modify this code. The content of
     * this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The binding group is created first, collects the card id binding below, and is only
        // activated by bind near the end, after every component exists.
        bindingGroup = new BindingGroup();

        // A fresh entity instance is the source for the card id binding; its cardNo property feeds
        // the card field's text.
        componentBindingSource = new com.bririren.pst.entity.Posmas();
        topPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        ppCardIdLabel = new javax.swing.JLabel();
        ppCardIdTextField = new javax.swing.JTextField();
        balanceAmtLabel = new javax.swing.JLabel();
        balanceAmtTextField = new javax.swing.JTextField();
        dualLabel2 = new javax.swing.JLabel();
        centrePanel = new javax.swing.JPanel();
        dualLabel3 = new javax.swing.JLabel();
        dualLabel4 = new javax.swing.JLabel();
        totalAmtLabel = new javax.swing.JLabel();
        totalAmtTextField = new javax.swing.JTextField();
        payAmtLabel = new javax.swing.JLabel();
        payAmtTextField = new javax.swing.JTextField();
        bottomPanel = new javax.swing.JPanel();
        dualLabel7 = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();
        exitButton = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        dualLabel8 = new javax.swing.JLabel();

        // The constructor replaces this with DO_NOTHING_ON_CLOSE after initComponents returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        topPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        topPanel.setName("criteriaPanel"); // NOI18N

        dualLabel1.setName("dualLabel1"); // NOI18N

        ppCardIdLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        ppCardIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        ppCardIdLabel.setText("PP Card ID:");
        ppCardIdLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        ppCardIdLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        ppCardIdLabel.setName("ppCardIdLabel"); // NOI18N
        ppCardIdLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        // The card field cannot be typed into; its text comes from the binding or from code
        // through the public field.
        ppCardIdTextField.setEditable(false);
        ppCardIdTextField.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        // READ_WRITE keeps the entity's cardNo and the field text in step in both directions once
        // the group is bound.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${cardNo}"), ppCardIdTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Losing focus from the card field triggers getPpCardInfo, which queries the balance only
        // while the balance field is still empty.
        ppCardIdTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                ppCardIdTextFieldFocusLost(evt);
            }
        });

        balanceAmtLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        balanceAmtLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        balanceAmtLabel.setText("Balance Amt:");
        balanceAmtLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        balanceAmtLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        balanceAmtLabel.setName("posNoLabel"); // NOI18N
        balanceAmtLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        // The balance is shown read-only and is written only by getPpCardInfo from the web service
        // reply.
        balanceAmtTextField.setEditable(false);
        balanceAmtTextField.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N

        // dualLabel2 is laid out at zero height below the balance row and acts only as spacing.
        dualLabel2.setName("dualLabel1"); // NOI18N

        javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        // Each row puts a 100-wide label before a 180-wide field, with a fixed 106 gap on the
        // right.
        topPanelLayout.setHorizontalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dualLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(topPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addComponent(ppCardIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ppCardIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addComponent(balanceAmtLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(balanceAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(106, 106, 106))
        );
        // Rows are 23 high with small fixed gaps; the top dual label sits above them as padding.
        topPanelLayout.setVerticalGroup(
            topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(topPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(3, 3, 3)
                .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(ppCardIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ppCardIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(balanceAmtLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(balanceAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(dualLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        centrePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        centrePanel.setName("centrePanel"); // NOI18N

        dualLabel3.setName("dualLabel1"); // NOI18N

        totalAmtLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        totalAmtLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        totalAmtLabel.setText("Total Amt:");
        totalAmtLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        totalAmtLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        totalAmtLabel.setName("posNoLabel"); // NOI18N
        totalAmtLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        // The total is read-only and never written in this class; a total that does not parse
        // blocks OK with MSG_ID_6.
        totalAmtTextField.setEditable(false);
        totalAmtTextField.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N

        payAmtLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        payAmtLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        payAmtLabel.setText("Pay Amt:");
        payAmtLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        payAmtLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        payAmtLabel.setName("posNoLabel"); // NOI18N
        payAmtLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        // The pay amount is read-only here and is filled by getPpCardInfo with the smaller of
        // balance and total.
        payAmtTextField.setEditable(false);
        payAmtTextField.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N

        javax.swing.GroupLayout centrePanelLayout = new javax.swing.GroupLayout(centrePanel);
        centrePanel.setLayout(centrePanelLayout);
        // Same grid as the top panel, so the total and pay rows line up under the card and balance
        // rows.
        centrePanelLayout.setHorizontalGroup(
            centrePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dualLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(centrePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(centrePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(centrePanelLayout.createSequentialGroup()
                        .addComponent(totalAmtLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(centrePanelLayout.createSequentialGroup()
                        .addComponent(payAmtLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(payAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(106, 106, 106))
        );
        // Rows are spaced as in the top panel, with a zero-height dual label closing the panel.
        centrePanelLayout.setVerticalGroup(
            centrePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(centrePanelLayout.createSequentialGroup()
                .addComponent(dualLabel3)
                .addGap(3, 3, 3)
                .addGroup(centrePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(totalAmtLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(centrePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(payAmtLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(payAmtTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(dualLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 0, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        bottomPanel.setName("criteriaPanel"); // NOI18N

        dualLabel7.setName("dualLabel1"); // NOI18N

        okButton.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        okButton.setText("OK");
        okButton.setMaximumSize(new java.awt.Dimension(100, 23));
        okButton.setMinimumSize(new java.awt.Dimension(100, 23));
        okButton.setPreferredSize(new java.awt.Dimension(100, 23));
        // OK goes through doOK, which closes the dialog only when checkPayAmt passes.
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        exitButton.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        exitButton.setText("Cancel");
        exitButton.setMaximumSize(new java.awt.Dimension(100, 23));
        exitButton.setMinimumSize(new java.awt.Dimension(100, 23));
        exitButton.setPreferredSize(new java.awt.Dimension(100, 23));
        // Labelled Cancel; it goes through doExit, which marks the dialog cancelled before closing
        // it.
        exitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        jLabel2.setFont(new java.awt.Font("SansSerif", 1, 18)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setMaximumSize(new java.awt.Dimension(120, 46));
        jLabel2.setMinimumSize(new java.awt.Dimension(120, 46));
        jLabel2.setName("posNoLabel"); // NOI18N
        jLabel2.setPreferredSize(new java.awt.Dimension(120, 46));

        jLabel1.setFont(new java.awt.Font("SansSerif", 1, 18)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setMaximumSize(new java.awt.Dimension(120, 46));
        jLabel1.setMinimumSize(new java.awt.Dimension(120, 46));
        jLabel1.setName("posNoLabel"); // NOI18N
        jLabel1.setPreferredSize(new java.awt.Dimension(120, 46));

        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        // The empty jLabel1 and jLabel2 sit on either side of the two 125-wide buttons and can
        // grow, so they centre the buttons.
        bottomPanelLayout.setHorizontalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dualLabel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 67, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 67, Short.MAX_VALUE)
                .addGap(4, 4, 4))
        );
        bottomPanelLayout.setVerticalGroup(
            bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bottomPanelLayout.createSequentialGroup()
                .addComponent(dualLabel7)
                .addGap(3, 3, 3)
                .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel8))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The top and centre panels are fixed at 398 wide; the bottom panel keeps its preferred
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(centrePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 398, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(topPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 398, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(topPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(centrePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(bottomPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // Activates the card id binding, so the field takes the entity's current cardNo from here
        // on.
        bindingGroup.bind();

        // Sizes the dialog to its preferred layout before the constructor centres it on screen.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Routes the button to doOK, which owns the validate-then-close logic.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        doOK();
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * Routes the button to doExit.
     */
    private void exitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitButtonActionPerformed
        doExit();
    }//GEN-LAST:event_exitButtonActionPerformed

    /**
     * The only caller of getPpCardInfo in this class.
     */
    private void ppCardIdTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_ppCardIdTextFieldFocusLost
        getPpCardInfo();
    }//GEN-LAST:event_ppCardIdTextFieldFocusLost
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JLabel balanceAmtLabel;
    /**
     * Public, and its emptiness is the state that tells getPpCardInfo whether to query and
     * checkPayAmt whether a card has been checked.
     */
    public javax.swing.JTextField balanceAmtTextField;
    public javax.swing.JPanel bottomPanel;
    public javax.swing.JPanel centrePanel;
    /**
     * Private binding source whose cardNo is the card id shown in the dialog.
     */
    private com.bririren.pst.entity.Posmas componentBindingSource;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JLabel dualLabel3;
    public javax.swing.JLabel dualLabel4;
    public javax.swing.JLabel dualLabel7;
    public javax.swing.JLabel dualLabel8;
    public javax.swing.JButton exitButton;
    public javax.swing.JLabel jLabel1;
    public javax.swing.JLabel jLabel2;
    public javax.swing.JButton okButton;
    public javax.swing.JLabel payAmtLabel;
    /**
     * Holds the proposed or supplied pay amount that checkPayAmt validates and getPayAmt returns.
     */
    public javax.swing.JTextField payAmtTextField;
    public javax.swing.JLabel ppCardIdLabel;
    /**
     * Its exact text is both the card id returned by getPpCardId and the key matched against
     * earlier payment references.
     */
    public javax.swing.JTextField ppCardIdTextField;
    public javax.swing.JPanel topPanel;
    public javax.swing.JLabel totalAmtLabel;
    /**
     * Read by both getPpCardInfo and checkPayAmt; nothing in this class writes it.
     */
    public javax.swing.JTextField totalAmtTextField;
    /**
     * Owns the card id binding created and bound in initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
