/*
 * Lists the codes of a table column's system constants, sorted by code, while the renderer shows
 * each code's description. Both setters call fill, which reloads only once the table and the
 * column are both set, so either order works and setting one again reloads the list.
 */
package com.solrolin.epbsct.ui;

import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A combo box of the system constants of a table's column: its items are the values, each shown by
 * its name. It fills once both the table and the column are set.
 */
public class GeneralSystemConstantComboBox extends JComboBox<String> {

    private String specifiedTableName;
    private String specifiedColName;
    private Map<String, String> constants;

    public GeneralSystemConstantComboBox() {
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // Before fill, or for a code with no description, the raw value is shown.
                final String name = value == null || constants == null ? null : constants.get(value.toString());
                return super.getListCellRendererComponent(list, name == null ? value : name, index, isSelected, cellHasFocus);
            }
        });
    }

    public void setSpecifiedTableName(String specifiedTableName) {
        this.specifiedTableName = specifiedTableName;
        fill();
    }

    public void setSpecifiedColName(String specifiedColName) {
        this.specifiedColName = specifiedColName;
        fill();
    }

    private void fill() {
        if (specifiedTableName != null && specifiedColName != null) {
            constants = SystemConstantRenderingConvertor.getSystemConstants(specifiedTableName, specifiedColName);
            // The items are the codes; the map is kept so the renderer can look up their
            // descriptions.
            setModel(new DefaultComboBoxModel<String>(constants.keySet().toArray(new String[0])));
            // Starts with no selection rather than the first code.
            setSelectedItem(null);
        }
    }
}
