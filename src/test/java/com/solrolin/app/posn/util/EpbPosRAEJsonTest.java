/*
 * Tests the care-order flow that POSN runs for a sale document. POSN is started on its own thread
 * with DOC_ID and TRANS_TYPE, and the test answers the modal create or cancel dialogs it opens.
 * Afterwards it reads the RAE_ORDER lines, the SYS_TRANS_QUEUE tables and the messages a
 * DialogWatcher collected. One stub EpbApServer serves the whole class as the care endpoint. Each
 * test starts from a fresh database holding POSN's date format and country settings.
 */
package com.solrolin.app.posn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririren.persistence.EntityBeanMapper;
import com.bririren.pst.entity.RaeOrder;
import com.bririren.pst.entity.SysTransQueueData;
import com.bririren.pst.entity.SysTransQueueDtl;
import com.bririren.pst.entity.SysTransQueueMas;
import com.solrolin.app.posn.ui.POSN;
import com.solrolin.app.posn.ui.PosRAEJsonCancelOrderDialog;
import com.solrolin.app.posn.ui.PosRAEJsonCreateOrderDialog;
import com.solrolin.app.sapay.internal.EpbPosGloabl;
import com.solrolin.app.sapay.internal.EpbPosLogic;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class EpbPosRAEJsonTest {

    /**
     * Started once before the first test and stopped after the last; its URL feeds both the
     * epb.care.url property and the common WSDL.
     */
    private static EpbApServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the stub take a free port; getUrl then reports the address it actually
        // bound.
        server = new EpbApServer(0);
        System.setProperty("epb.care.url", server.getUrl());
    }

    @Before
    public void freshDatabase() throws Exception {
        // The rebuild wipes the settings inserted below, so they are added again before every
        // test.
        TestDatabase.fresh();
        EpbSharedObjects.setCommonWsdl(server.getUrl());
        // The date format yyyy/MM/dd is why the stored purchase date reads 2024/03/05, and HK is
        // the country the create dialog shows.
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, ORG_ID, LOC_ID, SETTING_ID, SET_STRING) VALUES ('POSN', '01', '01', 'EPBGSXDATEFORMAT', 'yyyy/MM/dd')",
                "INSERT INTO EP_APP_SETTING (APP_CODE, ORG_ID, LOC_ID, SETTING_ID, SET_STRING) VALUES ('POSN', '01', '01', 'EPBGSXCOUNTRY', 'HK')");
        EpbSharedObjects.setUserId("Admin");
        // Static POS logic for org 01 and location 01, replaced before each test.
        EpbPosGloabl.epbPoslogic = new EpbPosLogic("01", "01");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void createsThenCancelsCareOrdersThroughTheStoredLines() throws Exception {
        // a second line of POS0001 for the same device: its order is refused
        TestDatabase.execute("INSERT INTO RAE_ORDER (REC_KEY, ORG_ID, LOC_ID, DOC_ID, LINE_NO, SERIAL_NUMBER, REMARK) VALUES (12, '01', '01', 'POS0001', 2, 'C02XK1ABJGH5', 'CARE01')");
        // The date typed into each create dialog; the stored coverage statement runs two years
        // from it, to 2026-03-05.
        final Date purchased = new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05");
        // The cancellation description carries the day it ran, so the expected text is built from
        // today's date rather than a fixed one.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try (DialogWatcher watcher = new DialogWatcher()) {
            final FutureTask<Object> created = start("POS0001", "A");
            // POSN opens one create dialog per line of POS0001, so two are answered in turn; both
            // show the same serial because both lines carry C02XK1ABJGH5.
            for (int i = 0; i < 2; i++) {
                answer(PosRAEJsonCreateOrderDialog.class, dialog -> {
                    assertEquals("HK/C02XK1ABJGH5", dialog.countryTextField.getText() + "/" + dialog.deviceIdTextField.getText());
                    dialog.harewareDateOfPurchaseDatePicker.setDate(purchased);
                    click(dialog, "Submit");
                });
            }
            // Waits for getApplicationView to end on POSN's thread; a timeout or an exception
            // thrown there fails the test.
            created.get(10, TimeUnit.SECONDS);
            List<RaeOrder> lines = lines();
            assertEquals("O/S/RAE0100000001/C02XK1ABJGH5/AGRAE0100000001/CARE01/Covered until 2026-03-05/2024/03/05/CARE01",
                    lines.get(0).getType() + "/" + lines.get(0).getStatusFlg() + "/" + lines.get(0).getPurchaseOrder() + "/" + lines.get(0).getAlternateDeviceId()
                    + "/" + lines.get(0).getReAgreementNumber() + "/" + lines.get(0).getRePartNumber() + "/" + lines.get(0).getReCoverageDurationStatement()
                    + "/" + lines.get(0).getDateOfPurchase() + "/" + lines.get(0).getRemark());
            assertEquals("A/RAE0100000002/Device C02XK1ABJGH5 is already covered by agreement AGRAE0100000001",
                    lines.get(1).getStatusFlg() + "/" + lines.get(1).getPurchaseOrder() + "/" + lines.get(1).getMessage());
            // Creating the orders queues one transfer master for POSN's RAE_ORDER; get(0) reads
            // it.
            final SysTransQueueMas queued = EpbApplicationUtility.getEntityBeanResultList(SysTransQueueMas.class,
                    "SELECT * FROM SYS_TRANS_QUEUE_MAS", Collections.emptyList()).get(0);
            assertEquals("POSN/RAE_ORDER/41/A", queued.getAppCode() + "/" + queued.getRecTable() + "/" + queued.getRecKeyOld() + "/" + queued.getStatus());
            // Both the data and the detail table hold one row per line under this master, keyed
            // back to the old record keys 12 and 41.
            for (Class<?> rows : new Class<?>[]{SysTransQueueData.class, SysTransQueueDtl.class}) {
                assertEquals(2, EpbApplicationUtility.getEntityBeanResultList(rows, "SELECT * FROM " + EntityBeanMapper.getTableName(rows)
                        + " WHERE MAS_REC_KEY = ? AND REC_KEY_OLD IN (12, 41)", Arrays.asList(queued.getRecKey())).size());
            }

            final FutureTask<Object> cancelled = start("POS0001", "E");
            answer(PosRAEJsonCancelOrderDialog.class, dialog -> {
                assertEquals("RAE0100000001/C02XK1ABJGH5", dialog.purchaseOrderTextField.getText() + "/" + dialog.deviceIdTextField.getText());
                click(dialog, "Submit");
            });
            answer(PosRAEJsonCancelOrderDialog.class, dialog -> click(dialog, "Submit"));
            cancelled.get(10, TimeUnit.SECONDS);
            assertEquals("Agreement AGRAE0100000001 created\nDevice C02XK1ABJGH5 is already covered by agreement AGRAE0100000001\n"
                    + "Agreement AGRAE0100000001 cancelled: Device returned on " + today + "\nNo agreement for device C02XK1ABJGH5", watcher.all());
            lines = lines();
            assertEquals("C/S/E/RAE0100000001/AGRAE0100000001/RET/Device returned on " + today + "/C/A",
                    lines.get(0).getType() + "/" + lines.get(0).getStatusFlg() + "/" + lines.get(0).getPocDeliveryPreference() + "/" + lines.get(0).getPurchaseOrder()
                    + "/" + lines.get(0).getReAgreementNumber() + "/" + lines.get(0).getCancellationReasonCode() + "/" + lines.get(0).getCancellationDesc()
                    + "/" + lines.get(1).getType() + "/" + lines.get(1).getStatusFlg());
            // The cancellation queues a master of its own, making two.
            assertEquals(2, EpbApplicationUtility.getEntityBeanResultList(SysTransQueueMas.class, "SELECT * FROM SYS_TRANS_QUEUE_MAS", Collections.emptyList()).size());
        }
    }

    @Test
    public void noOrdersOrUnknownTransTypeGiveAnEmptyMap() {
        // An empty order list and the unknown transaction type X both give an empty map.
        assertTrue(EpbPosRAEJson.processRAEOrder("A", Collections.<RaeOrder>emptyList()).isEmpty());
        assertTrue(EpbPosRAEJson.processRAEOrder("X", Collections.singletonList(new RaeOrder())).isEmpty());
    }

    /**
     * Cancel on the create dialog still makes POSN finish, with a RESULT output that is present
     * but null.
     */
    @Test
    public void startOnSaleLinesGivesNullWhenTheDialogIsCancelled() throws Exception {
        TestDatabase.execute("INSERT INTO RAE_ORDER (REC_KEY, ORG_ID, LOC_ID, DOC_ID, LINE_NO, SERIAL_NUMBER, REMARK) VALUES (21, '01', '01', 'POS0009', 1, 'DEV3', 'CARE01')");
        // The POSN is created here so that its outputs can be read once the thread ends.
        final POSN posn = new POSN();
        final FutureTask<Object> started = start(posn, "POS0009", "A");
        answer(PosRAEJsonCreateOrderDialog.class, dialog -> {
            assertEquals("DEV3", dialog.deviceIdTextField.getText());
            click(dialog, "Cancel");
        });
        started.get(10, TimeUnit.SECONDS);
        assertTrue(posn.getOutputs().containsKey("RESULT"));
        assertNull(posn.getOutputs().get("RESULT"));
    }

    /**
     * Thread of the latest start; answer looks at its stack to see whether it is blocked in a
     * modal dialog, so only one POSN run can be followed at a time.
     */
    private static Thread posnThread;

    private static List<RaeOrder> lines() {
        return EpbApplicationUtility.getEntityBeanResultList(RaeOrder.class, "SELECT * FROM RAE_ORDER WHERE DOC_ID = 'POS0001' ORDER BY LINE_NO", Collections.emptyList());
    }

    private static FutureTask<Object> start(String docId, String transType) {
        return start(new POSN(), docId, transType);
    }

    /**
     * getApplicationView blocks while POSN's modal dialogs are open, so it runs on a new thread.
     * The FutureTask's result is always null and serves only to wait for the end and to carry
     * failures.
     */
    private static FutureTask<Object> start(POSN posn, String docId, String transType) {
        // Map.of rejects null values, so docId and transType must not be null.
        posn.setParameters(Map.of("DOC_ID", docId, "TRANS_TYPE", transType));
        final FutureTask<Object> started = new FutureTask<Object>(posn::getApplicationView, null);
        posnThread = new Thread(started);
        posnThread.start();
        return started;
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 seconds), for a showing window of the given
     * type. It then runs the action on the event dispatch thread and waits for it; an
     * AssertionError names the type if no such window appears.
     */
    private static <T extends JDialog> void answer(Class<T> type, Consumer<T> action) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                // clicked only once POSN's thread waits in the dialog's modal loop: a click before
                // would run the dialog's messages inside a loop that only the dialog's closing ends
                if (type.isInstance(window) && window.isShowing() && Arrays.stream(posnThread.getStackTrace()).limit(3)
                        .anyMatch(frame -> frame.getClassName().equals("java.awt.WaitDispatchSupport"))) {
                    // invokeAndWait returns only once the action has run, so an assertion failing
                    // inside it reaches the test thread wrapped in an InvocationTargetException.
                    EventQueue.invokeAndWait(() -> action.accept(type.cast(window)));
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first search of the component tree for the first button whose text equals text;
     * doClick fires it at once. Returns false when no button matches, and the callers here do not
     * check the result.
     */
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
