/*
 * Adds two keyboard functions to an application window and builds an SQL script of the window's
 * layout properties. Both keys go through bind, which registers an action on a component for a key
 * stroke. The script key is bound on the window's root pane, and only for a user whose flag reads
 * "Y". Pressing it runs generateScript, which walks the named components, skips every object a
 * binding uses, and writes inserts through appendInsert and quote. The query key is bound on a
 * component the caller gives, and it checks whether the button is enabled at each press.
 */
package com.solrolin.epbtls;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.internal.QueryHotKeyExecutor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;

/**
 * Functions an application window gets besides its own: the query hot key, and for users who may
 * adjust layouts (EP_USER.LAYOUT_ADJUST_FLG) a key that shows the script storing the window's UI
 * properties (EP_UI_PROP, read by EpbApplicationUtility.applyUiProperties).
 */
public class EpbFunctionProvider {

    /**
     * provideQueryHotKey also adds the literal text "(F5)" to the button's tooltip, so that text
     * must change along with this key.
     */
    public static final KeyStroke QUERY_HOT_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
    public static final KeyStroke SCRIPT_GENERATION_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);

    public static void provideScriptGenerationFunctionFor(final Container application, final BindingGroup bindingGroup) {
        // Any result other than exactly "Y", null included, returns here without binding the key.
        if (!"Y".equals(BusinessUtility.queryString("SELECT LAYOUT_ADJUST_FLG FROM EP_USER WHERE USER_ID = ?", EpbSharedObjects.getUserId()))) {
            return;
        }
        // The cast needs a RootPaneContainer such as a JFrame or JDialog. Binding on the root pane
        // lets the key work wherever the focus is inside the window.
        bind(((RootPaneContainer) application).getRootPane(), SCRIPT_GENERATION_KEY, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The script is built anew on each press, so it shows the texts and visibility the
                // components have at that moment.
                JOptionPane.showMessageDialog(application, new JScrollPane(new JTextArea(generateScript(application, bindingGroup), 20, 80)),
                        "UI properties script", JOptionPane.PLAIN_MESSAGE);
            }
        });
    }

    /**
     * One EP_UI_PROP insert (for every user) per property of each named component: the text of labels
     * and buttons, and whether it is visible. Components the binding group binds hold data, not
     * layout, and are left out.
     */
    public static String generateScript(Container application, BindingGroup bindingGroup) {
        // Both ends of each binding are collected, because a bound component may be the binding's
        // source or its target.
        final Set<Object> bound = new HashSet<Object>();
        for (Binding<?, ?, ?, ?> binding : bindingGroup.getBindings()) {
            bound.add(binding.getSourceObject());
            bound.add(binding.getTargetObject());
        }
        final String appCode = application instanceof EpbApplication ? ((EpbApplication) application).getAppCode() : application.getName();
        final StringBuilder script = new StringBuilder();
        for (Component component : EpbApplicationUtility.getNamedComponents(application, null, new ArrayList<Component>())) {
            if (component.getName() == null || bound.contains(component)) {
                continue;
            }
            final String text = component instanceof JLabel ? ((JLabel) component).getText()
                    : component instanceof AbstractButton ? ((AbstractButton) component).getText() : null;
            // A null or empty text writes no text row, but every component kept here gets a
            // visible row. For example, a hidden label reading "Total" gives two inserts: text
            // 'Total' and visible 'false'.
            if (text != null && !text.isEmpty()) {
                appendInsert(script, appCode, component.getName(), "text", text);
            }
            appendInsert(script, appCode, component.getName(), "visible", String.valueOf(component.isVisible()));
        }
        return script.toString();
    }

    /**
     * USER_ID is written as the literal NULL, so each generated row applies to every user.
     */
    private static void appendInsert(StringBuilder script, String appCode, String compName, String propName, String propValue) {
        script.append("INSERT INTO EP_UI_PROP (APP_CODE, USER_ID, COMP_NAME, PROP_NAME, PROP_VALUE) VALUES (")
                .append(quote(appCode)).append(", NULL, ").append(quote(compName)).append(", ").append(quote(propName))
                .append(", ").append(quote(propValue)).append(");\n");
    }

    private static String quote(String text) {
        // Doubling each quote keeps the text one SQL literal. For example, O'Brien becomes
        // 'O''Brien'.
        return "'" + text.replace("'", "''") + "'";
    }

    /**
     * The query hot key (F5) runs the executor while the component or one inside it has the focus and
     * the query button is enabled.
     */
    public static void provideQueryHotKey(Container application, JComponent component, final JButton queryButton, final QueryHotKeyExecutor queryHotKeyExecutor) {
        bind(component, QUERY_HOT_KEY, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                if (queryButton.isEnabled()) {
                    queryHotKeyExecutor.executeQuery();
                }
            }
        });
        // A tooltip "Run query" becomes "Run query (F5)", and a missing tooltip becomes "(F5)".
        queryButton.setToolTipText((queryButton.getToolTipText() == null ? "" : queryButton.getToolTipText() + " ") + "(F5)");
    }

    private static void bind(JComponent component, KeyStroke keyStroke, AbstractAction action) {
        // The key stroke's text is the name that links the input map to the action map. This input
        // map fires while the component or any component inside it has the focus.
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, keyStroke.toString());
        component.getActionMap().put(keyStroke.toString(), action);
    }
}
