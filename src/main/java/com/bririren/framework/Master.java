package com.bririren.framework;

import com.bririren.persistence.EntityBeanMapper;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A maintenance compound: finds rows like an enquiry and lets the user add (New, Duplicate), edit,
 * Save and Delete them. Its value context is named CONTEXT_NAME_MASTER.
 */
public class Master extends Compound {

    public static final String CONTEXT_NAME_MASTER = "master";

    /**
     * Whether DBTs read the client's own database: they do, the EPB server shares it.
     */
    public static boolean isLocalQuery() {
        return true;
    }

    @Override
    public String getConextName() {
        return CONTEXT_NAME_MASTER;
    }

    /**
     * Adds a row filled by the block's defaults applier and selects it.
     */
    public Object newRow(Block block) {
        final Object bean = newBean(block);
        if (bean == null) {
            return null;
        }
        final DefaultsApplier applier = block.getDefaultsApplier();
        if (applier != null) {
            final ValueContext[] contexts = getValueContexts(block);
            applier.initialize(contexts);
            applier.applyDefaults(bean, contexts);
            applier.cleanup();
        }
        add(block, bean);
        return bean;
    }

    /**
     * Adds a copy of the selected row (without its recKey), cleared by the block's duplicate
     * resetter, and selects it.
     */
    public Object duplicate(Block block) {
        final Object source = block.getSelectedBean();
        final Object bean = source == null ? null : newBean(block);
        if (bean == null) {
            return null;
        }
        EntityBeanMapper.copyColumnFields(source, bean, PROPERTY_REC_KEY);
        final DuplicateResetter resetter = block.getDuplicateResetter();
        if (resetter != null) {
            final ValueContext[] contexts = getValueContexts(block);
            resetter.initialize(contexts);
            resetter.resetDuplicate(bean, contexts);
            resetter.cleanup();
        }
        add(block, bean);
        return bean;
    }

