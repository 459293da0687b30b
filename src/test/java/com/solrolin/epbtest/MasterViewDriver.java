package com.solrolin.epbtest;

import static org.junit.Assert.assertEquals;

import com.bririren.framework.Block;
import com.bririren.framework.CompoundView;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Opens an application as the shell does and works its view as a user does, on the event thread:
 * clicks a block's action, selects and edits table rows, reads a column.
 */
public class MasterViewDriver {

    private final CompoundView view;

    public MasterViewDriver(Object view) {
        this.view = (CompoundView) view;
    }

    /**
     * Opens the application by its app code as the shell does, in a shell frame of its own (the
     * shared one is put back after), and drives its view.
     */
    public static MasterViewDriver open(String appCode) throws Exception {
        final Object[] view = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            final JFrame previous = EpbSharedObjects.getShellFrame();
            final JDesktopPane desktop = new JDesktopPane();
            final JFrame shellFrame = new JFrame();
            shellFrame.setContentPane(desktop);
            EpbSharedObjects.setShellFrame(shellFrame);
            try {
                EpbApplicationUtility.callEpbApplication(appCode, null);
                view[0] = desktop.getAllFrames()[0].getContentPane();
            } finally {
                EpbSharedObjects.setShellFrame(previous);
            }
        });
        return new MasterViewDriver(view[0]);
    }

    /**
     * The head block, then its sub-blocks.
     */
    public Block[] blocks() {
        return view.getCompound().getBlocks();
    }

    public void click(Block block, String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> view.getAction(block, name).actionPerformed(null));
    }

    /**
     * Types the text in the block's search field and clicks Find.
     */
    public void find(Block block, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            view.getSearchField(block).setText(text);
            view.getAction(block, CompoundView.ACTION_FIND).actionPerformed(null);
        });
    }

    public void select(Block block, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> view.getTable(block).setRowSelectionInterval(row, row));
    }

    public void edit(Block block, String field, String value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final JTable table = view.getTable(block);
            table.setValueAt(value, table.getSelectedRow(), table.getColumnModel().getColumnIndex(field));
        });
    }

    public boolean isEditable(Block block, String field) {
        final JTable table = view.getTable(block);
        return table.isCellEditable(0, table.getColumnModel().getColumnIndex(field));
    }

    public String values(Block block, String field) {
        final List<Object> values = new ArrayList<Object>();
        final JTable table = view.getTable(block);
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getValueAt(row, table.getColumnModel().getColumnIndex(field)));
        }
        return values.toString();
    }

    /**
     * Waits until the watcher saw that many dialogs, then checks each message contains its part.
     */
    public static void expect(DialogWatcher watcher, String... parts) throws InterruptedException {
        for (int i = 0; i < 100 && watcher.messages.size() < parts.length; i++) {
            Thread.sleep(50);
        }
        assertEquals(watcher.all(), parts.length, watcher.messages.size());
        for (int i = 0; i < parts.length; i++) {
            if (!watcher.messages.get(i).contains(parts[i])) {
                assertEquals(parts[i], watcher.messages.get(i));
            }
        }
    }

    public static int count(String sql) throws Exception {
        try (Statement statement = Engine.getSharedConnection().createStatement();
                ResultSet resultSet = statement.executeQuery(sql)) {
            resultSet.next();
            return resultSet.getInt(1);
        }
    }
}
