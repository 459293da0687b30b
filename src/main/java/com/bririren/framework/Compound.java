package com.bririren.framework;

import com.bririren.persistence.EntityBeanMapper;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A head block with its sub-blocks, as a Master or an Enquiry shows them: finds rows, follows the
 * selection into the sub-blocks, and answers as a value context (genericMode, searchingBlock).
 */
public abstract class Compound implements ValueContext {

    public static final String VALUE_ID_GENERIC_MODE = "genericMode";
    public static final String VALUE_ID_SEARCHING_BLOCK = "searchingBlock";

    @Override
    public Object getContextValue(String valueId) {
        if (VALUE_ID_GENERIC_MODE.equals(valueId)) {
            return genericMode;
        } else if (VALUE_ID_SEARCHING_BLOCK.equals(valueId)) {
            return searchingBlock;
        }
        return null;
    }

    public Block getHeadBlock() {
        return headBlock;
    }

    /**
     * The head block, then every sub-block (depth first).
     */
    public Block[] getBlocks() {
        final List<Block> blocks = new ArrayList<Block>();
        collect(headBlock, blocks);
        return blocks.toArray(new Block[0]);
    }

    public void addValueContext(ValueContext valueContext) {
        valueContexts.add(valueContext);
    }

    public void setSecurityControl(SecurityControl securityControl) {
        this.securityControl = securityControl;
    }

    /**
     * False when a security control refuses the function to the home's user.
     */
    public boolean isPermitted(String functionName) {
        return securityControl == null || securityControl.isPermitted(getApplicationHome(), functionName);
    }

    public ApplicationHome getApplicationHome() {
        return ValueContextUtility.findApplicationHome(valueContexts.toArray(new ValueContext[0]));
    }

    /**
     * What the block's DBT, applier, resetter and validators see: the added contexts (the home), this
     * compound, and the selected row of each block above the block, named by its entity class name.
     */
    public ValueContext[] getValueContexts(Block block) {
        final List<ValueContext> contexts = new ArrayList<ValueContext>(valueContexts);
        contexts.add(this);
        for (Block parent = block.getParentBlock(); parent != null; parent = parent.getParentBlock()) {
            final Object bean = parent.getSelectedBean();
            if (bean != null) {
                contexts.add(new RowValueContext(bean));
            }
        }
        return contexts.toArray(new ValueContext[0]);
    }

    /**
     * Lists the block's rows for the criteria; genericMode tells the DBT to OR them. The sub-blocks
     * are emptied until a row is selected. False when the query failed (the error is shown).
     */
    public boolean find(Block block, Set<CriteriaItem> criteriaItems, boolean genericMode) {
        this.searchingBlock = block;
        this.genericMode = genericMode;
        lastFindBlock = block;
        lastCriteriaItems = new LinkedHashSet<CriteriaItem>(criteriaItems);
        try {
            block.query(criteriaItems, getValueContexts(block));
        } catch (Exception ex) {
            LOG.error("error finding", ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
        clearSubBlocks(block);
        return true;
    }

    /**
     * Runs the last find again.
     */
    public boolean reselect() {
        return find(lastFindBlock, lastCriteriaItems, genericMode);
    }

    /**
     * Selects rows of the block; each sub-block then lists the rows of the one selected row, queried
     * with one "=" criterion per non-null property of it (empty when not exactly one row is selected),
     * the selected block being the searching block.
     */
    public void select(Block block, int[] indices) {
        block.setSelectedIndices(indices);
        clearSubBlocks(block);
        final Object bean = block.getSelectedBean();
        if (bean == null) {
            return;
        }
        final Set<CriteriaItem> criteriaItems = new LinkedHashSet<CriteriaItem>();
        for (Map.Entry<String, Field> entry : EntityBeanMapper.getColumnFields(bean.getClass()).entrySet()) {
            final Object value = readProperty(bean, entry.getKey());
            if (value != null) {
                final CriteriaItem criteriaItem = new CriteriaItem(entry.getKey(), entry.getValue().getType());
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(value);
                criteriaItems.add(criteriaItem);
            }
        }
        searchingBlock = block;
        for (Block subBlock : block.getSubBlocks()) {
            try {
                subBlock.query(criteriaItems, getValueContexts(subBlock));
            } catch (Exception ex) {
                LOG.error("error querying sub-block", ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
            }
        }
    }

    private void clearSubBlocks(Block block) {
        for (Block subBlock : block.getSubBlocks()) {
            subBlock.setRows(Collections.emptyList());
            clearSubBlocks(subBlock);
        }
    }

    private static void collect(Block block, List<Block> blocks) {
        blocks.add(block);
        for (Block subBlock : block.getSubBlocks()) {
            collect(subBlock, blocks);
        }
    }

    static Object readProperty(Object bean, String propertyName) {
        try {
            return PropertyUtils.getProperty(bean, propertyName);
        } catch (Exception ex) {
            LOG.error("error reading " + propertyName, ex);
            return null;
        }
    }

    /**
     * A selected parent row as a context named by its entity class name; values are its properties.
     */
    private static class RowValueContext implements ValueContext {

        private final Object bean;

        RowValueContext(Object bean) {
            this.bean = bean;
        }

        @Override
        public String getConextName() {
            return bean.getClass().getName();
        }

        @Override
        public Object getContextValue(String valueId) {
            return readProperty(bean, valueId);
        }
    }

    private static final Log LOG = LogFactory.getLog(Compound.class);
    private final Block headBlock;
    private final List<ValueContext> valueContexts = new ArrayList<ValueContext>();
    private SecurityControl securityControl;
    private Block searchingBlock;
    private Block lastFindBlock;
    private boolean genericMode;
    private Set<CriteriaItem> lastCriteriaItems = new LinkedHashSet<CriteriaItem>();

    protected Compound(Block headBlock) {
        this.headBlock = headBlock;
        this.searchingBlock = headBlock;
        this.lastFindBlock = headBlock;
    }
}
