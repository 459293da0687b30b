/*
 * Block owns one list of rows plus per-row state kept by object identity: new, modified, and
 * values derived by transform supports. Compound.find calls query, which builds the DBT
 * reflectively and hands its rows to setRows. setRows resets all per-row state and the selection
 * before recomputing the derived values. addRow, removeRow, setModified, setSaved and
 * setSelectedIndices each update that state. All except setSaved notify listeners through
 * fireChange. Sub-blocks link back through parentBlock, which Compound walks upward to build value
 * contexts.
 */
package com.bririren.framework;

import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.EntityBeanMapper;
import com.bririren.persistence.lov.LOVBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rows of one entity (the template class) and how they are read, shown and checked: the DBT that
 * queries them, defaults for new rows, the resetter for copies, validators, transform supports,
 * lookups (LOV beans), read-only fields, form groups, automators and sub-blocks that follow the
 * selected row.
 */
public class Block {

    public Class<?> getTemplateClass() {
        return templateClass;
    }

    public DefaultsApplier getDefaultsApplier() {
        return defaultsApplier;
    }

    public void setDefaultsApplier(DefaultsApplier defaultsApplier) {
        this.defaultsApplier = defaultsApplier;
    }

    public DuplicateResetter getDuplicateResetter() {
        return duplicateResetter;
    }

    public void setDuplicateResetter(DuplicateResetter duplicateResetter) {
        this.duplicateResetter = duplicateResetter;
    }

    public void addTransformSupport(TransformSupport transformSupport) {
        transformSupports.add(transformSupport);
    }

    public List<TransformSupport> getTransformSupports() {
        return transformSupports;
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    /**
     * The validators in the order they run: by priority, lowest first.
     */
    public List<Validator> getValidators() {
        // Sorting a copy keeps the registration list unchanged. List.sort is stable, so validators
        // with equal priority run in the order they were added.
        final List<Validator> sorted = new ArrayList<Validator>(validators);
        sorted.sort(Comparator.comparingInt(Validator::getPriority));
        return sorted;
    }

    /**
     * The first refusal of the validators (a result level above zero) for the row, or null.
     */
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        for (Validator validator : getValidators()) {
            final Validation validation = validator.validate(bean, valueContexts);
            // A null result or a level of zero or below counts as a pass. Example: priority 1
            // returns level 0 and priority 2 returns level 1, so the priority-2 result is returned
            // and any later validator is not run.
            if (validation != null && validation.getResultLevel() > 0) {
                return validation;
            }
        }
        return null;
    }

    public void registerLOVBean(String fieldName, LOVBean lovBean) {
        // A second registration for the same field replaces the first.
        lovBeans.put(fieldName, lovBean);
    }

    public LOVBean getLOVBean(String fieldName) {
        return lovBeans.get(fieldName);
    }

    public void registerReadOnlyFieldName(String fieldName) {
        // Duplicates are kept, which does not change the answer of isReadOnlyField.
        readOnlyFieldNames.add(fieldName);
    }

    public boolean isReadOnlyField(String fieldName) {
        return readOnlyFieldNames.contains(fieldName);
    }

    /**
     * Names a group of the row's form with its label. The table-based view draws no form, so
     * nothing is kept.
     */
    public void registerFormGroup(String groupName, String label) {
    }

    public void addAutomator(Automator automator) {
        automators.add(automator);
    }

    public List<Automator> getAutomators() {
        return automators;
    }

    public IndicationSwitch getIndicationSwitch() {
        return indicationSwitch;
    }

    public void setIndicationSwitch(IndicationSwitch indicationSwitch) {
        this.indicationSwitch = indicationSwitch;
    }

    /**
     * Makes the block follow this block's selected row.
     */
    public void addSubBlock(Block subBlock) {
        subBlocks.add(subBlock);
        // Setting parentBlock lets Compound.getValueContexts climb from this sub-block through the
        // selected rows above it. A block added to a second parent keeps only the last one.
        subBlock.parentBlock = this;
    }

    public List<Block> getSubBlocks() {
        return subBlocks;
    }

    public Block getParentBlock() {
        return parentBlock;
    }

    /**
     * The properties shown as columns: the template's @Column fields.
     */
    public List<String> getFieldNames() {
        // A new list on each call, in the key order that getColumnFields returns.
        return new ArrayList<String>(EntityBeanMapper.getColumnFields(templateClass).keySet());
    }

    public List<Object> getRows() {
        // A read-only view: callers see later changes to rows but cannot change them directly.
        return Collections.unmodifiableList(rows);
    }

    public int[] getSelectedIndices() {
        // Returned as a copy, so callers cannot change the selection without setSelectedIndices.
        return selectedIndices.clone();
    }

    /**
     * The selected row when exactly one is selected, else null.
     */
    public Object getSelectedBean() {
        // Example: indices {2} give rows.get(2), while {} or {1, 3} give null.
        return selectedIndices.length == 1 ? rows.get(selectedIndices[0]) : null;
    }

    public List<Object> getSelectedBeans() {
        final List<Object> beans = new ArrayList<Object>();
        for (int index : selectedIndices) {
            // Each index is used as a position in rows. An index past the end throws
            // IndexOutOfBoundsException.
            beans.add(rows.get(index));
        }
        return beans;
    }

