/*
 * Tests CRMOPPCHG opened from the shell, with a local EpbApServer whose URL is registered as the
 * common WSDL before the app opens. openPickDialog starts the Copy from CRMOPP click on its own
 * thread and polls the open windows for a JOptionPane whose message is a CompoundView. choose then
 * presses OK and joins that thread. The copy field carries the thread between those two calls, so
 * the dialog must be opened before choosing.
 */
package com.solrolin.app.crmoppchg;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bririren.framework.Block;
import com.bririren.framework.CompoundView;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.framework.action.PreloadedCriteriaComponent;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * CRMOPPCHG from the shell: the change documents with the trace of the selected one, and Copy from
 * CRMOPP: the pick dialog lists the active CRMOPP documents of the preset criteria (a search text
 * narrows within them; those copied before marked), and the chosen one becomes a new change
 * document with its contacts and a trace link.
 */
public class CRMOPPCHGTest {

    private EpbApServer server;
    private MasterViewDriver driver;
    private Block documents;
    private Thread copy;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        // Built with 0, and its URL is handed to EpbSharedObjects. tearDown stops the server after
        // every test.
        server = new EpbApServer(0);
        EpbSharedObjects.setCommonWsdl(server.getUrl());
        driver = MasterViewDriver.open("CRMOPPCHG");
        documents = driver.blocks()[0];
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void copiesTheChosenCrmoppDocumentWithItsContacts() throws Exception {
        final Block trace = driver.blocks()[1];
        driver.click(documents, "Find");
        // One change document, CHG001, whose trace links to source OPP003.
        assertEquals("[CHG001]", driver.values(documents, "docId"));
        driver.select(documents, 0);
        assertEquals("[OPP003]", driver.values(trace, "srcDocId"));

        final JOptionPane pane = openPickDialog();
        final MasterViewDriver pick = new MasterViewDriver(pane.getMessage());
        final Block sources = pick.blocks()[0];
        pick.click(sources, "Find");
        // Find applies the preset criteria, which leave only OPP001.
        assertEquals("[OPP001]", pick.values(sources, "docId"));
        // A search text narrows within the preset criteria rather than replacing them: OPP003
        // yields nothing, and OPP still yields only OPP001.
        pick.find(sources, "OPP003");
        assertEquals("[]", pick.values(sources, "docId"));
        pick.find(sources, "OPP");
        assertEquals("[OPP001]", pick.values(sources, "docId"));
        pick.select(sources, 0);
        // Block 1 of the pick view lists the selected document's contacts. Both are copied, as the
        // count below checks.
        assertEquals("[Jane Lee, Tom Chan]", pick.values(pick.blocks()[1], "name"));
        choose(pane);

        // The new document takes the source's description.
        assertEquals("[Office fit-out]", driver.values(documents, "description"));
        driver.select(documents, 0);
        assertEquals("[OPP001]", driver.values(trace, "srcDocId"));
        // Joins contacts to their header and counts those of Admin's Office fit-out document,
        // which are the two copied contacts.
        assertEquals(2, count("SELECT COUNT(*) FROM CRMOPPCHG_CONTACT C JOIN CRMOPPCHG H ON C.MAS_REC_KEY = H.REC_KEY"
                + " WHERE H.DESCRIPTION = 'Office fit-out' AND H.USER_ID = 'Admin'"));
    }

    @Test
    public void copiesAnInactiveDocumentWhenTrninactivdocIsY() throws Exception {
        // With TRNINACTIVDOC set to Y, inactive documents also become pickable.
        TestDatabase.execute("INSERT INTO EP_SETTING (SETTING_ID, SET_STRING) VALUES ('TRNINACTIVDOC', 'Y')");
        final JOptionPane pane = openPickDialog();
        final MasterViewDriver pick = new MasterViewDriver(pane.getMessage());
        final Block sources = pick.blocks()[0];
        // the pre-filled criteria (current user, status E) cleared in the dialog's criteria
        SwingUtilities.invokeAndWait(() -> {
            // Picks the criteria component from among the pane's children. get throws if there is
            // none.
            final PreloadedCriteriaComponent criteria = (PreloadedCriteriaComponent) Arrays.stream(((Container) pane.getMessage()).getComponents())
                    .filter(component -> component instanceof PreloadedCriteriaComponent).findFirst().get();
            for (int i = 0; i < criteria.getComponentCount(); i++) {
                // Each criterion is a label followed by its text field, so component i + 1 is the
                // field to clear. search then reruns with the remaining criteria.
                if (criteria.getComponent(i) instanceof JLabel && ((JLabel) criteria.getComponent(i)).getText().matches("(userId|statusFlg) =")) {
                    ((JTextField) criteria.getComponent(i + 1)).setText("");
                }
            }
            criteria.search();
        });
        assertEquals("[OPP001, OPP002, OPP003, OPP004]", pick.values(sources, "docId"));
        final List<Boolean> copied = new ArrayList<Boolean>();
        for (Object row : sources.getRows()) {
            // isIndicated marks documents copied before. Only OPP003, the source of CHG001, is
            // marked.
            copied.add(sources.getIndicationSwitch().isIndicated(row));
        }
        assertEquals("[false, false, true, false]", copied.toString());
        // Row 3 is OPP004, which the preset criteria had excluded. Its description, Server room,
        // becomes the new document's.
        pick.select(sources, 3);
        choose(pane);
        assertEquals("[Server room]", driver.values(documents, "description"));
    }

    /**
     * Clicks Copy from CRMOPP in a thread of its own (the click waits for the dialog); the pick
     * dialog's pane once it shows.
     */
    private JOptionPane openPickDialog() throws Exception {
        // If the click throws, the exception is rethrown unchecked on this thread only. The test
        // then sees either no dialog or no copy.
        copy = new Thread(() -> {
            try {
                driver.click(documents, "Copy from CRMOPP");
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        copy.start();
        final JOptionPane[] found = new JOptionPane[1];
        // Polls every 50 ms for at most 100 rounds, about five seconds, scanning windows on the
        // event thread.
        for (int i = 0; i < 100 && found[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        // Takes the first content child of each showing JDialog as a JOptionPane
                        // and keeps it only when its message is a CompoundView. A later window
                        // with any other message resets found to null.
                        final JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                        found[0] = pane.getMessage() instanceof CompoundView ? pane : null;
                    }
                }
            });
        }
        assertNotNull(found[0]);
        return found[0];
    }

    /**
     * Presses OK in the pick dialog and waits until the copy is made.
     */
    private void choose(JOptionPane pane) throws Exception {
        // Setting OK as the pane's value closes its dialog, which lets the waiting click go on to
        // make the copy.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        // Waits at most ten seconds. join returns quietly on timeout, so a slow copy shows up as
        // failed assertions afterwards.
        copy.join(10000);
    }
}
