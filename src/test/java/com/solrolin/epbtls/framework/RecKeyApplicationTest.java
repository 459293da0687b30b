package com.solrolin.epbtls.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bririren.framework.Block;
import com.bririren.framework.MasterView;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The workflow status and document trace applications, each opened in the shell by its app code:
 * Find with a document's recKey lists that document's rows through the part's own DBT; an unknown
 * recKey or nothing typed lists none.
 */
public class RecKeyApplicationTest {

    private static final JDesktopPane DESKTOP = new JDesktopPane();

    @BeforeClass
    public static void setUp() {
        TestDatabase.fresh();
        final JFrame shellFrame = new JFrame();
        shellFrame.setContentPane(DESKTOP);
        shellFrame.setSize(800, 600);
        shellFrame.setVisible(true);
        EpbSharedObjects.setShellFrame(shellFrame);
    }

    @AfterClass
    public static void tearDown() {
        EpbSharedObjects.getShellFrame().dispose();
        EpbSharedObjects.setShellFrame(null);
    }

    @Test
    public void wfStatusAppsListTheStatusOfTheTypedDocument() throws Exception {
        for (String appCode : new String[]{"CARDEXT", "CARDNEW", "DP", "GR", "MPS", "QUOTCHG", "RNSR"}) {
            assertFound(appCode, "WfStatusDBT", "900", "[801, 802]");
        }
    }

    @Test
    public void documentTraceAppsListTheLinksFromAndToTheTypedDocument() throws Exception {
        for (String appCode : new String[]{"INVOUTR", "INVTRNR", "JOB"}) {
            assertFound(appCode, "DocumentTraceDBT", "910", "[811, 812]");
        }
    }

    private static void assertFound(String appCode, String dbtName, String recKey, String recKeys) throws Exception {
        try (DialogWatcher watcher = new DialogWatcher()) {
            SwingUtilities.invokeAndWait(() -> EpbApplicationUtility.callEpbApplication(appCode, null));
            final JInternalFrame frame = DESKTOP.getSelectedFrame();
            assertEquals(appCode, frame.getTitle());
            final MasterView view = (MasterView) frame.getContentPane();
            final Block block = view.getCompound().getHeadBlock();
            assertEquals("com.solrolin.app." + appCode.toLowerCase() + "." + dbtName, block.getDatabaseBufferingThreadClass().getName());
            assertFalse(view.getCompound().isPermitted(MasterView.ACTION_NEW));
            assertEquals(appCode, recKeys, find(view, block, recKey));
            assertEquals(appCode, "[]", find(view, block, "12345"));
            assertEquals(appCode, "[]", find(view, block, ""));
            assertEquals("", watcher.all());
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    private static String find(MasterView view, Block block, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            view.getSearchField(block).setText(text);
            view.getAction(block, MasterView.ACTION_FIND).actionPerformed(null);
        });
        final List<Object> found = new ArrayList<Object>();
        for (Object row : block.getRows()) {
            found.add(PropertyUtils.getProperty(row, "recKey"));
        }
        return found.toString();
    }
}