    /**
     * The value a transform support gave the row (e.g. "orgName").
     */
    public Object getTransformedValue(Object bean, String transformedFieldName) {
        // Null for a row that was never transformed, and for a support that threw, because
        // transform stores no entry for it.
        final Map<String, Object> values = transformedValues.get(bean);
        return values == null ? null : values.get(transformedFieldName);
    }

    /**
     * True for a row added by New or Duplicate and not saved yet.
     */
    public boolean isNew(Object bean) {
        // The maps compare by identity, so two equal but distinct beans are tracked separately.
        return newRows.containsKey(bean);
    }

    /**
     * True for a row with changes not saved yet.
     */
    public boolean isModified(Object bean) {
        return modifiedRows.containsKey(bean);
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    /**
     * Replaces the rows with those the block's DBT reads for the criteria, in the value contexts.
     */
    void query(Set<CriteriaItem> criteriaItems, ValueContext[] valueContexts) throws SQLException {
        final DatabaseBufferingThread dbt;
        try {
            // The DBT class needs a public constructor taking a Block. Reflection failures are
            // rethrown as SQLException, which Compound.find catches and shows.
            dbt = dbtClass.getConstructor(Block.class).newInstance(this);
        } catch (ReflectiveOperationException ex) {
            throw new SQLException("cannot create " + dbtClass.getName(), ex);
        }
        setRows(dbt.buffer(criteriaItems, new String[0], valueContexts));
    }

    void setRows(List<Object> beans) {
        // All per-row state is cleared before the new rows are transformed, so no entry survives
        // from the old rows.
        rows.clear();
        rows.addAll(beans);
        newRows.clear();
        modifiedRows.clear();
        transformedValues.clear();
        for (Object bean : rows) {
            transform(bean);
        }
        // Old indices pointed into the previous rows, so the selection is reset.
        selectedIndices = new int[0];
        fireChange();
    }

    void addRow(Object bean) {
        rows.add(bean);
        newRows.put(bean, Boolean.TRUE);
        // A new row also counts as modified. It becomes the only selected row, at the last index:
        // with 3 rows, index 3.
        modifiedRows.put(bean, Boolean.TRUE);
        transform(bean);
        selectedIndices = new int[]{rows.size() - 1};
        fireChange();
    }

    void removeRow(Object bean) {
        // List.remove(Object) uses equals and removes the first match, while the state maps below
        // remove by identity.
        rows.remove(bean);
        newRows.remove(bean);
        modifiedRows.remove(bean);
        transformedValues.remove(bean);
        // Indices after the removed row would shift, so the selection is cleared.
        selectedIndices = new int[0];
        fireChange();
    }

    void setModified(Object bean) {
        modifiedRows.put(bean, Boolean.TRUE);
        // Derived values are recomputed because they may depend on the field just changed.
        transform(bean);
        fireChange();
    }

    void setSaved(Object bean) {
        newRows.remove(bean);
        modifiedRows.remove(bean);
        // Unlike setModified, this fires no change, so listeners see the saved state only at the
        // next fireChange.
        transform(bean);
    }

    void setSelectedIndices(int[] indices) {
        selectedIndices = indices.clone();
        fireChange();
    }

    void fireChange() {
        final ChangeEvent event = new ChangeEvent(this);
        // Iterating a snapshot lets a listener add or remove listeners during notification without
        // a ConcurrentModificationException.
        for (ChangeListener listener : new ArrayList<ChangeListener>(changeListeners)) {
            listener.stateChanged(event);
        }
    }

    private void transform(Object bean) {
        final Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (TransformSupport transformSupport : transformSupports) {
            // A failing support is logged and skipped, and the remaining supports are still
            // computed.
            try {
                values.put(transformSupport.getTransformedFieldName(), transformSupport.transform(bean));
            } catch (RuntimeException ex) {
                LOG.error("error transforming " + transformSupport.getTransformedFieldName(), ex);
            }
        }
        // Replaces any earlier map for the row.
        transformedValues.put(bean, values);
    }

    private static final Log LOG = LogFactory.getLog(Block.class);
    private final Class<?> templateClass;
    private final Class<? extends DatabaseBufferingThread> dbtClass;
    private DefaultsApplier defaultsApplier;
    private DuplicateResetter duplicateResetter;
    private IndicationSwitch indicationSwitch;
    private Block parentBlock;
    private final List<TransformSupport> transformSupports = new ArrayList<TransformSupport>();
    private final List<Validator> validators = new ArrayList<Validator>();
    private final Map<String, LOVBean> lovBeans = new LinkedHashMap<String, LOVBean>();
    private final List<String> readOnlyFieldNames = new ArrayList<String>();
    private final List<Automator> automators = new ArrayList<Automator>();
    private final List<Block> subBlocks = new ArrayList<Block>();
    private final List<Object> rows = new ArrayList<Object>();
    /**
     * Used as an identity set, and the Boolean value is never read.
     */
    private final Map<Object, Boolean> newRows = new IdentityHashMap<Object, Boolean>();
    private final Map<Object, Boolean> modifiedRows = new IdentityHashMap<Object, Boolean>();
    private final Map<Object, Map<String, Object>> transformedValues = new IdentityHashMap<Object, Map<String, Object>>();
    private final List<ChangeListener> changeListeners = new ArrayList<ChangeListener>();
    /**
     * Empty means nothing is selected.
     */
    private int[] selectedIndices = new int[0];

    public Block(Class<?> templateClass, Class<? extends DatabaseBufferingThread> dbtClass) {
        this.templateClass = templateClass;
        this.dbtClass = dbtClass;
    }
}
