/*
 * Builds a panel for choosing a source site for the POS data. A combo lists every SYS_SITE row
 * except the target, in SITE_NUM order, each shown as its number and name, beside the fixed target
 * number. OK and Cancel record whether the user cancelled and then dispose the window that holds
 * the panel. Callers read isCancelled and getFromSiteNum after that window is gone.
 */
package com.solrolin.app.pospos;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.SysSite;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Asks from which site the POS data goes to the target site (the register's site): the other
 * sites of SYS_SITE to pick from, OK and Cancel. It counts as cancelled until OK is pressed.
 */
public class PosSynDataToSiteView extends View {

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The picked site's number, or null when there is none to pick.
     */
    public String getFromSiteNum() {
        // Swing's default combo model selects the first site added, so this is null only when no
        // other site exists or after cleanup has emptied the combo.
        final SysSite site = (SysSite) siteComboBox.getSelectedItem();
        return site == null ? null : String.valueOf(site.getSiteNum());
    }

    @Override
    public void cleanup() {
        siteComboBox.removeAllItems();
    }

    /**
     * The panel must sit inside a window when a button is pressed, because that window is the one
     * disposed.
     */
    private void close(boolean cancelled) {
        this.cancelled = cancelled;
        SwingUtilities.getWindowAncestor(this).dispose();
    }

    /**
     * Labels and button texts come from the pospos bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pospos", BundleControl.getAppBundleControl());
    private final JComboBox<SysSite> siteComboBox = new JComboBox<SysSite>();
    private boolean cancelled = true;

    /**
     * toSiteNum must be non-null, since equals is called on it.
     */
    public PosSynDataToSiteView(String toSiteNum) {
        setLayout(new BorderLayout());
        for (SysSite site : EpbApplicationUtility.getEntityBeanResultList(SysSite.class,
                "SELECT * FROM SYS_SITE ORDER BY SITE_NUM", Collections.emptyList())) {
            // Sites are compared by the string form of their number. A target of "3" drops site 3,
            // while "03" would match no site.
            if (!toSiteNum.equals(String.valueOf(site.getSiteNum()))) {
                siteComboBox.addItem(site);
            }
        }
        final DefaultListCellRenderer renderer = new DefaultListCellRenderer();
        // Each site renders as its number and name, such as "3 Main", and an empty selection
        // renders as blank text.
        siteComboBox.setRenderer((list, site, index, selected, focused) -> renderer.getListCellRendererComponent(list,
                site == null ? "" : site.getSiteNum() + " " + site.getSiteName(), index, selected, focused));
        // The two rows are the from label with the combo, then the to label with the target number
        // as plain text.
        final JPanel fields = new JPanel(new GridLayout(2, 2, 6, 6));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fields.add(new JLabel(bundle.getString("LABEL_FROM_SITE")));
        fields.add(siteComboBox);
        fields.add(new JLabel(bundle.getString("LABEL_TO_SITE")));
        fields.add(new JLabel(toSiteNum));
        final JButton okButton = new JButton(bundle.getString("BUTTON_OK"));
        okButton.addActionListener(e -> close(false));
        final JButton cancelButton = new JButton(bundle.getString("BUTTON_CANCEL"));
        cancelButton.addActionListener(e -> close(true));
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        add(fields, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }
}
