/*
 * Builds an internal frame with a label and a read-only text field for each String column field of
 * PosVipMas. setParameters must run before anything else: it loads the row named by VIP_ID and
 * fills the fields, and only when a row is found and EDIT is true does it unlock the fields and
 * Save. save copies every field's text back into that same bean and updates the row by vipId on
 * the shared connection. Load and save errors are logged and shown in a message, never thrown to
 * the caller.
 */
package com.solrolin.app.posvip;

import com.bririren.persistence.EntityBeanMapper;
import com.bririren.pst.entity.PosVipMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * VIP master, in its shortest form: the text fields of one POS_VIP_MAS row, given by the VIP_ID
 * parameter; with EDIT true they can be changed and saved.
 */
public class POSVIP extends JInternalFrame implements EpbApplication {

    /**
     * Filled from the shared session in the constructor; overWriteApplicationHomeVariable can
     * replace its values later.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> outputMap = new HashMap<String, Object>();
    /** A text field per String property of PosVipMas, by property name. */
    public final Map<String, JTextField> textFields = new LinkedHashMap<String, JTextField>();
    public final JButton saveButton = new JButton("Save");
    /**
     * Null until setParameters finds a row; save writes into this bean.
     */
    private PosVipMas posVipMas;

    public POSVIP() {
        super("POSVIP", true, true, true, true);
        applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
        applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
        applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        applicationHomeVariable.setHomeAppCode(getAppCode());
        EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
        // Zero rows lets the grid grow as needed; two columns put each label beside its field.
        final JPanel form = new JPanel(new GridLayout(0, 2, 4, 2));
        // Only String-typed columns get a field, so columns of other types are neither shown nor
        // saved. The LinkedHashMap keeps this order for loading and saving.
        for (Field field : EntityBeanMapper.getColumnFields(PosVipMas.class).values()) {
            if (field.getType() == String.class) {
                final JTextField textField = new JTextField(20);
                textField.setEditable(false);
                textFields.put(field.getName(), textField);
                form.add(new JLabel(field.getName()));
                form.add(textField);
            }
        }
        // Stays off until a row is loaded in edit mode, so save cannot run while posVipMas is
        // null.
        saveButton.setEnabled(false);
        saveButton.addActionListener(evt -> save());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(saveButton, BorderLayout.SOUTH);
        pack();
    }

    @Override
    public String getAppCode() {
        return "POSVIP";
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        try {
            // A missing VIP_ID becomes a single null parameter, and no row is found.
            posVipMas = (PosVipMas) EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class,
                    "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ?", Collections.singletonList(parameterMap.get("VIP_ID")));
            // Only Boolean.TRUE enables editing; a String "true" or a missing EDIT leaves the form
            // read-only.
            final boolean edit = posVipMas != null && Boolean.TRUE.equals(parameterMap.get("EDIT"));
            for (Map.Entry<String, JTextField> entry : textFields.entrySet()) {
                // With no row every field is cleared, so a previous VIP's values do not remain.
                entry.getValue().setText(posVipMas == null ? null : BeanUtils.getProperty(posVipMas, entry.getKey()));
                // vipId stays read-only because save uses it as the update key, and orgId stays
                // read-only too.
                entry.getValue().setEditable(edit && !"vipId".equals(entry.getKey()) && !"orgId".equals(entry.getKey()));
            }
            saveButton.setEnabled(edit);
        } catch (Throwable throwable) {
            LOG.error("error loading VIP", throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void save() {
        try {
            for (Map.Entry<String, JTextField> entry : textFields.entrySet()) {
                final String text = entry.getValue().getText();
                // Empty text is stored as null, so a cleared field clears the column instead of
                // saving an empty string.
                BeanUtils.setProperty(posVipMas, entry.getKey(), text == null || text.isEmpty() ? null : text);
            }
            // Updates the row whose VIP_ID matches the bean's vipId.
            EntityBeanMapper.update(Engine.getSharedConnection(), posVipMas, new String[]{"vipId"});
            EpbSimpleMessenger.showSimpleMessage("Saved");
        } catch (Throwable throwable) {
            LOG.error("error saving VIP", throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        return outputMap;
    }

    private static final Log LOG = LogFactory.getLog(POSVIP.class);
}
