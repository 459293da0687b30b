/*
 * Builds a Swing view with one panel per block of a compound; each panel holds a tool bar (search
 * field, Find, the subclass's actions, installed components) and a table over the block's rows.
 * Selecting table rows calls compound.select, and the block's change events come back through
 * synchronize, which refreshes the table and reselects the block's selected indices while a flag
 * keeps that from echoing back to the compound. Subclasses supply actions, editability, value
 * storage and action states, and must call build from their constructor after their own state is
 * set, because build creates the panels and calls createActions and updateActions. cleanup removes
 * the listeners build registered.
 */
package com.bririren.framework;

import com.bririren.persistence.EntityBeanMapper;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.lov.LOVBean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The view of a compound: a table per block (the head block on top, its sub-blocks in tabs), each
 * with a tool bar (search text, Find, the view's own actions, installed components) and a popup
 * menu. Selecting rows selects them in the compound, so sub-blocks follow.
 */
public abstract class CompoundView extends View {

    /**
     * Used as both the Find action's name and its command key, so getAction finds it by this
     * string and the tool bar passes it to compound.isPermitted.
     */
    public static final String ACTION_FIND = "Find";

    public Compound getCompound() {
        return compound;
    }

    public JTable getTable(Block block) {
        // Valid only after build has made the block's panel; for any other block panels.get gives
        // null and this throws a NullPointerException.
        return panels.get(block).table;
    }

    /**
     * The text Find searches every text field for (generic mode); empty lists every row.
     */
    public JTextField getSearchField(Block block) {
        return panels.get(block).searchField;
    }

    /**
     * The block's action whose command key or name is the name, or null.
     */
    public Action getAction(Block block, String name) {
        // Scans in the order actions were added (Find, then createActions, then installed
        // actions), so the first action matching by command key or by name wins.
        for (Action action : panels.get(block).actions) {
            if (name.equals(action.getValue(Action.ACTION_COMMAND_KEY)) || name.equals(action.getValue(Action.NAME))) {
                return action;
            }
        }
        return null;
    }

    /**
     * Adds an action (as a tool bar button, and to the popup menu when withMenuItem) or any other
     * component to the block's tool bar.
     */
    public void installComponent(Block block, Object component, boolean withMenuItem) {
        // Only Actions are recorded in panel.actions, so getAction can find them later; plain
        // components go to the tool bar alone.
        final BlockPanel panel = panels.get(block);
        if (component instanceof Action) {
            panel.actions.add((Action) component);
            panel.toolBar.add((Action) component);
            if (withMenuItem) {
                panel.popupMenu.add((Action) component);
            }
        } else {
            // Any object that is neither an Action nor a Component fails this cast with a
            // ClassCastException.
            panel.toolBar.add((Component) component);
        }
        // Needed because the tool bar may already be showing; without it the new item would not be
        // laid out.
        panel.toolBar.revalidate();
    }

    public void installMenuItem(Block block, Action[] actions) {
        for (Action action : actions) {
            panels.get(block).popupMenu.add(action);
        }
    }

    public Set<CriteriaItem> getPreloadedCriteriaItems() {
        return preloadedCriteriaItems;
    }

    /**
     * Criteria every Find of the head block starts with.
     */
    public void setPreloadedCriteriaItems(Set<CriteriaItem> criteriaItems) {
        // Copies the argument, so later changes to the caller's set do not change the preloaded
        // criteria.
        preloadedCriteriaItems = new LinkedHashSet<CriteriaItem>(criteriaItems);
    }

    public int getSearchStyle() {
        return searchStyle;
    }

    public void setSearchStyle(int searchStyle) {
        this.searchStyle = searchStyle;
    }

    /**
     * Lists the block's rows: the preloaded criteria (head block) and, with a search text, one
     * criterion that ORs a LIKE per text field, all ANDed.
     */
    public boolean find(Block block) {
        final Set<CriteriaItem> criteriaItems = new LinkedHashSet<CriteriaItem>();
        // Preloaded criteria apply only to the head block; a Find on a sub-block ignores them.
        if (block == compound.getHeadBlock()) {
            criteriaItems.addAll(preloadedCriteriaItems);
        }
        // Trimmed, so a search text of only spaces counts as empty and adds no text criterion.
        final String text = panels.get(block).searchField.getText().trim();
        if (!text.isEmpty()) {
            final List<CriteriaItem> textItems = new ArrayList<CriteriaItem>();
            // Each String-typed column field gets a LIKE criterion with the text wrapped in
            // percent signs, e.g. "ab" becomes "%ab%"; fields of any other type are not searched.
            for (Map.Entry<String, Field> entry : EntityBeanMapper.getColumnFields(block.getTemplateClass()).entrySet()) {
                if (entry.getValue().getType() == String.class) {
                    final CriteriaItem criteriaItem = new CriteriaItem(entry.getKey(), String.class);
                    criteriaItem.setKeyWord(" LIKE ");
                    criteriaItem.setValue("%" + text + "%");
                    textItems.add(criteriaItem);
                }
            }
            // toClauseWithOrs fills this list with the parameters of the OR clause it builds; they
            // are added to the raw clause item in the same order so its '?' marks line up with
            // them.
            final List<Object> values = new ArrayList<Object>();
            final CriteriaItem textMatches = new CriteriaItem(SQLUtility.toClauseWithOrs(textItems, values));
            values.forEach(textMatches::addValue);
            criteriaItems.add(textMatches);
        }
        // Answers whatever compound.find answers.
        return compound.find(block, criteriaItems, false);
    }

    @Override
    public void cleanup() {
        // Detaches the same listener instance each panel registered, so the blocks stop calling
        // synchronize on this view.
        for (Map.Entry<Block, BlockPanel> entry : panels.entrySet()) {
            entry.getKey().removeChangeListener(entry.getValue().listener);
        }
    }

    /**
     * The view's own actions of the block (New, Save, ...), added after Find.
     */
    protected abstract List<Action> createActions(Block block);

    /**
     * Whether the user may change the field in the table.
     */
    protected abstract boolean isEditable(Block block, String fieldName);

    /**
     * Stores what the user entered in a cell.
     */
    protected abstract void setValue(Block block, Object bean, String fieldName, Object value);

    /**
     * Sets the enabled state of the view's own actions after the block changed.
     */
    protected abstract void updateActions(Block block);

    /**
     * Lays out the blocks; called by the subclass's constructor once it is ready to create actions.
     */
    protected void build() {
        setLayout(new BorderLayout());
        final Block[] blocks = compound.getBlocks();
        // Panels are created in the order compound.getBlocks returns; updateActions runs for each
        // so action states match the block before the view is shown.
        for (Block block : blocks) {
            panels.put(block, new BlockPanel(block));
            updateActions(block);
        }
        // With a single block, its panel fills the view and no split or tabs are made.
        if (blocks.length == 1) {
            add(panels.get(blocks[0]), BorderLayout.CENTER);
            return;
        }
        final JTabbedPane tabs = new JTabbedPane();
        // Index 0 goes on top of the split; every later block becomes a tab titled by its template
        // class's simple name.
        for (int i = 1; i < blocks.length; i++) {
            tabs.addTab(blocks[i].getTemplateClass().getSimpleName(), panels.get(blocks[i]));
        }
        final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panels.get(blocks[0]), tabs);
        // The top panel takes 60 percent of any extra height when the split is resized.
        split.setResizeWeight(0.6);
        add(split, BorderLayout.CENTER);
    }

    /**
     * One block's tool bar and table.
     */
    private class BlockPanel extends JPanel {

        private final Block block;
        /**
         * Field names first, then transformed field names; the table model tells the two apart by
         * comparing a column index with the number of field names.
         */
        private final List<String> columns = new ArrayList<String>();
        private final List<Action> actions = new ArrayList<Action>();
        private final JToolBar toolBar = new JToolBar();
        private final JTextField searchField = new JTextField(12);
        private final JPopupMenu popupMenu = new JPopupMenu();
        private final JTable table;
        private final AbstractTableModel model;
        private final ChangeListener listener;
        /**
         * True while synchronize changes the table's selection itself, so the selection listener
         * does not send that change back to compound.select.
         */
        private boolean synchronizing;

        BlockPanel(Block block) {
            super(new BorderLayout());
            this.block = block;
            columns.addAll(block.getFieldNames());
            for (TransformSupport transformSupport : block.getTransformSupports()) {
                columns.add(transformSupport.getTransformedFieldName());
            }
            model = new BlockTableModel();
            table = new JTable(model);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            table.setDefaultRenderer(Object.class, new IndicatingRenderer());
            table.setComponentPopupMenu(popupMenu);
            // Column identifiers are set to the field names, and a list-of-values editor is
            // installed on each column whose field has an LOV bean.
            for (int i = 0; i < columns.size(); i++) {
                final TableColumn column = table.getColumnModel().getColumn(i);
                column.setIdentifier(columns.get(i));
                column.setPreferredWidth(110);
                final LOVBean lovBean = block.getLOVBean(columns.get(i));
                if (lovBean != null) {
                    column.setCellEditor(new LOVCellEditor(lovBean));
                }
            }
            table.getSelectionModel().addListSelectionListener(e -> {
                // Adjusting events are skipped, so a mouse drag selection is reported once, when
                // it ends.
                if (!e.getValueIsAdjusting() && !synchronizing) {
                    compound.select(block, table.getSelectedRows());
                }
            });
            final Action find = new AbstractAction(ACTION_FIND) {
                @Override
                public void actionPerformed(ActionEvent e) {
                    find(block);
                }
            };
            find.putValue(Action.ACTION_COMMAND_KEY, ACTION_FIND);
            searchField.addActionListener(find);
            toolBar.setFloatable(false);
            // Caps the field at its preferred size so the tool bar does not stretch it across the
            // free width.
            searchField.setMaximumSize(searchField.getPreferredSize());
            toolBar.add(searchField);
            actions.add(find);
            actions.addAll(createActions(block));
            for (Action action : actions) {
                // An action without a command key passes null to isPermitted; components installed
                // later through installComponent are not checked.
                final String functionName = (String) action.getValue(Action.ACTION_COMMAND_KEY);
                toolBar.add(action).setVisible(compound.isPermitted(functionName));
            }
            add(toolBar, BorderLayout.NORTH);
            add(new JScrollPane(table), BorderLayout.CENTER);
            // Kept in a field so cleanup can remove this exact listener.
            listener = e -> synchronize();
            block.addChangeListener(listener);
        }

        /**
         * Shows the block's rows and selection.
         */
        private void synchronize() {
            synchronizing = true;
            try {
                if (table.isEditing()) {
                    // Editing is cancelled, not stopped, so an unfinished edit is discarded before
                    // the rows under the editor are replaced.
                    table.getCellEditor().cancelCellEditing();
                }
                // A full data change makes JTable clear its selection, so the block's selected
                // indices are added back one by one afterwards.
                model.fireTableDataChanged();
                for (int index : block.getSelectedIndices()) {
                    table.addRowSelectionInterval(index, index);
                }
            } finally {
                synchronizing = false;
            }
            // Runs after the flag is reset, once the table shows the block's current rows.
            updateActions(block);
        }

        private class BlockTableModel extends AbstractTableModel {

            @Override
            public int getRowCount() {
                return block.getRows().size();
            }

            @Override
            public int getColumnCount() {
                return columns.size();
            }

            @Override
            public String getColumnName(int column) {
                return columns.get(column);
            }

            @Override
            public Object getValueAt(int row, int column) {
                final Object bean = block.getRows().get(row);
                // Columns below the field count read the bean's property; the rest ask the block
                // for the transformed value of that name.
                return column < block.getFieldNames().size() ? Compound.readProperty(bean, columns.get(column))
                        : block.getTransformedValue(bean, columns.get(column));
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                // Transformed columns are never editable, whatever isEditable says.
                return column < block.getFieldNames().size() && isEditable(block, columns.get(column));
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                // The cell's new value is handed to the subclass, which decides how to store it.
                setValue(block, block.getRows().get(row), columns.get(column), value);
            }
        }

        /**
         * Shows rows the block's indication switch marks in bold.
         */
        private class IndicatingRenderer extends DefaultTableCellRenderer {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                final IndicationSwitch indicationSwitch = block.getIndicationSwitch();
                // The row index is used on the block's rows directly, since no row sorter is
                // installed on the table.
                if (indicationSwitch != null && indicationSwitch.isIndicated(block.getRows().get(row))) {
                    component.setFont(component.getFont().deriveFont(Font.BOLD));
                }
                return component;
            }
        }

        /**
         * Edits a field from its list of values (the value may also be typed).
         */
        private class LOVCellEditor extends DefaultCellEditor {

            private final LOVBean lovBean;

            LOVCellEditor(LOVBean lovBean) {
                super(new JComboBox<String>());
                this.lovBean = lovBean;
                ((JComboBox<?>) getComponent()).setEditable(true);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                final JComboBox<String> comboBox = (JComboBox<String>) getComponent();
                // The list is rebuilt each time editing starts, from the values for the block's
                // current value contexts; only the first element of each pair is offered.
                comboBox.removeAllItems();
                for (String[] pair : lovBean.getValues(compound.getValueContexts(block))) {
                    comboBox.addItem(pair[0]);
                }
                // The superclass sets the combo box to the cell's current value.
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        }
    }

    private final Compound compound;
    /**
     * A LinkedHashMap keeps the panels in block order, which cleanup iterates.
     */
    private final Map<Block, BlockPanel> panels = new LinkedHashMap<Block, BlockPanel>();
    private Set<CriteriaItem> preloadedCriteriaItems = new LinkedHashSet<CriteriaItem>();
    /**
     * Only stored here; the base class's Find does not read it.
     */
    private int searchStyle;

    protected CompoundView(Compound compound) {
        // Does not build the view; the subclass calls build once it can create its actions.
        this.compound = compound;
    }
}
