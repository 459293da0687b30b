/*
 * Tests the card-payment path of SAPAY: the SaPpDialog's card and amount checks,
 * EpbPosLogic.processDocument with confirmation, balance check and server push, openDrawer's port
 * output, and SAPAY started from parameters through to the slip preview. One EpbApServer is shared
 * by the whole class, and a temporary directory named in epb.comm.dir receives the port files.
 * Before each test the database is reset, the common WSDL is pointed at the shared server and a
 * new EpbPosLogic is placed in the static EpbPosGloabl slot, which the dialog and the tests both
 * read. Tests change that logic's payment list between calls, so each assertion depends on the
 * steps before it.
 */
package com.solrolin.app.sapay.ui;

import static com.solrolin.epbtest.DialogWatcher.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Samas;
import com.bririren.pst.entity.SamasPayment;
import com.solrolin.app.sapay.internal.EpbPosGloabl;
import com.solrolin.app.sapay.internal.EpbPosLogic;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.swing.JRViewer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SAPAYTest {

    private static EpbApServer server;
    private static File commDir;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new EpbApServer(0);
        commDir = Files.createTempDirectory("comm").toFile();
        // openDrawer writes its port files under this directory; the drawer test reads COM1 from
        // it.
        System.setProperty("epb.comm.dir", commDir.getPath());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshDatabase() {
        TestDatabase.fresh();
        EpbSharedObjects.setCommonWsdl(server.getUrl());
        EpbSharedObjects.setUserId("Admin");
        // A new logic per test keeps payments added, and the cash-box setting changed, in one test
        // from reaching the next.
        EpbPosGloabl.epbPoslogic = new EpbPosLogic("01", "01");
    }

    @Test
    public void dialogChecksTheCardAndThePayAmount() {
        final SaPpDialog dialog = new SaPpDialog(null);
        dialog.totalAmtTextField.setText("80");
        try (DialogWatcher watcher = new DialogWatcher()) {
            // A blank card id and the unknown PP9999 both leave the dialog cancelled, each adding
            // one error line to watcher.all().
            for (String cardId : new String[]{"", "PP9999"}) {
                dialog.ppCardIdTextField.setText(cardId);
                dialog.getPpCardInfo();
                dialog.okButton.doClick();
                assertTrue(dialog.isCancelled());
            }
            assertEquals("ERROR: PP card id is required\nERROR: PP card not found: PP9999", watcher.all());

            // balance 500, total 80: pays the total
            dialog.ppCardIdTextField.setText("PP0001");
            dialog.getPpCardInfo();
            assertEquals("500", dialog.balanceAmtTextField.getText());
            assertEquals("80", dialog.getPayAmt());

            // 450 already paid on the card: 80 more passes the balance
            final SamasPayment earlier = new SamasPayment();
            earlier.setPayRef("PP0001");
            earlier.setPayReceive(new BigDecimal("450"));
            EpbPosGloabl.epbPoslogic.epbSamasPaymentList.add(earlier);
            // The amounts are tried in the order of the expected messages: blank, non-numeric, 90
            // (above the total of 80), then 80, which added to the 450 already paid gives 530,
            // above the balance of 500.
            for (String payAmt : new String[]{"", "abc", "90", "80"}) {
                dialog.payAmtTextField.setText(payAmt);
                dialog.okButton.doClick();
                assertTrue(dialog.isCancelled());
            }
            // subList(2, 6) skips the two card-id errors recorded earlier in the same watcher.
            assertEquals(Arrays.asList("You must input Pay Amt!", "Pay Amt is invaild!", "Total amt can not less than pay amt!",
                    "Pay amt can not less than balance!"), watcher.messages.subList(2, 6));
            // With the earlier payment gone, 80 fits the balance of 500, OK is accepted and no
            // seventh message is added.
            EpbPosGloabl.epbPoslogic.epbSamasPaymentList.clear();
            dialog.okButton.doClick();
            assertFalse(dialog.isCancelled());
            assertEquals(6, watcher.messages.size());
        }
    }

    @Test
    public void processDocumentConfirmsChecksTheBalanceAndPushes() throws Exception {
        final EpbPosLogic logic = EpbPosGloabl.epbPoslogic;
        logic.epbSamas = samas();
        final SamasPayment payment = payment("PP", "600");
        logic.epbSamasPaymentList.add(payment);
        // The first call is declined at the confirmation (NO). The second is confirmed (YES) but
        // refused because the card payment of 600 exceeds its balance of 500, so no payment row is
        // written.
        try (DialogWatcher watcher = new DialogWatcher(JOptionPane.NO_OPTION, JOptionPane.YES_OPTION)) {
            assertFalse(logic.processDocument(home()));
            assertFalse(logic.processDocument(home()));
            assertEquals("Are you sure to pay?\nAre you sure to pay?\nCard balance is 500,Insufficient Credit Amount!", watcher.all());
        }
        assertEquals("0", BusinessUtility.queryString("SELECT COUNT(*) FROM SAMAS_PAYMENT"));

        // The same card payment is retried at 80, with its pay date cleared, alongside a 20 cash
        // payment; one YES confirms it and both rows are stored for master 1.
        payment.setPayDate(null);
        payment.setPayReceive(new BigDecimal("80"));
        logic.epbSamasPaymentList.add(payment("CASH", "20"));
        try (DialogWatcher watcher = new DialogWatcher(JOptionPane.YES_OPTION)) {
            assertTrue(logic.processDocument(home()));
        }
        assertEquals("PP0001/80/Y/Admin", BusinessUtility.queryString("SELECT PAY_REF || '/' || PAY_RECEIVE || '/' || PAY_STATUS || '/' || PAY_USER_ID"
                + " FROM SAMAS_PAYMENT WHERE MAS_REC_KEY = 1 AND PM_ID = 'PP'"));
        assertEquals("2", BusinessUtility.queryString("SELECT COUNT(*) FROM SAMAS_PAYMENT WHERE MAS_REC_KEY = 1"));

        // a server that does not answer refuses the push
        final EpbApServer down = new EpbApServer(0);
        down.stop();
        EpbSharedObjects.setCommonWsdl(down.getUrl());
        logic.epbSamasPaymentList.clear();
        logic.epbSamasPaymentList.add(payment("CASH", "20"));
        try (DialogWatcher watcher = new DialogWatcher(JOptionPane.YES_OPTION)) {
            assertFalse(logic.processDocument(home()));
            assertEquals("Are you sure to pay?\nFailed to pay", watcher.all());
        }
    }

    @Test
    public void openDrawerSendsTheCashCommandOnlyWhenCalledFor() throws Exception {
        final EpbPosLogic logic = EpbPosGloabl.epbPoslogic;
        final File port = new File(commDir, "COM1");
        // Deleted first so that a file left by an earlier run cannot pass the absence check.
        port.delete();
        logic.epbSamasPaymentList.add(payment("PP", "80"));
        // With only a card payment in the list, nothing is written to COM1.
        logic.openDrawer(true);
        assertFalse(port.exists());

        logic.epbSamasPaymentList.add(payment("CASH", "20"));
        // Adding a cash payment makes the same call write the five expected bytes.
        logic.openDrawer(true);
        assertArrayEquals(new byte[]{27, 112, 0, 25, (byte) 250}, Files.readAllBytes(port.toPath()));

        logic.epbPosSetting.isCashBox = "N";
        logic.openDrawer(false);
        // The length stays at 5 after the call with isCashBox set to N, so nothing was added to
        // the file.
        assertEquals(5, port.length());
    }

    @Test
    public void shortestStartPaysBySaleCardAndPreviewsTheSlip() throws Exception {
        final SAPAY sapay = new SAPAY();
        // REC_KEY 1 is the sale used throughout, and the dialog opens with its amount of 80
        // already filled in.
        sapay.setParameters(Collections.<String, Object>singletonMap("REC_KEY", new BigDecimal(1)));
        final SaPpDialog dialog = (SaPpDialog) sapay.getApplicationView();
        assertEquals("80", dialog.getPayAmt());
        try (DialogWatcher watcher = new DialogWatcher(JOptionPane.YES_OPTION)) {
            // invokeLater returns at once, so the test thread stays free to wait for the dialog
            // and then click OK on the event thread.
            EventQueue.invokeLater(() -> dialog.setVisible(true));
            waitFor(dialog::isShowing);
            EventQueue.invokeAndWait(dialog.okButton::doClick);
            // PAID is polled for because the payment finishes on other threads after the click.
            waitFor(() -> sapay.getOutputs().containsKey("PAID"));
            assertEquals(Boolean.TRUE, sapay.getOutputs().get("PAID"));
        }
        assertEquals("PP0001/80", BusinessUtility.queryString("SELECT PAY_REF || '/' || PAY_RECEIVE FROM SAMAS_PAYMENT WHERE MAS_REC_KEY = 1"));
        JFrame preview = null;
        // Looks for the showing frame titled PAYSLIP; if more than one matches, the last one found
        // is used, and it is disposed after its JRViewer is checked.
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing() && "PAYSLIP".equals(frame.getTitle())) {
                preview = (JFrame) frame;
            }
        }
        assertTrue(preview.getContentPane().getComponent(0) instanceof JRViewer);
        preview.dispose();
    }

    /**
     * Loads sale 1 as the document that processDocument pays.
     */
    private static Samas samas() {
        return (Samas) EpbApplicationUtility.getSingleEntityBeanResult(Samas.class, "SELECT * FROM SAMAS WHERE REC_KEY = 1", Collections.emptyList());
    }

    private static SamasPayment payment(String pmId, String amount) {
        final SamasPayment payment = new SamasPayment();
        payment.setMasRecKey(BigDecimal.ONE);
        payment.setPmId(pmId);
        // Only card payments carry reference PP0001, the card the dialog tests read; every payment
        // belongs to master 1.
        payment.setPayRef("PP".equals(pmId) ? "PP0001" : null);
        payment.setPayReceive(new BigDecimal(amount));
        return payment;
    }

    /**
     * Builds the home variable that processDocument needs, for application SAPAY and user Admin.
     */
    private static ApplicationHomeVariable home() {
        final ApplicationHomeVariable home = new ApplicationHomeVariable();
        EpbApplicationUtility.initializeApplicationHomeVariable(home, "01", "01", "E", "Admin", "SAPAY");
        return home;
    }
}
