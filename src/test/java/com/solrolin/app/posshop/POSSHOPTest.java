/*
 * Drives POSSHOP on a database rebuilt before each test. The tabs it builds, in order, are read
 * from each block's template class, and the child blocks are checked as different shops are
 * selected. The assign dialogs are answered by selecting rows in their JList, and the rows those
 * actions insert are polled for in the database. The driver and shops fields are set by open,
 * which each test calls first.
 */
package com.solrolin.app.posshop;

import static com.solrolin.epbtest.MasterViewDriver.answer;
import static com.solrolin.epbtest.MasterViewDriver.count;
import static com.solrolin.epbtest.MasterViewDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririren.framework.Block;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;

/**
 * POSSHOP: the tabs its DISP* app settings show, in their order, following the selected shop; New's
 * defaults and automators; the assign actions adding picked rows to the shop.
 */
public class POSSHOPTest {

    /**
     * Current screen and its first block, the shop list, both replaced on every open.
     */
    private MasterViewDriver driver;
    private Block shops;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
    }

    @Test
    public void tabsFollowTheSettingsAndTheSelectedShop() throws Exception {
        open();
        // The other blocks are then read by index, so blocks[1] to blocks[4] are zone, employee,
        // discount and user in that order.
        assertEquals("[PosShopMas, PosShopZone, PosShopEmp, PosShopDisc, EpUserShop]", tabs());
        final String shopIds = driver.values(shops, "shopId");
        // contains allows other shops in the list but requires SHOP09 to be left out.
        assertTrue(shopIds, shopIds.contains("SHOP01") && shopIds.contains("SHOP02") && !shopIds.contains("SHOP09"));
        selectShop("SHOP01");
        final Block[] blocks = driver.blocks();
        assertEquals("[Z1]", driver.values(blocks[1], "zoneId"));
        assertEquals("[Chan Tai Man]", driver.values(blocks[2], "empName"));
        assertEquals("[]", driver.values(blocks[3], "discId"));
        assertEquals("[Admin]", driver.values(blocks[4], "userId"));
        // The same Block objects are read after the new selection, so the child blocks show the
        // new shop's rows in place.
        selectShop("SHOP02");
        assertEquals("[]", driver.values(blocks[1], "zoneId"));
        assertEquals("[E12]", driver.values(blocks[2], "empId"));
        assertEquals("[Staff discount]", driver.values(blocks[3], "discName"));

        driver.click(shops, "New");
        final PosShopMas added = (PosShopMas) shops.getSelectedBean();
        assertEquals("01", added.getOrgId());
        assertEquals(Character.valueOf('A'), added.getStatusFlg());
        // taxRate cannot be edited; choosing tax T5 fills it with 5, and choosing city HK fills
        // the country.
        assertFalse(driver.isEditable(shops, "taxRate"));
        driver.edit(shops, "taxId", "T5");
        driver.edit(shops, "cityId", "HK");
        assertEquals(new BigDecimal("5"), added.getTaxRate().stripTrailingZeros());
        assertEquals("HK", added.getCountryId());

        // DISPEMP set to N removes the employee tab, and DISPPAYMETHOD set to 0 shows the payment
        // method tab right after the shop tab.
        TestDatabase.execute("UPDATE EP_APP_SETTING SET SET_STRING = 'N' WHERE SETTING_ID = 'DISPEMP'",
                "UPDATE EP_APP_SETTING SET SET_STRING = '0' WHERE SETTING_ID = 'DISPPAYMETHOD'");
        // Opened again so the changed settings take effect.
        open();
        assertEquals("[PosShopMas, PosShopPayMethod, PosShopZone, PosShopDisc, EpUserShop]", tabs());
    }

    @Test
    public void assignAddsThePickedRowsToTheShop() throws Exception {
        open();
        selectShop("SHOP01");
        final Block employees = driver.blocks()[2];
        final List<String> offered = new ArrayList<String>();
        // clickLater lets answer reach the dialog that Assign opens.
        driver.clickLater(employees, "Assign");
        answer(JList.class, window -> {
            final JList<?> list = find(window, JList.class).get(0);
            for (int i = 0; i < list.getModel().getSize(); i++) {
                offered.add(String.valueOf(list.getModel().getElementAt(i)));
            }
            // Picks both offered employees, E12 and E13; E11 already belongs to SHOP01 and is not
            // offered, so the shop ends with three.
            list.setSelectedIndices(new int[]{0, 1});
        }, "OK");
        // The rows are stored after the dialog closes, so the count is polled rather than read
        // once.
        waitFor(3, "SELECT COUNT(*) FROM POS_SHOP_EMP WHERE SHOP_ID = 'SHOP01' AND ORG_ID = '01'");
        assertEquals("[E12  Lee Siu Ming, E13  Ho Ka Lok]", offered.toString());
        assertEquals("[E11, E12, E13]", driver.values(employees, "empId"));

        final Block discounts = driver.blocks()[3];
        driver.clickLater(discounts, "Assign");
        // Index 1 of the discount list is D02, checked through the row it inserts.
        answer(JList.class, window -> find(window, JList.class).get(0).setSelectedIndex(1), "OK");
        waitFor(1, "SELECT COUNT(*) FROM POS_SHOP_DISC WHERE SHOP_ID = 'SHOP01' AND DISC_ID = 'D02' AND ORG_ID = '01'");
    }

    /**
     * Opens a new POSSHOP screen and runs Find on the shop block.
     */
    private void open() throws Exception {
        driver = MasterViewDriver.open("POSSHOP");
        shops = driver.blocks()[0];
        driver.click(shops, "Find");
    }

    /**
     * Simple class names of each block's template, in block order, as one list string.
     */
    private String tabs() {
        final List<String> names = new ArrayList<String>();
        for (Block block : driver.blocks()) {
            names.add(block.getTemplateClass().getSimpleName());
        }
        return names.toString();
    }

    /**
     * Selects each row whose shopId matches; an unknown id selects nothing and leaves the current
     * selection.
     */
    private void selectShop(String shopId) throws Exception {
        for (int row = 0; row < shops.getRows().size(); row++) {
            if (shopId.equals(((PosShopMas) shops.getRows().get(row)).getShopId())) {
                driver.select(shops, row);
            }
        }
    }

    /**
     * Polls the count up to 100 times, 50 ms apart (about 5 seconds), then asserts once more so a
     * timeout reports the last count.
     */
    private static void waitFor(int expected, String sql) throws Exception {
        for (int i = 0; i < 100 && count(sql) != expected; i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, count(sql));
    }
}
