package com.bririren.persistence;

import com.bririren.framework.CriteriaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Builds the SQL of queries from criteria items: every value becomes a '?' parameter appended to
 * the caller's list in the order of the marks. Field names map to columns as the mapper maps them
 * (orgId -> ORG_ID).
 */
public class SQLUtility {

    /**
     * "SELECT * FROM TABLE [WHERE clause]", or the named fields' columns instead of *.
     */
    public static String toSQL(Class<?> entityClass, String[] fieldNames, String clause) {
        final StringBuilder columns = new StringBuilder();
        for (int i = 0; fieldNames != null && i < fieldNames.length; i++) {
            columns.append(i == 0 ? "" : ", ").append(EntityBeanMapper.getColumnName(entityClass, fieldNames[i]));
        }
        return "SELECT " + (columns.length() == 0 ? "*" : columns.toString()) + " FROM " + EntityBeanMapper.getTableName(entityClass)
                + (clause == null || clause.trim().isEmpty() ? "" : " WHERE " + clause);
    }

    public static String toSQLWithAnds(Class<?> entityClass, String[] fieldNames, CriteriaItem[] criteriaItems, List<Object> parameters) {
        return toSQL(entityClass, fieldNames, toClauseWithAnds(criteriaItems, parameters));
    }

    /**
     * The items' clauses joined by AND; null when no item restricts anything.
     */
    public static String toClauseWithAnds(CriteriaItem[] criteriaItems, List<Object> parameters) {
        return join(Arrays.asList(criteriaItems), " AND ", parameters);
    }

    public static String toClauseWithAnds(Collection<CriteriaItem> criteriaItems, List<Object> parameters) {
        return join(criteriaItems, " AND ", parameters);
    }

    public static String toClauseWithOrs(CriteriaItem[] criteriaItems, List<Object> parameters) {
        return join(Arrays.asList(criteriaItems), " OR ", parameters);
    }

    public static String toClauseWithOrs(Collection<CriteriaItem> criteriaItems, List<Object> parameters) {
        return join(criteriaItems, " OR ", parameters);
    }

    /**
     * The non-empty clauses, each in brackets, joined by AND; null when there is none.
     */
    public static String connectClausesWithAnds(String[] clauses) {
        final StringBuilder connected = new StringBuilder();
        for (String clause : clauses) {
            if (clause != null && !clause.trim().isEmpty()) {
                connected.append(connected.length() == 0 ? "(" : " AND (").append(clause).append(")");
            }
        }
        return connected.length() == 0 ? null : connected.toString();
    }

    public static String toOrderBy(String[] fieldNames) {
        return toOrderBy(fieldNames, new boolean[0]);
    }

    /**
     * " ORDER BY ..."; ascendings[i] false orders field i descending, a missing entry ascending.
     */
    public static String toOrderBy(String[] fieldNames, boolean[] ascendings) {
        final StringBuilder orderBy = new StringBuilder();
        for (int i = 0; i < fieldNames.length; i++) {
            orderBy.append(i == 0 ? " ORDER BY " : ", ").append(EntityBeanMapper.toUpperSnake(fieldNames[i]))
                    .append(i < ascendings.length && !ascendings[i] ? " DESC" : "");
        }
        return orderBy.toString();
    }

    private static String join(Collection<CriteriaItem> criteriaItems, String connector, List<Object> parameters) {
        final StringBuilder joined = new StringBuilder();
        for (CriteriaItem criteriaItem : criteriaItems) {
            final String clause = toClause(criteriaItem, parameters);
            if (clause != null) {
                joined.append(joined.length() == 0 ? "(" : connector + "(").append(clause).append(")");
            }
        }
        return joined.length() == 0 ? null : joined.toString();
    }

    /**
     * One item's clause: the raw clause, or COLUMN keyword ? (BETWEEN ? AND ?, IN (?, ...)); a field
     * item without a value restricts nothing (unless it includes null).
     */
    private static String toClause(CriteriaItem criteriaItem, List<Object> parameters) {
        if (criteriaItem.getFieldName() == null) {
            parameters.addAll(criteriaItem.getValues());
            return criteriaItem.getClause();
        }
        final String column = EntityBeanMapper.toUpperSnake(criteriaItem.getFieldName());
        final List<Object> values = new ArrayList<Object>(criteriaItem.getValues());
        values.removeIf(value -> value == null || "".equals(value));
        final String keyWord = criteriaItem.getKeyWord().trim().toUpperCase();
        final String clause;
        if (values.isEmpty()) {
            clause = null;
        } else if ("BETWEEN".equals(keyWord)) {
            clause = column + " BETWEEN ? AND ?";
        } else if ("IN".equals(keyWord) || "NOT IN".equals(keyWord)) {
            clause = column + " " + keyWord + " (" + String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
        } else {
            clause = column + " " + keyWord + " ?";
            values.subList(1, values.size()).clear();
        }
        if (clause != null) {
            parameters.addAll(values);
        }
        if (criteriaItem.isIncludingNull()) {
            return clause == null ? column + " IS NULL" : clause + " OR " + column + " IS NULL";
        }
        return clause;
    }
}
