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
}
