/*
 * Adds an Export button whose listener writes the registered model to a CSV file. The file has a
 * header line of column names, then one line for each row of display values.
 */
package com.solrolin.epbdtm.util;

import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JToolBar;

/**
 * Tools for a table over an EpbTableModel: export writes its rows, as shown, to a CSV file the user
 * picks.
 */
public class EpbTableToolBar extends JToolBar {

    public final JButton exportButton = new JButton("Export");
    /**
     * Stays null until registerEpbTableModel is called; until then, export does nothing.
     */
    private EpbTableModel epbTableModel;

    public EpbTableToolBar() {
        setFloatable(false);
        exportButton.setFocusable(false);
        exportButton.addActionListener(evt -> export());
        add(exportButton);
    }

    public void registerEpbTableModel(EpbTableModel epbTableModel) {
        this.epbTableModel = epbTableModel;
    }

    private void export() {
        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setSelectedFile(new File("export.csv"));
        // The null check comes first and short-circuits, so no save dialog opens when there is no
        // model.
        if (epbTableModel == null || fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try (PrintWriter writer = new PrintWriter(fileChooser.getSelectedFile(), StandardCharsets.UTF_8.name())) {
            // Row -1 writes the header of column names, and rows 0 and up write the data.
            for (int row = -1; row < epbTableModel.getRowCount(); row++) {
                final StringBuilder line = new StringBuilder();
                for (int column = 0; column < epbTableModel.getColumnCount(); column++) {
                    // Uses display values, so a column with a convertor exports its shown text,
                    // such as the masked text of a concealed column.
                    final Object value = row < 0 ? epbTableModel.getColumnName(column) : epbTableModel.getDisplayValueAt(row, column);
                    // Every field is quoted and inner quotes are doubled: a"b is written as
                    // "a""b", and null is written as "".
                    line.append(column == 0 ? "" : ",").append('"')
                            .append(value == null ? "" : value.toString().replace("\"", "\"\"")).append('"');
                }
                writer.println(line);
            }
        } catch (Exception ex) {
            // A failure to write is shown to the user, and the file may be left partly written.
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
}
