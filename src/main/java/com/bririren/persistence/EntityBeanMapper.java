/*
 * Maps entity beans to tables and back with reflection, and holds no state. Table names and
 * fallback column names come from toUpperSnake, and the column fields come from getColumnFields,
 * which every other method here builds on. Reads go through getResultList, setParameters, toBeans
 * and convert. Writes build INSERT, UPDATE or DELETE text from the same fields, collect the bound
 * values in placeholder order and run it through execute. The Connection is used but never closed
 * here.
 */
package com.bririren.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;

/**
 * Maps entity beans to tables: the table is the class name in UPPER_SNAKE (RaeOrder -> RAE_ORDER),
 * a column is the @Column name of a field (orgId <-> ORG_ID). Serves every query that returns beans.
 */
public class EntityBeanMapper {

    public static String getTableName(Class<?> entityClass) {
        return toUpperSnake(entityClass.getSimpleName());
    }

    public static String getColumnName(Class<?> entityClass, String propertyName) {
        final Field field = getColumnFields(entityClass).get(propertyName);
        // A property with a @Column field gets the annotation's name; any other property falls
        // back to its UPPER_SNAKE form, so orgId gives ORG_ID.
        return field == null ? toUpperSnake(propertyName) : field.getAnnotation(Column.class).name();
    }

    public static String toUpperSnake(String name) {
        // An underscore goes only between a lower-case letter or digit and the capital after it,
        // so RaeOrder gives Rae_Order and then RAE_ORDER, while a run of capitals stays joined:
        // URLCode gives URLCODE.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
    }

