package com.solrolin.app.posvipa.internal;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the name behind an id in the POS line tables: each name column (UOM_ID_NAME, EMP_NAME1,
 * SHOP_NAME, ...) looks its id up in its master, of the home org where the master is kept per org.
 * An id without a name shows as it is. Names are read once per column and id.
 */
public class PoslineRenderingConvertor implements RenderingConvertor {

    private final Map<String, String> names = new HashMap<String, String>();

    @Override
    public Object convert(String columnName, Object value) {
        final String sql = columnName.matches("STKATTR[1-5]_NAME")
                ? "SELECT NAME FROM " + columnName.substring(0, 8) + " WHERE " + columnName.substring(0, 8) + " = ? AND ORG_ID = ?"
                : NAME_QUERIES.get(columnName.replaceAll("EMP_NAME[12]", "EMP_NAME"));
        if (value == null || sql == null) {
            return value;
        }
        final String key = columnName + "\t" + value;
        if (!names.containsKey(key)) {
            names.put(key, sql.contains("ORG_ID") ? BusinessUtility.queryString(sql, value.toString(), EpbSharedObjects.getOrgId())
                    : BusinessUtility.queryString(sql, value.toString()));
        }
        final String name = names.get(key);
        return name == null ? value : name;
    }

    private static final Map<String, String> NAME_QUERIES = new HashMap<String, String>();

    static {
        NAME_QUERIES.put("UOM_ID_NAME", "SELECT NAME FROM STKUOM WHERE UOM_ID = ?");
        NAME_QUERIES.put("EMP_NAME", "SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?");
        NAME_QUERIES.put("SHOP_NAME", "SELECT SHOP_NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ? AND ORG_ID = ?");
        NAME_QUERIES.put("STORE_NAME", "SELECT NAME FROM STOREMAS WHERE STORE_ID = ? AND ORG_ID = ?");
        NAME_QUERIES.put("MC_NAME", "SELECT NAME FROM POS_MC_MAS WHERE MC_ID = ? AND ORG_ID = ?");
        NAME_QUERIES.put("APP_NAME", "SELECT NAME FROM EP_APP WHERE APP_CODE = ?");
        NAME_QUERIES.put("RETURN_NAME", "SELECT NAME FROM POS_RETURN_MAS WHERE RETURN_ID = ? AND ORG_ID = ?");
    }
}
