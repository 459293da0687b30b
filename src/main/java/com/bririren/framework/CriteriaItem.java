package com.bririren.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * One condition of a query: either a field (property name, compared by its key word with its values)
 * or a raw SQL clause whose '?' marks take the values in order.
 */
public class CriteriaItem {

    /**
     * A clause no row satisfies, for queries that must return nothing.
     */
    public static final CriteriaItem NEVER_TRUE = new CriteriaItem("1 = 0");

    private final String fieldName;
    private final Class<?> fieldType;
    private final String clause;
    private final List<Object> values = new ArrayList<Object>();
    private String keyWord = "=";
    private boolean includingNull;

    public CriteriaItem(String fieldName, Class<?> fieldType) {
        this.fieldName = fieldName;
        this.fieldType = fieldType;
        this.clause = null;
    }

    public CriteriaItem(String clause) {
        this.fieldName = null;
        this.fieldType = null;
        this.clause = clause;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Class<?> getFieldType() {
        return fieldType;
    }

    /**
     * The raw clause, or null for a field item.
     */
    public String getClause() {
        return clause;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * "=", "<=", ">=", " LIKE ", " BETWEEN " (two values), " IN " (any number of values), ...
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * The first value, or null.
     */
    public Object getValue() {
        return values.isEmpty() ? null : values.get(0);
    }

    public void setValue(Object value) {
        values.clear();
        values.add(value);
    }

    public void addValue(Object value) {
        values.add(value);
    }

    public List<Object> getValues() {
        return values;
    }

    public boolean isIncludingNull() {
        return includingNull;
    }

    /**
     * When true a row whose field is null matches as well.
     */
    public void setIncludingNull(boolean includingNull) {
        this.includingNull = includingNull;
    }
}
