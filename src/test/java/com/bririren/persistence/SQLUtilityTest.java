package com.bririren.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririren.framework.CriteriaItem;
import com.bririren.pst.entity.AssetCat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The SQL DBTs build from criteria: key words, empty values, null-including items, raw clauses and
 * the order of the parameters.
 */
public class SQLUtilityTest {

    @Test
    public void criteriaBecomeClausesWithParametersInPlaceholderOrder() {
        final List<Object> parameters = new ArrayList<Object>();
        final CriteriaItem raw = new CriteriaItem("REC_KEY IN (SELECT REC_KEY FROM X WHERE A = ?)");
        raw.addValue("a");
        final CriteriaItem between = item("remainRate", " BETWEEN ", 1, 2);
        final CriteriaItem in = item("catId", " IN ", "C1", "C2");
        final CriteriaItem nullable = item("deprAccId", "=", "1510");
        nullable.setIncludingNull(true);
        final CriteriaItem empty = item("name", " LIKE ");
        final String ands = SQLUtility.toClauseWithAnds(new CriteriaItem[]{raw, between, in, nullable, empty}, parameters);
        assertEquals("(REC_KEY IN (SELECT REC_KEY FROM X WHERE A = ?)) AND (REMAIN_RATE BETWEEN ? AND ?) AND (CAT_ID IN (?, ?))"
                + " AND (DEPR_ACC_ID = ? OR DEPR_ACC_ID IS NULL)", ands);
        assertEquals("[a, 1, 2, C1, C2, 1510]", parameters.toString());

        assertNull(SQLUtility.toClauseWithOrs(new CriteriaItem[]{empty}, parameters));
        final String ors = SQLUtility.toClauseWithOrs(new CriteriaItem[]{item("name", " LIKE ", "%x%"), CriteriaItem.NEVER_TRUE}, parameters);
        assertEquals("SELECT * FROM ASSET_CAT WHERE (ORG_ID = ?) AND ((NAME LIKE ?) OR (1 = 0)) ORDER BY CAT_ID, REC_KEY DESC",
                SQLUtility.toSQL(AssetCat.class, null, SQLUtility.connectClausesWithAnds(new String[]{"ORG_ID = ?", null, ors}))
                + SQLUtility.toOrderBy(new String[]{"catId", "recKey"}, new boolean[]{true, false}));
    }

    private static CriteriaItem item(String fieldName, String keyWord, Object... values) {
        final CriteriaItem criteriaItem = new CriteriaItem(fieldName, Object.class);
        criteriaItem.setKeyWord(keyWord);
        for (Object value : values) {
            criteriaItem.addValue(value);
        }
        return criteriaItem;
    }
}
