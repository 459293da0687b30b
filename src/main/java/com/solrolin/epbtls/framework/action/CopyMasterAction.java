package com.solrolin.epbtls.framework.action;

import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Master;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.Validation;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.EntityBeanMapper;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies the selected master row, with the rows of its sub-blocks, to new key values the user
 * enters. The copy must pass the block's validators; the sub-block rows are those whose key fields
 * hold the source's key values, and they take the new ones. Everything is saved in one transaction.
 */
public class CopyMasterAction extends SingleSelectAction {

    @Override
    public void act(Object bean) {
        try {
            final ValueContext[] contexts = master.getValueContexts(block);
            final Object copy = copyOf(bean);
            for (String keyFieldName : keyFieldNames) {
                final String value = JOptionPane.showInputDialog(compoundView, String.format(bundle.getString("MSG_NEW_KEY"), keyFieldName),
                        (String) getValue(NAME), JOptionPane.QUESTION_MESSAGE);
                if (value == null || value.trim().length() == 0) {
                    return;
                }
                fields(copy).get(keyFieldName).set(copy, value.trim());
            }
            for (String resetFieldName : resetFieldNames) {
                fields(copy).get(resetFieldName).set(copy, null);
            }
            final Validation validation = block.validate(copy, contexts);
            if (validation != null) {
                EpbSimpleMessenger.showSimpleMessage(validation.getMessage(), (String) getValue(NAME));
                return;
            }
            save(bean, copy);
            super.reselect();
            EpbSimpleMessenger.showSimpleMessage(bundle.getString("MSG_COPIED"), (String) getValue(NAME));
        } catch (Exception ex) {
            LOG.error("error copying", ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * Inserts the copy and a copy of each sub-block row of the source, each with a new recKey.
     */
    private void save(Object source, Object copy) throws Exception {
        Master.inTransaction(connection -> {
            insert(connection, copy);
            for (Block subBlock : block.getSubBlocks()) {
                for (Object row : Master.findSubBlockRows(connection, subBlock, source, keyFieldNames)) {
                    for (String keyFieldName : keyFieldNames) {
                        fields(row).get(keyFieldName).set(row, fields(copy).get(keyFieldName).get(copy));
                    }
                    insert(connection, row);
                }
            }
            return null;
        });
    }

    private static void insert(Connection connection, Object bean) throws Exception {
        final Field recKey = fields(bean).get(PROPERTY_REC_KEY);
        if (recKey != null) {
            recKey.set(bean, EntityBeanMapper.convert(EntityBeanMapper.nextRecKey(connection), recKey.getType()));
        }
        EntityBeanMapper.insert(connection, bean);
    }

    /**
     * The row's fields but its recKey, so the unique validators compare the copy with every row.
     */
    private static Object copyOf(Object bean) throws Exception {
        return EntityBeanMapper.copyColumnFields(bean, bean.getClass().getDeclaredConstructor().newInstance(), PROPERTY_REC_KEY);
    }

    private static Map<String, Field> fields(Object bean) {
        return EntityBeanMapper.getColumnFields(bean.getClass());
    }

    private static final Log LOG = LogFactory.getLog(CopyMasterAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";

    private final ResourceBundle bundle = ResourceBundle.getBundle("copymaster", BundleControl.getLibBundleControl());
    private final Master master;
    private final String[] keyFieldNames;
    private final String[] resetFieldNames;

    /**
     * keyFieldNames: the fields the user gives new values (they tie the sub-block rows to the row);
     * resetFieldNames: fields left empty on the copy. The view's config is not used.
     */
    public CopyMasterAction(View view, Block block, Master master, Properties config, String[] keyFieldNames, String[] resetFieldNames) {
        super(view, block);
        this.master = master;
        this.keyFieldNames = keyFieldNames;
        this.resetFieldNames = resetFieldNames;
        putValue(NAME, bundle.getString("ACTION_COPY_MASTER"));
    }
}
