/*
 * Pays a sale by prepaid card through the EpbApplication calls: setParameters must come first,
 * since getApplicationView reads REC_KEY from the copied parameters. getApplicationView loads the
 * SAMAS row, puts a new POS logic for the home org and location into the shared EpbPosGloabl, and
 * returns the filled dialog. The payment runs only from the dialog's close listener, when it was
 * not cancelled; pay then adds the payment to the shared logic and records the outcome in the
 * outputs.
 */
package com.solrolin.app.sapay.ui;

import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.Samas;
import com.bririren.pst.entity.SamasPayment;
import com.solrolin.app.sapay.internal.EpbPosGloabl;
import com.solrolin.app.sapay.internal.EpbPosLogic;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Prepaid-card payment of a sale (parameter REC_KEY: the SAMAS rec key). The view is SaPpDialog
 * filled with the sale's card (its customer id) and total; on OK the card payment is added and the
 * POS logic pushes it, opens the drawer and prints the payment slip. Output PAID tells whether the
 * payment went through.
 */
public class SAPAY implements EpbApplication {

    private static final Log LOG = LogFactory.getLog(SAPAY.class);
    /**
     * Filled from the shared session in the constructor; overWriteApplicationHomeVariable can
     * replace its values.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    /**
     * PAID is only put here by pay, so it is absent until a dialog closes without cancelling.
     */
    private final Map<String, Object> outputs = new HashMap<String, Object>();

    public SAPAY() {
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
    }

    @Override
    public String getAppCode() {
        return SAPAY.class.getSimpleName();
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable ahv) {
        EpbApplicationUtility.copyApplicationHomeVariable(ahv, applicationHomeVariable);
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
    }

    @Override
    public Container getApplicationView() {
        final Samas samas = (Samas) EpbApplicationUtility.getSingleEntityBeanResult(Samas.class,
                "SELECT * FROM SAMAS WHERE REC_KEY = ?", Arrays.asList(new Object[]{parameterMap.get("REC_KEY")}));
        // With no sale no shared POS logic is created and the caller gets a null view.
        if (samas == null) {
            EpbSimpleMessenger.showSimpleMessage("No sale to pay: " + parameterMap.get("REC_KEY"));
            return null;
        }
        // Replaces any logic left by an earlier sale, so the dialogs reading EpbPosGloabl work on
        // this one.
        EpbPosGloabl.epbPoslogic = new EpbPosLogic(applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId());
        EpbPosGloabl.epbPoslogic.epbSamas = samas;

        final SaPpDialog dialog = new SaPpDialog(applicationHomeVariable);
        dialog.ppCardIdTextField.setText(samas.getCustId());
        // Shows the total without trailing zeros and without exponent: 120.50 shows as "120.5",
        // 100.00 as "100".
        dialog.totalAmtTextField.setText(samas.getGrandTotal() == null ? "" : samas.getGrandTotal().stripTrailingZeros().toPlainString());
        dialog.getPpCardInfo();
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // windowClosed fires once the dialog is disposed; a cancelled dialog pays nothing
                // and sets no PAID.
                if (!dialog.isCancelled()) {
                    // Thousands separators are removed first, so "1,250.00" becomes 1250.00; other
                    // text that is not a number makes BigDecimal throw in this listener.
                    pay(samas, dialog.getPpCardId(), new BigDecimal(dialog.getPayAmt().replaceAll(",", "")));
                }
            }
        });
        return dialog;
    }

    @Override
    public Map<String, Object> getOutputs() {
        return outputs;
    }

    private void pay(Samas samas, String ppCardId, BigDecimal payAmt) {
        final EpbPosLogic epbPosLogic = EpbPosGloabl.epbPoslogic;
        // Takes the home org's first prepaid-card pay method by PM_ID; if there is none the
        // payment gets a null pmId.
        final PosPayMethod ppCardMethod = (PosPayMethod) EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class,
                "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PPCARD_FLG = ? ORDER BY PM_ID",
                Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), "Y"}));
        final SamasPayment samasPayment = new SamasPayment();
        samasPayment.setMasRecKey(samas.getRecKey());
        samasPayment.setPmId(ppCardMethod == null ? null : ppCardMethod.getPmId());
        samasPayment.setPayRef(ppCardId);
        samasPayment.setPayReceive(payAmt);
        // Added to the list of the shared logic that getApplicationView set up, which
        // processDocument then works on.
        epbPosLogic.epbSamasPaymentList.add(samasPayment);

        final boolean paid = epbPosLogic.processDocument(applicationHomeVariable);
        LOG.info("sale " + samas.getDocId() + " paid by card " + ppCardId + ": " + paid);
        // The drawer opens and the slip prints only after the document went through.
        if (paid) {
            epbPosLogic.openDrawer(true);
            epbPosLogic.printPaymentReport(applicationHomeVariable.getHomeUserId(), samas.getRecKey());
        }
        // Set both on success and on failure, so a closed dialog always leaves true or false.
        outputs.put("PAID", paid);
    }
}
