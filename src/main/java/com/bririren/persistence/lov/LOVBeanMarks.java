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
}
