package com.bririren.persistence.pq;

/**
 * The names shown beside the applications' id fields, one method each.
 */
public class PQMarks {

    public static PostQuery EpOrg_Name() {
        return new PostQuery("orgName", "SELECT NAME FROM EP_ORG WHERE ORG_ID = ?", "orgId");
    }

    public static PostQuery EpUser_Name() {
        return new PostQuery("userName", "SELECT NAME FROM EP_USER WHERE USER_ID = ?", "userId");
    }

    public static PostQuery Accmas_AssetAccName() {
        return accountName("assetAcc");
    }

    public static PostQuery Accmas_DeprAccName() {
        return accountName("deprAcc");
    }

    public static PostQuery Accmas_FeeAccName() {
        return accountName("feeAcc");
    }

    public static PostQuery Accmas_ReduceAccName() {
        return accountName("reduceAcc");
    }

    public static PostQuery Accmas_DisposalAccName() {
        return accountName("disposalAcc");
    }

    public static PostQuery Accmas_BridgingAccName() {
        return accountName("bridgingAcc");
    }

    /**
     * The name of the row's account <prefix>Id in the row's org, as <prefix>Name.
     */
    private static PostQuery accountName(String prefix) {
        return new PostQuery(prefix + "Name", "SELECT NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", prefix + "Id", "orgId");
    }

    public static PostQuery EpLoc_Name() {
        return new PostQuery("locName", "SELECT NAME FROM EP_LOC WHERE LOC_ID = ?", "locId");
    }

    public static PostQuery Stkmas_Name() {
        return new PostQuery("stkName", "SELECT NAME FROM STKMAS WHERE STK_ID = ?", "stkId");
    }

    public static PostQuery Stkuom_Name() {
        return new PostQuery("uomName", "SELECT NAME FROM STKUOM WHERE UOM_ID = ?", "uomId");
    }

    public static PostQuery Bommas_Name() {
        return new PostQuery("stkName", "SELECT NAME FROM BOMMAS WHERE STK_ID = ?", "stkId");
    }

    public static PostQuery Bommas_BomStkName() {
        return new PostQuery("bomStkName", "SELECT NAME FROM BOMMAS WHERE STK_ID = ?", "bomStkId");
    }

    /**
     * The description of the row's route in the row's org.
     */
    public static PostQuery Routemas_Description() {
        return new PostQuery("routeDescription", "SELECT DESCRIPTION FROM ROUTEMAS WHERE ROUTE_ID = ? AND ORG_ID = ?", "routeId", "orgId");
    }

    public static PostQuery EpDept_Name() {
        return new PostQuery("deptName", "SELECT NAME FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?", "deptId", "orgId");
    }

    public static PostQuery Supplier_Name() {
        return new PostQuery("suppName", "SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", "suppId", "orgId");
    }

    /**
     * The name of the row's store in the row's org.
     */
    public static PostQuery Storemas_Name() {
        return new PostQuery("storeName", "SELECT NAME FROM STOREMAS WHERE STORE_ID = ? AND ORG_ID = ?", "storeId", "orgId");
    }

    /**
     * The name of the application that made the row (its source code).
     */
    public static PostQuery Epappcharset_SrcCodeName() {
        return new PostQuery("srcCodeName", "SELECT NAME FROM EP_APP WHERE APP_CODE = ?", "srcCode");
    }
}
