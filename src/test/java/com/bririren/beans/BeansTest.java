/*
 * Checks that two entity beans load from the test database with every mapped column filled. One
 * test goes through the utility's list query and the other through its single-result query. Both
 * read seeded rows for STK001 from a database rebuilt once for the class.
 */
package com.bririren.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bririren.persistence.EntityBeanMapper;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class BeansTest {

    @BeforeClass
    public static void setUp() {
        // Runs once for the class. Neither test writes, so one fresh database serves both.
        TestDatabase.fresh();
    }

    @Test
    public void invledgerLoadsEveryMappedField() throws Exception {
        final List<Invledger> rows = EpbApplicationUtility.getEntityBeanResultList(Invledger.class,
                "SELECT * FROM INVLEDGER WHERE STK_ID = ?", Collections.singletonList("STK001"));
        assertEquals(1, rows.size());
        assertAllFilled(rows.get(0));
        assertEquals(new BigInteger("900"), rows.get(0).getSrcRecKey());
        // compareTo rather than equals, because BigDecimal equals also compares scale: 151.5 and
        // 151.50 would not be equal.
        assertEquals(0, new BigDecimal("151.5").compareTo(rows.get(0).getBalanceValue()));
    }

    @Test
    public void stkmasGinputLoadsEveryMappedField() throws Exception {
        final StkmasGinput row = (StkmasGinput) EpbApplicationUtility.getSingleEntityBeanResult(StkmasGinput.class,
                "SELECT * FROM STKMAS_GINPUT WHERE ORG_ID = ? AND STK_ID = ?", java.util.Arrays.asList("01", "STK001"));
        assertAllFilled(row);
        assertEquals(Character.valueOf('S'), row.getLineType());
    }

    /**
     * Each column field is read by reflection, and its name is the failure message, so the first
     * column that loaded as null is the one reported.
     */
    private static void assertAllFilled(Object bean) throws Exception {
        for (Field field : EntityBeanMapper.getColumnFields(bean.getClass()).values()) {
            assertNotNull(field.getName(), field.get(bean));
        }
    }
}
