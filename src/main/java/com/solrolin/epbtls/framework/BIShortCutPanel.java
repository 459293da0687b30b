/*
 * Builds a left-aligned row of buttons from the shortcut rows, which are read once in the
 * constructor. Each button's listener keeps the name, field name and value it was given. On each
 * click it queries the view with a new single criterion that the field equals the value.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.solrolin.epbdtm.engine.Engine;

import java.awt.FlowLayout;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The BI shortcuts set up for the application (EP_BI_SHORTCUT, by app code and sort number): one
 * button each, which lists the rows of the view's head block whose field equals the shortcut's value
 * (with the preloaded criteria).
 */
public class BIShortCutPanel extends JPanel {

    private static final Log LOG = LogFactory.getLog(BIShortCutPanel.class);

    private void addShortCut(String name, String fieldName, String value) {
        final JButton button = new JButton(name);
        button.addActionListener(e -> {
            final CriteriaItem criteriaItem = new CriteriaItem(fieldName, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(value);
            EnquiryViewBuilder.queryWithPreloaded(view, Collections.singleton(criteriaItem));
        });
        add(button);
    }

    private final View view;

    public BIShortCutPanel(View view, AbstractApplication application) {
        // The buttons are 2 pixels apart, with no vertical gap.
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.view = view;
        // try-with-resources closes the statement and the result set, but it leaves the shared
        // connection open.
        try (PreparedStatement statement = Engine.getSharedConnection().prepareStatement(
                "SELECT NAME, FIELD_NAME, FIELD_VALUE FROM EP_BI_SHORTCUT WHERE APP_CODE = ? ORDER BY SORT_NUM")) {
            statement.setString(1, application.getApplicationHome().getAppCode());
            try (ResultSet resultSet = statement.executeQuery()) {
                // Rows arrive in SORT_NUM order, so the buttons run left to right in that order.
                while (resultSet.next()) {
                    addShortCut(resultSet.getString(1), resultSet.getString(2), resultSet.getString(3));
                }
            }
        } catch (SQLException ex) {
            // An SQL error is only logged: the panel keeps the buttons added before it, possibly
            // none, and the constructor still completes.
            LOG.error("error reading BI shortcuts", ex);
        }
    }
}