    /**
     * The @Column fields of the class and its superclasses, by property name.
     */
    public static Map<String, Field> getColumnFields(Class<?> entityClass) {
        final Map<String, Field> fields = new LinkedHashMap<String, Field>();
        // The walk starts at the class itself and goes up. containsKey keeps the first field seen,
        // so a subclass field hides a same-named superclass field, and static fields are skipped.
        for (Class<?> type = entityClass; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers()) && !fields.containsKey(field.getName())) {
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                }
            }
        }
        return fields;
    }

    /**
     * Sets the target's @Column fields to the source's, but the left-out ones; answers the target.
     */
    public static <T> T copyColumnFields(Object source, T target, String... leftOutFieldNames) {
        final List<String> leftOut = Arrays.asList(leftOutFieldNames);
        try {
            // The fields come from the source's class, so the target must be of that class or a
            // subclass, or Field.set throws IllegalArgumentException.
            for (Field field : getColumnFields(source.getClass()).values()) {
                if (!leftOut.contains(field.getName())) {
                    field.set(target, field.get(source));
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return target;
    }

    public static List<Object> toBeans(Class<?> entityClass, ResultSet resultSet) throws SQLException {
        final ResultSetMetaData metaData = resultSet.getMetaData();
        final Map<String, Field> byColumn = new LinkedHashMap<String, Field>();
        for (Field field : getColumnFields(entityClass).values()) {
            // Keyed by upper-cased column name, so matching against the result labels ignores
            // case.
            byColumn.put(field.getAnnotation(Column.class).name().toUpperCase(), field);
        }
        final List<Object> beans = new ArrayList<Object>();
        while (resultSet.next()) {
            try {
                final Object bean = entityClass.getDeclaredConstructor().newInstance();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    // Columns with no matching field are ignored, and fields with no column in the
                    // result keep what the no-argument constructor gave them.
                    final Field field = byColumn.get(metaData.getColumnLabel(i).toUpperCase());
                    if (field != null) {
                        field.set(bean, convert(resultSet.getObject(i), field.getType()));
                    }
                }
                beans.add(bean);
            } catch (ReflectiveOperationException ex) {
                throw new SQLException("cannot map " + entityClass.getName(), ex);
            }
        }
        return beans;
    }

    public static List<Object> getResultList(Connection connection, Class<?> entityClass, String sql, Object[] parameters) throws SQLException {
        // try-with-resources closes the result set and the statement even when mapping fails,
        // after every bean has been built.
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            setParameters(statement, parameters);
            try (ResultSet resultSet = statement.executeQuery()) {
                return toBeans(entityClass, resultSet);
            }
        }
    }

    public static void setParameters(PreparedStatement statement, Object[] parameters) throws SQLException {
        for (int i = 0; parameters != null && i < parameters.length; i++) {
            final Object value = parameters[i];
            // Any java.util.Date that is not already a Timestamp, java.sql.Date included, is bound
            // as a Timestamp of the same milliseconds; a Character is bound as a one-character
            // string; JDBC indexes start at 1.
            if (value instanceof java.util.Date && !(value instanceof java.sql.Timestamp)) {
                statement.setTimestamp(i + 1, new java.sql.Timestamp(((java.util.Date) value).getTime()));
            } else if (value instanceof Character) {
                statement.setString(i + 1, value.toString());
            } else {
                statement.setObject(i + 1, value);
            }
        }
    }

    /**
     * Inserts the bean's @Column values as a new row.
     */
    public static int insert(Connection connection, Object bean) throws SQLException {
        final Map<String, Field> fields = getColumnFields(bean.getClass());
        final StringBuilder columns = new StringBuilder();
        final StringBuilder marks = new StringBuilder();
        final List<Object> values = new ArrayList<Object>();
        for (Field field : fields.values()) {
            // Every column field goes in, null values included, and the values follow the same map
            // order as the names and marks: fields named REC_KEY and NAME give (REC_KEY, NAME)
            // VALUES (?, ?).
            columns.append(columns.length() == 0 ? "" : ", ").append(field.getAnnotation(Column.class).name());
            marks.append(marks.length() == 0 ? "?" : ", ?");
            values.add(get(field, bean));
        }
        return execute(connection, "INSERT INTO " + getTableName(bean.getClass()) + " (" + columns + ") VALUES (" + marks + ")", values);
    }

    /**
     * Updates the row whose key properties equal the bean's with all its other @Column values.
     */
    public static int update(Connection connection, Object bean, String[] keyProperties) throws SQLException {
        final Map<String, Field> fields = getColumnFields(bean.getClass());
        final StringBuilder sets = new StringBuilder();
        final List<Object> values = new ArrayList<Object>();
        final List<String> keys = Arrays.asList(keyProperties);
        for (Field field : fields.values()) {
            // Keys are left out of SET and bound after it by keyClause, so the values list runs
            // SET values first and key values last: key recKey with fields recKey and name gives
            // SET NAME = ? WHERE REC_KEY = ? and values [name, recKey].
            if (!keys.contains(field.getName())) {
                sets.append(sets.length() == 0 ? "" : ", ").append(field.getAnnotation(Column.class).name()).append(" = ?");
                values.add(get(field, bean));
            }
        }
        return execute(connection, "UPDATE " + getTableName(bean.getClass()) + " SET " + sets + keyClause(bean, keyProperties, values), values);
    }

    public static int delete(Connection connection, Object bean, String[] keyProperties) throws SQLException {
        final List<Object> values = new ArrayList<Object>();
        return execute(connection, "DELETE FROM " + getTableName(bean.getClass()) + keyClause(bean, keyProperties, values), values);
    }

    private static String keyClause(Object bean, String[] keyProperties, List<Object> values) throws SQLException {
        final Map<String, Field> fields = getColumnFields(bean.getClass());
        final StringBuilder where = new StringBuilder();
        // With no key properties nothing is added and the statement has no WHERE clause, so UPDATE
        // or DELETE reaches every row of the table.
        for (String key : keyProperties) {
            where.append(where.length() == 0 ? " WHERE " : " AND ").append(getColumnName(bean.getClass(), key)).append(" = ?");
            // Each key must name a @Column field of the bean's class, since its bound value is
            // read from that field.
            values.add(get(fields.get(key), bean));
        }
        return where.toString();
    }

    /**
     * The next REC_KEY (REC_KEY_SEQ) for a new row.
     */
    public static BigDecimal nextRecKey(Connection connection) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement("SELECT REC_KEY_SEQ.NEXTVAL FROM DUAL");
                ResultSet resultSet = statement.executeQuery()) {
            resultSet.next();
            return resultSet.getBigDecimal(1);
        }
    }

    private static int execute(Connection connection, String sql, List<Object> values) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            setParameters(statement, values.toArray());
            // The affected row count is what insert, update and delete return.
            return statement.executeUpdate();
        }
    }

    private static Object get(Field field, Object bean) throws SQLException {
        try {
            return field.get(bean);
        } catch (IllegalAccessException ex) {
            throw new SQLException(ex);
        }
    }

    /**
     * Converts a JDBC value to the field's type.
     */
    public static Object convert(Object value, Class<?> type) throws SQLException {
        if (value == null) {
            return null;
        }
        if (value instanceof Clob) {
            // A CLOB is read whole into a String, its length cast to int, and then converted like
            // any text.
            value = ((Clob) value).getSubString(1, (int) ((Clob) value).length());
        }
        // A value already of the field's type passes through, except dates, which are copied
        // below.
        if (type.isInstance(value) && !(value instanceof java.util.Date)) {
            return value;
        }
        if (type == String.class) {
            // Other values for a String field use toString, so a BigDecimal 12.50 gives "12.50".
            return value.toString();
        }
        if (type == Character.class || type == char.class) {
            final String text = value.toString();
            // A char field takes the first character of the text; an empty text gives null.
            return text.isEmpty() ? null : Character.valueOf(text.charAt(0));
        }
        if (value instanceof Number) {
            final Number number = (Number) value;
            if (type == BigDecimal.class) {
                // Going through toString keeps the digits as printed: a Double 0.1 gives 0.1, not
                // the binary expansion of new BigDecimal(double).
                return new BigDecimal(number.toString());
            } else if (type == BigInteger.class) {
                // Any fraction is cut off, so 12.7 gives 12.
                return new BigDecimal(number.toString()).toBigInteger();
            } else if (type == Integer.class || type == int.class) {
                // Narrowing follows Number's rules, so an out-of-range value wraps: a long
                // 3000000000 gives the int -1294967296.
                return number.intValue();
            } else if (type == Long.class || type == long.class) {
                return number.longValue();
            } else if (type == Short.class || type == short.class) {
                return number.shortValue();
            } else if (type == Double.class || type == double.class) {
                return number.doubleValue();
            } else if (type == Float.class || type == float.class) {
                return number.floatValue();
            }
        }
        if (java.util.Date.class.isAssignableFrom(type)) {
            if (value instanceof java.util.Date) {
                // A date for a date-typed field is rebuilt as a plain java.util.Date from its
                // milliseconds, so a Timestamp loses any precision finer than a millisecond.
                return new java.util.Date(((java.util.Date) value).getTime());
            } else if (value instanceof java.time.LocalDateTime) {
                return java.sql.Timestamp.valueOf((java.time.LocalDateTime) value);
            } else if (value instanceof java.time.LocalDate) {
                return java.sql.Date.valueOf((java.time.LocalDate) value);
            } else if (value instanceof java.time.OffsetDateTime) {
                return java.util.Date.from(((java.time.OffsetDateTime) value).toInstant());
            }
        }
        if (type == BigDecimal.class) {
            // A non-numeric value is parsed from its text: "12.5" gives 12.5, and unparsable text
            // throws NumberFormatException.
            return new BigDecimal(value.toString());
        }
        // Anything not handled above is returned unchanged, and Field.set then accepts it only if
        // it fits the field.
        return value;
    }
}
