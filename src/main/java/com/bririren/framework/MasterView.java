/*
 * Turns the compound view into an editing view: each block gets New, Duplicate, Save and Delete
 * actions, and each action or cell edit is passed on to the Master. updateActions recomputes the
 * enabled states from the block's selected row and its parent block's selected row.
 * duplicateUnavailable lists the blocks whose Duplicate stays off.
 */
package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;

/**
 * The maintenance view of a Master: besides Find, each block has New, Duplicate, Save and Delete,
 * and its fields are edited in the table (except read-only fields and shown names).
 */
public class MasterView extends CompoundView {

    /**
     * Each name is the button text, the action command MasterAction dispatches on, and the key
     * updateActions looks the action up by.
     */
    public static final String ACTION_NEW = "New";
    public static final String ACTION_DUPLICATE = "Duplicate";
    public static final String ACTION_SAVE = "Save";
    public static final String ACTION_DELETE = "Delete";

    public Master getMaster() {
        return master;
    }

    /**
     * Disables the block's Duplicate, or enables it again.
     */
    public void setDuplicateActionAvailable(Block block, boolean available) {
        if (available) {
            duplicateUnavailable.remove(block);
        } else {
            duplicateUnavailable.add(block);
        }
        // Recomputed at once so the button follows the change without waiting for a new selection.
        updateActions(block);
    }

    @Override
    protected List<Action> createActions(Block block) {
        return new ArrayList<Action>(Arrays.asList(
                new MasterAction(ACTION_NEW, block),
                new MasterAction(ACTION_DUPLICATE, block),
                new MasterAction(ACTION_SAVE, block),
                new MasterAction(ACTION_DELETE, block)));
    }

    @Override
    protected boolean isEditable(Block block, String fieldName) {
        return !block.isReadOnlyField(fieldName);
    }

    @Override
    protected void setValue(Block block, Object bean, String fieldName, Object value) {
        master.setValue(block, bean, fieldName, value);
    }

    @Override
    protected void updateActions(Block block) {
        final boolean one = block.getSelectedBean() != null;
        final Block parent = block.getParentBlock();
        // New on a child block needs a selected parent row, and Duplicate and Delete need a
        // selected row; Save is left as it is here.
        getAction(block, ACTION_NEW).setEnabled(parent == null || parent.getSelectedBean() != null);
        getAction(block, ACTION_DUPLICATE).setEnabled(one && !duplicateUnavailable.contains(block));
        getAction(block, ACTION_DELETE).setEnabled(one);
    }

    /**
     * New, Duplicate, Save or Delete on one block.
     */
    private class MasterAction extends AbstractAction {

        private final Block block;

        MasterAction(String name, Block block) {
            super(name);
            putValue(ACTION_COMMAND_KEY, name);
            this.block = block;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            final JTable table = getTable(block);
            // An open cell editor is stopped first so the value being typed is passed on before
            // the Master acts on the rows.
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            final String name = (String) getValue(ACTION_COMMAND_KEY);
            if (ACTION_NEW.equals(name)) {
                master.newRow(block);
            } else if (ACTION_DUPLICATE.equals(name)) {
                master.duplicate(block);
            } else if (ACTION_SAVE.equals(name)) {
                master.save(block);
            } else {
                master.delete(block);
            }
        }
    }

    private final Master master;
    private final Set<Block> duplicateUnavailable = new HashSet<Block>();

    public MasterView(Master master) {
        super(master);
        this.master = master;
        // build runs after master is set. Field initializers such as duplicateUnavailable only run
        // once super returns, so an override called from within super would see them null.
        build();
    }
}
