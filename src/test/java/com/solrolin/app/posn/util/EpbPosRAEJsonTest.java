package com.solrolin.app.posn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririren.pst.entity.RaeOrder;
import com.bririren.pst.entity.SysTransQueueData;
import com.bririren.pst.entity.SysTransQueueMas;
import com.solrolin.app.posn.ui.POSN;
import com.solrolin.app.posn.ui.PosRAEJsonCancelOrderDialog;
import com.solrolin.app.posn.ui.PosRAEJsonCreateOrderDialog;
import com.solrolin.app.sapay.internal.EpbPosGloabl;
import com.solrolin.app.sapay.internal.EpbPosLogic;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.TestDatabase;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class EpbPosRAEJsonTest {

    private static EpbApServer server;

    @BeforeClass
    public static void setUp() throws Exception {
        server = new EpbApServer(0);
        System.setProperty("epb.care.url", server.getUrl());
        TestDatabase.fresh();
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, ORG_ID, LOC_ID, SETTING_ID, SET_STRING) VALUES ('POSN', '01', '01', 'EPBGSXDATEFORMAT', 'yyyy/MM/dd')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, ORG_ID, LOC_ID, SETTING_ID, SET_STRING) VALUES ('POSN', '01', '01', 'EPBGSXCOUNTRY', 'HK')");
        EpbSharedObjects.setUserId("Admin");
        EpbPosGloabl.epbPoslogic = new EpbPosLogic("01", "01");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void createsThenCancelsCareOrders() throws Exception {
        EpbPosGloabl.epbPoslogic.epbPosVip.vipId = "V1";
        EpbPosGloabl.epbPoslogic.epbPosVip.name = "Chan";
        EpbPosGloabl.epbPoslogic.epbPosVip.address1 = "Flat 1, 2/F, Long Building, 33 Long Street";
        EpbPosGloabl.epbPoslogic.epbPosVip.emailAddr = "chan@example.com";
        final List<RaeOrder> lines = Arrays.asList(line(11, "DEV1"), line(12, "DEV1"));
        final FutureTask<Map<String, List>> created = run("A", lines);
        final Date purchased = new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05");
        for (int i = 0; i < 2; i++) {
            answer(PosRAEJsonCreateOrderDialog.class, dialog -> {
                assertEquals("HK/HK/Chan/Flat 1, 2/F, Long Building, 33 Long", dialog.countryTextField.getText() + "/"
                        + dialog.stateTextField.getText() + "/" + dialog.firstNameTextField.getText() + "/" + dialog.addressLine1TextField.getText());
                dialog.harewareDateOfPurchaseDatePicker.setDate(purchased);
                click(dialog, "Submit");
            });
        }
        final Map<String, List> result = created.get(10, TimeUnit.SECONDS);
        final RaeOrder made = (RaeOrder) result.get("RAE_ORDER").get(0);
        final RaeOrder refused = (RaeOrder) result.get("RAE_ORDER").get(1);
        assertEquals("O/S/RAE0100000001/AGRAE0100000001/CARE01/Covered until 2026-03-05/2024/03/05/DEV1/CARE01/chan@example.com/null",
                made.getType() + "/" + made.getStatusFlg() + "/" + made.getPurchaseOrder() + "/" + made.getReAgreementNumber() + "/" + made.getRePartNumber()
                + "/" + made.getReCoverageDurationStatement() + "/" + made.getDateOfPurchase() + "/" + made.getSerialNumber() + "/" + made.getRemark()
                + "/" + made.getEmailAddress() + "/" + lines.get(0).getRemark());
        assertEquals("A/RAE0100000002/Device DEV1 is already covered by agreement AGRAE0100000001",
                refused.getStatusFlg() + "/" + refused.getPurchaseOrder() + "/" + refused.getMessage());
        final List<Object> queue = result.get("TRANS_QUEUE");
        assertEquals(3, queue.size());
        assertEquals("RAE_ORDER/11/A", ((SysTransQueueMas) queue.get(0)).getRecTable() + "/" + ((SysTransQueueMas) queue.get(0)).getRecKeyOld()
                + "/" + ((SysTransQueueMas) queue.get(0)).getStatus());
        assertEquals(BigInteger.valueOf(12), ((SysTransQueueData) queue.get(2)).getRecKeyOld());
        assertTrue(((SysTransQueueData) queue.get(1)).getMasRecKey() == queue.get(0));

        final RaeOrder original = line(11, null);
        original.setPurchaseOrder("RAE0100000001");
        original.setAlternateDeviceId("DEV1");
        final FutureTask<Map<String, List>> cancelled = run("E", Collections.singletonList(original));
        answer(PosRAEJsonCancelOrderDialog.class, dialog -> click(dialog, "Submit"));
        final RaeOrder cancel = (RaeOrder) cancelled.get(10, TimeUnit.SECONDS).get("RAE_ORDER").get(0);
        assertEquals("C/S/E/AGRAE0100000001/chan@example.com/RET/Device returned on " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                cancel.getType() + "/" + cancel.getStatusFlg() + "/" + cancel.getPocDeliveryPreference() + "/" + cancel.getReAgreementNumber()
                + "/" + cancel.getEmailAddress() + "/" + cancel.getCancellationReasonCode() + "/" + cancel.getCancellationDesc());
    }

    @Test
    public void noOrdersOrUnknownTransTypeGiveAnEmptyMap() {
        assertTrue(EpbPosRAEJson.processRAEOrder("A", Collections.<RaeOrder>emptyList()).isEmpty());
        assertTrue(EpbPosRAEJson.processRAEOrder("X", Collections.singletonList(line(11, "DEV2"))).isEmpty());
    }

    @Test
    public void startOnSaleLinesGivesNullWhenTheDialogIsCancelled() throws Exception {
        TestDatabase.execute("INSERT INTO RAE_ORDER (REC_KEY, ORG_ID, LOC_ID, DOC_ID, LINE_NO, SERIAL_NUMBER, REMARK) VALUES (21, '01', '01', 'POS0009', 1, 'DEV3', 'CARE01')");
        final POSN posn = new POSN();
        posn.setParameters(Map.of("DOC_ID", "POS0009", "TRANS_TYPE", "A"));
        final FutureTask<Object> started = new FutureTask<Object>(posn::getApplicationView, null);
        new Thread(started).start();
        answer(PosRAEJsonCreateOrderDialog.class, dialog -> {
            assertEquals("DEV3", dialog.deviceIdTextField.getText());
            click(dialog, "Cancel");
        });
        started.get(10, TimeUnit.SECONDS);
        assertTrue(posn.getOutputs().containsKey("RESULT"));
        assertNull(posn.getOutputs().get("RESULT"));
    }

    private static RaeOrder line(int recKey, String serialNumber) {
        final RaeOrder line = new RaeOrder();
        line.setRecKey(new BigDecimal(recKey));
        line.setDocId("POS0001");
        line.setLineNo(BigInteger.valueOf(recKey - 10));
        line.setSerialNumber(serialNumber);
        line.setRemark("CARE01");
        return line;
    }

    private static FutureTask<Map<String, List>> run(String transType, List<RaeOrder> lines) {
        final FutureTask<Map<String, List>> task = new FutureTask<Map<String, List>>((Callable<Map<String, List>>) () -> EpbPosRAEJson.processRAEOrder(transType, lines));
        new Thread(task).start();
        return task;
    }

    private static <T extends JDialog> void answer(Class<T> type, Consumer<T> action) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    EventQueue.invokeAndWait(() -> action.accept(type.cast(window)));
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean click(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                ((AbstractButton) component).doClick();
                return true;
            } else if (component instanceof Container && click((Container) component, text)) {
                return true;
            }
        }
        return false;
    }
}
