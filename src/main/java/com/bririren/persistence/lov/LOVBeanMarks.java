package com.bririren.persistence.lov;

/**
 * The lookups of the applications' fields, one method each.
 */
public class LOVBeanMarks {

    public static LOVBean ORG() {
        return new LOVBean("SELECT ORG_ID, NAME FROM EP_ORG ORDER BY ORG_ID");
    }

    public static LOVBean LOC() {
        return new LOVBean("SELECT LOC_ID, NAME FROM EP_LOC ORDER BY LOC_ID");
    }

    public static LOVBean USER() {
        return new LOVBean("SELECT USER_ID, NAME FROM EP_USER ORDER BY USER_ID");
    }

    /**
     * The users of every org.
     */
    public static LOVBean USERGRPVIEW() {
        return new LOVBean("SELECT USER_ID, NAME FROM EP_USER_ALL ORDER BY USER_ID");
    }

    /**
     * The accounts of the home org.
     */
    public static LOVBean ACCMAS() {
        return new LOVBean("SELECT ACC_ID, NAME FROM ACCMAS WHERE ORG_ID = ? ORDER BY ACC_ID", "orgId");
    }

    public static LOVBean STKUOM() {
        return new LOVBean("SELECT UOM_ID, NAME FROM STKUOM ORDER BY UOM_ID");
    }

    /**
     * The stock items.
     */
    public static LOVBean ITEMMAS() {
        return new LOVBean("SELECT STK_ID, NAME FROM STKMAS ORDER BY STK_ID");
    }

    /**
     * The stock items but charges (LINE_TYPE 'C').
     */
    public static LOVBean STKMASNOCHARGE() {
        return new LOVBean("SELECT STK_ID, NAME FROM STKMAS WHERE LINE_TYPE IS NULL OR LINE_TYPE <> 'C' ORDER BY STK_ID");
    }

    /**
     * The BOMs of the home org and of no org.
     */
    public static LOVBean BOMMAS() {
        return new LOVBean("SELECT STK_ID, NAME FROM BOMMAS WHERE ORG_ID = ? OR ORG_ID IS NULL ORDER BY STK_ID", "orgId");
    }

    /**
     * The home org only.
     */
    public static LOVBean ORGSELF() {
        return new LOVBean("SELECT ORG_ID, NAME FROM EP_ORG WHERE ORG_ID = ?", "orgId");
    }

    /**
     * The routes of the home org.
     */
    public static LOVBean ROUTEORG() {
        return new LOVBean("SELECT ROUTE_ID, DESCRIPTION FROM ROUTEMAS WHERE ORG_ID = ? ORDER BY ROUTE_ID", "orgId");
    }

    /**
     * The suppliers of the home org.
     */
    public static LOVBean SUPPLIERORG() {
        return new LOVBean("SELECT SUPP_ID, NAME FROM SUPPLIER WHERE ORG_ID = ? ORDER BY SUPP_ID", "orgId");
    }

    /**
     * The departments of the home org.
     */
    public static LOVBean DEPTORG() {
        return new LOVBean("SELECT DEPT_ID, NAME FROM EP_DEPT WHERE ORG_ID = ? ORDER BY DEPT_ID", "orgId");
    }

    public static LOVBean ORGVIEW() {
        return new LOVBean("SELECT ORG_ID, NAME FROM EP_ORG ORDER BY ORG_ID");
    }

    public static LOVBean STKMAS() {
        return new LOVBean("SELECT STK_ID, NAME FROM STKMAS ORDER BY STK_ID");
    }

    /**
     * The stores of the home org.
     */
    public static LOVBean STOREMAS() {
        return new LOVBean("SELECT STORE_ID, NAME FROM STOREMAS WHERE ORG_ID = ? ORDER BY STORE_ID", "orgId");
    }

    /**
     * The customer and supplier accounts of the home org.
     */
    public static LOVBean CSACCMAS2() {
        return new LOVBean("SELECT ACC_ID, NAME FROM CSACCMAS WHERE ORG_ID = ? ORDER BY ACC_ID", "orgId");
    }

    public static LOVBean EPAPP() {
        return new LOVBean("SELECT APP_CODE, NAME FROM EP_APP ORDER BY APP_CODE");
    }

    /**
     * The locations of the home org.
     */
    public static LOVBean LOCOFORG() {
        return new LOVBean("SELECT LOC_ID, NAME FROM EP_LOC WHERE ORG_ID = ? ORDER BY LOC_ID", "orgId");
    }

    /**
     * The shops of the home org.
     */
    public static LOVBean POSSHOP() {
        return new LOVBean("SELECT SHOP_ID, SHOP_NAME FROM POS_SHOP_MAS WHERE ORG_ID = ? ORDER BY SHOP_ID", "orgId");
    }

    /**
     * The shops of every org.
     */
    public static LOVBean POSSHOPCROSSORG() {
        return new LOVBean("SELECT SHOP_ID, SHOP_NAME FROM POS_SHOP_MAS ORDER BY SHOP_ID");
    }

    /**
     * The discounts of the home org, as their two keys (discId, orgId) for assigning.
     */
    public static LOVBean POSDISCMASASSIGN() {
        return new LOVBean("SELECT DISC_ID, ORG_ID FROM POS_DISC_MAS WHERE ORG_ID = ? ORDER BY DISC_ID", "orgId");
    }

