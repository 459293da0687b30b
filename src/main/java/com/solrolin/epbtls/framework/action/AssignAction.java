package com.solrolin.epbtls.framework.action;

import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Master;
import com.bririren.framework.MasterView;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBean;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds rows to a sub-block of the selected master row from a lookup: the user picks values in a
 * list (those the sub-block holds already are left out), and each picked value becomes a new row
 * of the sub-block's entity with the master row's key fields and the value's fields (the lookup's
 * columns, in order). The rows are added and saved as New and Save do it (defaults, validators).
 */
public class AssignAction extends SingleSelectAction {

    @Override
    public void act(Object bean) {
        try {
            final Master master = ((MasterView) compoundView).getMaster();
            final Block subBlock = getSubBlock();
            final List<String[]> values = new ArrayList<String[]>();
            final List<String> texts = new ArrayList<String>();
            for (String[] value : lovBean.getValues(master.getValueContexts(subBlock))) {
                if (!isAssigned(subBlock, value)) {
                    values.add(value);
                    texts.add(value[0] + "  " + (value[1] == null ? "" : value[1]));
                }
            }
            final JList<String> list = new JList<String>(texts.toArray(new String[0]));
            if (JOptionPane.showConfirmDialog(compoundView, new JScrollPane(list), (String) getValue(NAME),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION || list.isSelectionEmpty()) {
                return;
            }
            for (int index : list.getSelectedIndices()) {
                final Object row = master.newRow(subBlock);
                for (String fieldName : masterFieldNames) {
                    master.setValue(subBlock, row, fieldName, PropertyUtils.getProperty(bean, fieldName));
                }
                for (int i = 0; i < valueFieldNames.length; i++) {
                    master.setValue(subBlock, row, valueFieldNames[i], values.get(index)[i]);
                }
            }
            master.save(subBlock);
        } catch (Exception ex) {
            LOG.error("error assigning", ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * The sub-block of the master block that holds the entity.
     */
    private Block getSubBlock() {
        for (Block subBlock : block.getSubBlocks()) {
            if (subBlock.getTemplateClass() == entityClass) {
                return subBlock;
            }
        }
        throw new IllegalStateException("no sub-block of " + entityClass.getSimpleName());
    }

    /**
     * True when a row of the sub-block has the value in its value fields.
     */
    private boolean isAssigned(Block subBlock, String[] value) throws Exception {
        for (Object row : subBlock.getRows()) {
            boolean same = true;
            for (int i = 0; i < valueFieldNames.length && same; i++) {
                same = Objects.equals(value[i], Objects.toString(PropertyUtils.getProperty(row, valueFieldNames[i]), null));
            }
            if (same) {
                return true;
            }
        }
        return false;
    }

    private static final Log LOG = LogFactory.getLog(AssignAction.class);

    private final ResourceBundle bundle = ResourceBundle.getBundle("assign", BundleControl.getLibBundleControl());
    private final Class<?> entityClass;
    private final String[] masterFieldNames;
    private final String[] valueFieldNames;
    private final LOVBean lovBean;

    /**
     * masterBlock: the block whose selected row the rows are added to; masterFieldNames: its fields
     * the new rows take; valueFieldNames: the fields the lookup's columns fill (one or two). The
     * view's config is not used.
     */
    public AssignAction(View view, Block masterBlock, Properties config, Class<?> entityClass, String[] masterFieldNames,
            String[] valueFieldNames, LOVBean lovBean) {
        super(view, masterBlock);
        this.entityClass = entityClass;
        this.masterFieldNames = masterFieldNames;
        this.valueFieldNames = valueFieldNames;
        this.lovBean = lovBean;
        putValue(NAME, bundle.getString("ACTION_ASSIGN"));
    }
}
