package com.bririren.persistence;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads a block's rows. The block creates one per query (constructor (Block)) and calls buffer:
 * the subclass's setup() turns the criteria, order items and value contexts into
 * preparedStatementSQL and preparedStatementParameters, which are run and mapped to beans of the
 * template class.
 */
public abstract class DatabaseBufferingThread {

    /**
     * Sets preparedStatementSQL, preparedStatementParameters and local. Leaving the SQL null reads
     * no rows.
     */
    public abstract void setup();

    /**
     * Runs setup and the query it prepared; the rows as beans.
     */
    public List<Object> buffer(Set<CriteriaItem> criteriaItems, String[] orderItems, ValueContext[] valueContexts) throws SQLException {
        this.criteriaItems = new LinkedHashSet<CriteriaItem>(criteriaItems);
        this.orderItems = orderItems;
        this.valueContexts = valueContexts;
        setup();
        if (preparedStatementSQL == null) {
            return Collections.emptyList();
        }
        // local or not, the rows come from the client database: the EPB server shares it
        return new ArrayList<Object>(EntityBeanMapper.getResultList(LocalPersistence.getSharedConnection(), getEffectiveTemplateClass(),
                preparedStatementSQL, preparedStatementParameters));
    }

    public Set<CriteriaItem> getCriteriaItems() {
        return criteriaItems;
    }

    /**
     * Property names to order by (ascending); empty when the user gave no order.
     */
    public String[] getOrderItems() {
        return orderItems;
    }

    public ValueContext[] getValueContexts() {
        return valueContexts;
    }

    /**
     * The class whose rows are read: the block's template class.
     */
    public Class<?> getEffectiveTemplateClass() {
        return block.getTemplateClass();
    }

    public ApplicationHome findApplicationHome() {
        return ValueContextUtility.findApplicationHome(valueContexts);
    }

    /**
     * The value of the named context; with anyContext, the first context that has one when the named
     * context does not.
     */
    public Object findValueIn(String valueId, String contextName, boolean anyContext) {
        final ValueContext valueContext = ValueContextUtility.findValueContext(valueContexts, contextName);
        Object value = valueContext == null ? null : valueContext.getContextValue(valueId);
        for (int i = 0; value == null && anyContext && i < valueContexts.length; i++) {
            value = valueContexts[i].getContextValue(valueId);
        }
        return value;
    }

    protected String preparedStatementSQL;
    protected Object[] preparedStatementParameters;
    protected boolean local;
    private final Block block;
    private Set<CriteriaItem> criteriaItems = new LinkedHashSet<CriteriaItem>();
    private String[] orderItems = new String[0];
    private ValueContext[] valueContexts = new ValueContext[0];

    public DatabaseBufferingThread(Block block) {
        this.block = block;
    }
}