    /**
     * Sets a field of a row from what the user entered (text is converted to the field's type), then
     * runs the automators whose source it is.
     */
    public void setValue(Block block, Object bean, String fieldName, Object value) {
        try {
            final Class<?> type = PropertyUtils.getPropertyType(bean, fieldName);
            PropertyUtils.setProperty(bean, fieldName, toFieldValue(value, type));
        } catch (Exception ex) {
            LOG.error("error setting " + fieldName, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return;
        }
        final ValueContext[] contexts = getValueContexts(block);
        for (Automator automator : block.getAutomators()) {
            if (fieldName.equals(automator.getSourceFieldName())) {
                automator.initialize(contexts);
                automator.action(bean, contexts);
                automator.cleanup();
            }
        }
        block.setModified(bean);
    }

    /**
     * Checks each new or changed row with the block's validators and inserts (a new recKey from
     * REC_KEY_SEQ unless it has one above zero) or updates it, all in one transaction; a row is
     * checked after the rows before it are written, so the validators compare it with them too. A
     * failing row is selected and its message shown, naming the field; nothing is saved then, and
     * the rows hold again what they held before. True when all were saved.
     */
    public boolean save(Block block) {
        final List<Object> changed = new ArrayList<Object>();
        for (Object bean : block.getRows()) {
            if (block.isModified(bean)) {
                changed.add(bean);
            }
        }
        final List<Object> before = new ArrayList<Object>();
        for (Object bean : changed) {
            before.add(EntityBeanMapper.copyColumnFields(bean, newBean(block)));
        }
        final ValueContext[] contexts = getValueContexts(block);
        final ApplicationHome home = getApplicationHome();
        final Object[] refused = new Object[1];
        final Validation validation;
        try {
            validation = inTransaction(connection -> {
                for (Object bean : changed) {
                    final Validation failed = block.validate(bean, contexts);
                    if (failed != null) {
                        refused[0] = bean;
                        return failed;
                    }
                    final Map<String, Field> fields = EntityBeanMapper.getColumnFields(bean.getClass());
                    final boolean isNew = block.isNew(bean);
                    final Object recKey = fields.containsKey(PROPERTY_REC_KEY) ? fields.get(PROPERTY_REC_KEY).get(bean) : null;
                    // a new row may hold recKey zero until it is saved (NCUSTN's NameValidator checks such rows)
                    if (isNew && fields.containsKey(PROPERTY_REC_KEY) && (recKey == null || ((Number) recKey).doubleValue() <= 0)) {
                        fields.get(PROPERTY_REC_KEY).set(bean, EntityBeanMapper.convert(EntityBeanMapper.nextRecKey(connection), fields.get(PROPERTY_REC_KEY).getType()));
                    }
                    stamp(fields, bean, isNew ? "create" : "lastupdate", home);
                    if (isNew) {
                        EntityBeanMapper.insert(connection, bean);
                    } else {
                        EntityBeanMapper.update(connection, bean, getKeyProperties(block));
                    }
                }
                return null;
            });
        } catch (Exception ex) {
            LOG.error("error saving", ex);
            putBack(changed, before);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
        if (validation != null) {
            putBack(changed, before);
            if (block.getSelectedBean() != refused[0]) {
                select(block, new int[]{block.getRows().indexOf(refused[0])});
            }
            EpbSimpleMessenger.showSimpleMessage(validation.getMessage(), block.getTemplateClass().getSimpleName());
            return false;
        }
        for (Object bean : changed) {
            block.setSaved(bean);
        }
        block.fireChange();
        return true;
    }

    /**
     * Deletes the selected row (from the database unless it was never saved) after the user
     * confirms, with the rows of its sub-blocks that hang on it, in one transaction. True when it
     * was removed.
     */
    public boolean delete(Block block) {
        final Object bean = block.getSelectedBean();
        if (bean == null || JOptionPane.showConfirmDialog(null, Validation.getMessage(getValueContexts(block), Master.class,
                "MSG_ID_1", "Delete the selected row?"), block.getTemplateClass().getSimpleName(),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return false;
        }
        if (!block.isNew(bean)) {
            try {
                inTransaction(connection -> {
                    // the row as it is stored, read back by its key: its key fields may be edited
                    final List<Object> stored = findSubBlockRows(connection, block, bean, getKeyProperties(block));
                    deleteWithSubBlockRows(connection, block, stored.isEmpty() ? bean : stored.get(0));
                    return null;
                });
            } catch (Exception ex) {
                LOG.error("error deleting", ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                return false;
            }
        }
        block.removeRow(bean);
        select(block, new int[0]);
        return true;
    }

    /**
     * The rows of the (sub-)block whose key fields hold the row's values of the same fields.
     */
    public static List<Object> findSubBlockRows(Connection connection, Block subBlock, Object row, String[] keyFieldNames) throws Exception {
        final CriteriaItem[] criteriaItems = new CriteriaItem[keyFieldNames.length];
        for (int i = 0; i < keyFieldNames.length; i++) {
            criteriaItems[i] = new CriteriaItem(keyFieldNames[i], String.class);
            criteriaItems[i].setKeyWord("=");
            criteriaItems[i].setValue(EntityBeanMapper.getColumnFields(row.getClass()).get(keyFieldNames[i]).get(row));
        }
        final List<Object> parameters = new ArrayList<Object>();
        final String sql = SQLUtility.toSQLWithAnds(subBlock.getTemplateClass(), null, criteriaItems, parameters);
        return EntityBeanMapper.getResultList(connection, subBlock.getTemplateClass(), sql, parameters.toArray());
    }

    /**
     * Runs the work on the shared connection in one transaction: committed when the work answers
     * null, else rolled back (and on an error). Answers what the work answered.
     */
    public static <T> T inTransaction(Work<T> work) throws Exception {
        final Connection connection = Engine.getSharedConnection();
        connection.setAutoCommit(false);
        try {
            final T answer = work.run(connection);
            if (answer == null) {
                connection.commit();
            } else {
                connection.rollback();
            }
            return answer;
        } catch (Exception ex) {
            connection.rollback();
            throw ex;
        } finally {
            connection.setAutoCommit(true);
        }
    }

    /**
     * Database work of one transaction.
     */
    public interface Work<T> {

        T run(Connection connection) throws Exception;
    }

    private void add(Block block, Object bean) {
        block.addRow(bean);
        select(block, new int[]{block.getRows().size() - 1});
    }

    private static Object newBean(Block block) {
        try {
            return block.getTemplateClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            LOG.error("error creating a row", ex);
            return null;
        }
    }

    /**
     * Gives the rows back the column fields of their copies taken before a save.
     */
    private static void putBack(List<Object> rows, List<Object> copies) {
        for (int i = 0; i < rows.size(); i++) {
            EntityBeanMapper.copyColumnFields(copies.get(i), rows.get(i));
        }
    }

    /**
     * Deletes the row after the rows of the block's sub-blocks that hang on it: those whose fields
     * of the sub-block's foreign validator on this block's entity hold the row's values.
     */
    private static void deleteWithSubBlockRows(Connection connection, Block block, Object bean) throws Exception {
        for (Block subBlock : block.getSubBlocks()) {
            for (Validator validator : subBlock.getValidators()) {
                if (validator instanceof ForeignDatabaseValidator && ((ForeignDatabaseValidator) validator).getForeignClass() == block.getTemplateClass()) {
                    for (Object row : findSubBlockRows(connection, subBlock, bean, validator.getAssociatedFieldNames())) {
                        deleteWithSubBlockRows(connection, subBlock, row);
                    }
                    break;
                }
            }
        }
        EntityBeanMapper.delete(connection, bean, getKeyProperties(block));
    }

    /**
     * recKey when the entity has one, else every field.
     */
    private static String[] getKeyProperties(Block block) {
        final List<String> fieldNames = block.getFieldNames();
        return fieldNames.contains(PROPERTY_REC_KEY) ? new String[]{PROPERTY_REC_KEY} : fieldNames.toArray(new String[0]);
    }

    /**
     * Sets createUserId/createDate (or lastupdateUserId/lastupdate) where the entity has them.
     */
    private static void stamp(Map<String, Field> fields, Object bean, String prefix, ApplicationHome home) throws IllegalAccessException {
        final Field userField = fields.get(prefix + "UserId");
        final Field dateField = fields.get("create".equals(prefix) ? "createDate" : "lastupdate");
        if (userField != null && home != null) {
            userField.set(bean, home.getUserId());
        }
        if (dateField != null) {
            dateField.set(bean, new Date());
        }
    }

    /**
     * Entered text as a value of the field's type; empty text is null.
     */
    static Object toFieldValue(Object value, Class<?> type) throws ParseException, SQLException {
        if (!(value instanceof String) || type == String.class) {
            return value;
        }
        final String text = ((String) value).trim();
        if (text.isEmpty()) {
            return null;
        }
        if (Date.class.isAssignableFrom(type)) {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
        }
        return EntityBeanMapper.convert(type == Character.class ? text : new BigDecimal(text), type);
    }

    private static final Log LOG = LogFactory.getLog(Master.class);
    private static final String PROPERTY_REC_KEY = "recKey";

    public Master(Block headBlock) {
        super(headBlock);
    }
}
