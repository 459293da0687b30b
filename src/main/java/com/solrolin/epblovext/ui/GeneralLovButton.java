/*
 * Opens a modal list of values when clicked. showLov builds a fresh table over an EpbTableModel,
 * binds the org, location and charset, and runs the SQL stored in the epblovext bundle under the
 * LOV id. It shows the rows in an OK/Cancel dialog, and on OK copies the first column of the
 * selected row into the linked text field. The setters only store values, which are read on the
 * next click.
 */
package com.solrolin.epblovext.ui;

import com.bririren.framework.BundleControl;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A button that lists the rows of a list of values (its query in the epblovext bundle under the LOV
 * id, with :ORG_ID, :LOC_ID and :CHARSET bound from the button's scope) and writes the first column
 * of the row picked into its text field.
 */
public class GeneralLovButton extends JButton {

    private String specifiedLovId;
    private String charset;
    private String specifiedLocId;
    private String specifiedOrgId;
    private JTextField textFieldForValueAtPosition1;

    public GeneralLovButton() {
        addActionListener(evt -> showLov());
    }

    private void showLov() {
        try {
            final JTable table = new JTable();
            // The cast below relies on this call having put an EpbTableModel on the table.
            EpbTableModel.intrudeTableWithOfflineDataModel(table);
            final EpbTableModel model = (EpbTableModel) table.getModel();
            model.registerParameter("ORG_ID", specifiedOrgId);
            model.registerParameter("LOC_ID", specifiedLocId);
            model.registerParameter("CHARSET", charset);
            // A missing bundle key or a null LOV id throws here and ends in the catch below, so no
            // dialog appears.
            model.query(ResourceBundle.getBundle("epblovext", BundleControl.getLibBundleControl()).getString(specifiedLovId));
            if (model.getRowCount() > 0) {
                // Preselects the first row so OK alone picks it; an empty result leaves nothing
                // selected, and OK then changes nothing.
                table.setRowSelectionInterval(0, 0);
            }
            final JScrollPane scrollPane = new JScrollPane(table);
            scrollPane.setPreferredSize(new Dimension(500, 300));
            if (JOptionPane.showConfirmDialog(this, scrollPane, specifiedLovId, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION
                    && table.getSelectedRow() >= 0 && textFieldForValueAtPosition1 != null) {
                // The view row is mapped to the model row so a sorted table still reads the row
                // the user picked.
                final Object value = model.getValueAt(table.convertRowIndexToModel(table.getSelectedRow()), 0);
                textFieldForValueAtPosition1.setText(value == null ? null : value.toString());
            }
        } catch (Throwable throwable) {
            // Failures are logged and shown to the user instead of leaving the click handler.
            LOG.error("error showing LOV " + specifiedLovId, throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    public void setSpecifiedLovId(String specifiedLovId) {
        this.specifiedLovId = specifiedLovId;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setSpecifiedLocId(String specifiedLocId) {
        this.specifiedLocId = specifiedLocId;
    }

    public void setSpecifiedOrgId(String specifiedOrgId) {
        this.specifiedOrgId = specifiedOrgId;
    }

    public void setTextFieldForValueAtPosition1(JTextField textFieldForValueAtPosition1) {
        this.textFieldForValueAtPosition1 = textFieldForValueAtPosition1;
    }

    private static final Log LOG = LogFactory.getLog(GeneralLovButton.class);
}
