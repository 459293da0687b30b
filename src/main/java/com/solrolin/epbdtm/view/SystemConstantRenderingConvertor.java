package com.solrolin.epbdtm.view;

import com.bririren.framework.BundleControl;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * Shows the description of a value of the given table's column, from the sysconst bundle (key
 * <owner>.<field>.<code>: POSLINE.TRANS_TYPE 'S' is Posline.transType.S); a value without one as
 * it is.
 */
public class SystemConstantRenderingConvertor implements RenderingConvertor {

    private final Map<String, String> constants;

    public SystemConstantRenderingConvertor(String tableName, String colName) {
        constants = getSystemConstants(tableName, colName);
    }

    @Override
    public Object convert(String columnName, Object value) {
        final String description = value == null ? null : constants.get(value.toString());
        return description == null ? value : description;
    }

    /**
     * The constants of a table's column: code to description, in the order of the codes.
     */
    public static Map<String, String> getSystemConstants(String tableName, String colName) {
        final String field = toCamelCase(colName);
        final String prefix = toCamelCase(tableName) + "." + Character.toLowerCase(field.charAt(0)) + field.substring(1) + ".";
        final ResourceBundle bundle = ResourceBundle.getBundle("sysconst", BundleControl.getLibBundleControl());
        final Map<String, String> constants = new TreeMap<String, String>();
        for (String key : bundle.keySet()) {
            if (key.startsWith(prefix)) {
                constants.put(key.substring(prefix.length()), bundle.getString(key));
            }
        }
        return constants;
    }

    private static String toCamelCase(String upperSnake) {
        final StringBuilder camel = new StringBuilder();
        for (String part : upperSnake.toLowerCase().split("_")) {
            camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return camel.toString();
    }
}
