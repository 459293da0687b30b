package com.solrolin.epbdtm.controller;

import com.bririren.persistence.EntityBeanMapper;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;

import java.awt.Component;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table model over a query on the client database: its columns are the result set's (by label),
 * its rows the rows read. A parameter registered by name is bound wherever the query says :NAME; a
 * rendering convertor registered for a column gives the text the table shows for its values.
 * Online and offline models read the same way here: both run their query on the client database.
 */
public class EpbTableModel extends AbstractTableModel {

    public static void intrudeTableWithOnlineDataModel(JTable table) {
        intrude(table);
    }

    public static void intrudeTableWithOfflineDataModel(JTable table) {
        intrude(table);
    }

    private static void intrude(JTable table) {
        final EpbTableModel model = new EpbTableModel();
        table.setModel(model);
        // Line tables have many columns: they keep their widths and the table scrolls sideways.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, model.convert(table.convertColumnIndexToModel(column), value), isSelected, hasFocus, row, column);
                setHorizontalAlignment(value instanceof Number ? SwingConstants.RIGHT : SwingConstants.LEADING);
                return this;
            }
        });
    }

    public void registerParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public void registerRenderingConvertor(String columnName, RenderingConvertor renderingConvertor) {
        renderingConvertors.put(columnName, renderingConvertor);
    }

    /**
     * Runs the query and shows its rows in place of the ones held.
     */
    public void query(String sql) throws SQLException {
        final List<Object> values = new ArrayList<Object>();
        final Matcher matcher = NAMED_PARAMETER.matcher(sql);
        final StringBuffer boundSql = new StringBuffer();
        while (matcher.find()) {
            final String name = matcher.group(1);
            if (name != null && parameters.containsKey(name)) {
                values.add(parameters.get(name));
                matcher.appendReplacement(boundSql, "?");
            } else {
                matcher.appendReplacement(boundSql, Matcher.quoteReplacement(matcher.group()));
            }
        }
        matcher.appendTail(boundSql);
        final List<String> names = new ArrayList<String>();
        final List<Object[]> read = new ArrayList<Object[]>();
        try (PreparedStatement statement = Engine.getSharedConnection().prepareStatement(boundSql.toString())) {
            EntityBeanMapper.setParameters(statement, values.toArray());
            try (ResultSet resultSet = statement.executeQuery()) {
                final ResultSetMetaData metaData = resultSet.getMetaData();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    names.add(metaData.getColumnLabel(i).toUpperCase());
                }
                while (resultSet.next()) {
                    final Object[] row = new Object[names.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = resultSet.getObject(i + 1);
                    }
                    read.add(row);
                }
            }
        }
        columnNames = names;
        rows = read;
        fireTableStructureChanged();
    }

    /**
     * Drops the rows held; the columns stay.
     */
    public void cleanUp() {
        rows = new ArrayList<Object[]>();
        fireTableDataChanged();
    }

    /**
     * What the table shows for the cell: the value through its column's convertor, if any.
     */
    public Object getDisplayValueAt(int row, int column) {
        return convert(column, getValueAt(row, column));
    }

    private Object convert(int column, Object value) {
        final RenderingConvertor renderingConvertor = renderingConvertors.get(getColumnName(column));
        return renderingConvertor == null ? value : renderingConvertor.convert(getColumnName(column), value);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    @Override
    public String getColumnName(int column) {
        return columnNames.get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }

    /** A quoted string (left as it is) or a :NAME parameter. */
    private static final Pattern NAMED_PARAMETER = Pattern.compile("'[^']*'|:([A-Z_][A-Z0-9_]*)");

    private final Map<String, Object> parameters = new HashMap<String, Object>();
    private final Map<String, RenderingConvertor> renderingConvertors = new HashMap<String, RenderingConvertor>();
    private List<String> columnNames = new ArrayList<String>();
    private List<Object[]> rows = new ArrayList<Object[]>();
}