    /**
     * The bank accounts of the home org.
     */
    public static LOVBean ACCMASBANK() {
        return new LOVBean("SELECT ACC_ID, NAME FROM ACCMAS WHERE ORG_ID = ? AND BANK_FLG = 'Y' ORDER BY ACC_ID", "orgId");
    }

    /**
     * The output taxes of the home org.
     */
    public static LOVBean OUTPUTTAX() {
        return new LOVBean("SELECT TAX_ID, NAME FROM EP_TAX WHERE ORG_ID = ? AND TAX_TYPE = 'O' ORDER BY TAX_ID", "orgId");
    }

    public static LOVBean POSDISCMAS() {
        return ofHomeOrg("POS_DISC_MAS", "DISC_ID", "DISC_NAME");
    }

    public static LOVBean EPEMPALL() {
        return ofHomeOrg("EP_EMP_ALL", "EMP_ID", "NAME");
    }

    public static LOVBean POSPM() {
        return ofHomeOrg("POS_PAY_METHOD", "PM_ID", "NAME");
    }

    public static LOVBean SUPPLIER() {
        return ofHomeOrg("SUPPLIER", "SUPP_ID", "NAME");
    }

    public static LOVBean DEPT() {
        return ofHomeOrg("EP_DEPT", "DEPT_ID", "NAME");
    }

    public static LOVBean CUSTOMER() {
        return ofHomeOrg("CUSTOMER", "CUST_ID", "NAME");
    }

    public static LOVBean CURR() {
        return ofHomeOrg("EP_CURR", "CURR_ID", "NAME");
    }

    public static LOVBean POSPRINTMODEL() {
        return all("POS_PRINT_MODEL", "PRINTMODEL_ID");
    }

    public static LOVBean ZONE() {
        return all("EP_ZONE", "ZONE_ID");
    }

    public static LOVBean STKBRAND() {
        return all("STKBRAND", "BRAND_ID");
    }

    public static LOVBean CITY() {
        return all("EP_CITY", "CITY_ID");
    }

    public static LOVBean STATE() {
        return all("EP_STATE", "STATE_ID");
    }

    public static LOVBean COUNTRY() {
        return all("EP_COUNTRY", "COUNTRY_ID");
    }

    public static LOVBean SHOPTYPE() {
        return all("POS_SHOPTYPE_MAS", "SHOPTYPE_ID");
    }

    public static LOVBean WFMAS() {
        return all("WFMAS", "WF_ID");
    }

    public static LOVBean DISTFORMULA() {
        return all("GOODS_DIST_FORMULA", "FORMULA_ID");
    }

    public static LOVBean SHOPCAT1() {
        return all("SHOPCAT1", "CAT1_ID");
    }

    public static LOVBean SHOPCAT2() {
        return all("SHOPCAT2", "CAT2_ID");
    }

    public static LOVBean SHOPCAT3() {
        return all("SHOPCAT3", "CAT3_ID");
    }

    public static LOVBean SHOPCAT4() {
        return all("SHOPCAT4", "CAT4_ID");
    }

    public static LOVBean SHOPCAT5() {
        return all("SHOPCAT5", "CAT5_ID");
    }

    public static LOVBean SHOPCAT6() {
        return all("SHOPCAT6", "CAT6_ID");
    }

    public static LOVBean SHOPCAT7() {
        return all("SHOPCAT7", "CAT7_ID");
    }

    public static LOVBean SHOPCAT8() {
        return all("SHOPCAT8", "CAT8_ID");
    }

    public static LOVBean GLANAID01() {
        return glAna("01");
    }

    public static LOVBean GLANAID02() {
        return glAna("02");
    }

    public static LOVBean GLANAID03() {
        return glAna("03");
    }

    public static LOVBean GLANAID04() {
        return glAna("04");
    }

    public static LOVBean GLANAID05() {
        return glAna("05");
    }

    public static LOVBean GLANAID06() {
        return glAna("06");
    }

    public static LOVBean GLANAID07() {
        return glAna("07");
    }

    public static LOVBean GLANAID08() {
        return glAna("08");
    }

    public static LOVBean GLANAID09() {
        return glAna("09");
    }

    public static LOVBean GLANAID10() {
        return glAna("10");
    }

    /**
     * Every row of the table: its key and NAME.
     */
    private static LOVBean all(String table, String keyColumn) {
        return new LOVBean("SELECT " + keyColumn + ", NAME FROM " + table + " ORDER BY " + keyColumn);
    }

    /**
     * The rows of the home org: key and name.
     */
    private static LOVBean ofHomeOrg(String table, String keyColumn, String nameColumn) {
        return new LOVBean("SELECT " + keyColumn + ", " + nameColumn + " FROM " + table + " WHERE ORG_ID = ? ORDER BY " + keyColumn, "orgId");
    }

    /**
     * The GL analysis codes of one analysis (01 to 10).
     */
    private static LOVBean glAna(String anaNo) {
        return new LOVBean("SELECT ANA_ID, NAME FROM GLANA WHERE ANA_NO = '" + anaNo + "' ORDER BY ANA_ID");
    }
}
