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

    public static PostQuery PosShopMas_ShopName() {
        return new PostQuery("shopName", "SELECT SHOP_NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ?", "shopId");
    }

    public static PostQuery EpEmpALL_EmpName() {
        return new PostQuery("empName", "SELECT NAME FROM EP_EMP_ALL WHERE EMP_ID = ? AND ORG_ID = ?", "empId", "orgId");
    }

    public static PostQuery PosPayMethod_Name() {
        return new PostQuery("pmName", "SELECT NAME FROM POS_PAY_METHOD WHERE PM_ID = ? AND ORG_ID = ?", "pmId", "orgId");
    }

    public static PostQuery PosDiscMas_DiscName() {
        return new PostQuery("discName", "SELECT DISC_NAME FROM POS_DISC_MAS WHERE DISC_ID = ? AND ORG_ID = ?", "discId", "orgId");
    }

    public static PostQuery Customer_Name() {
        return new PostQuery("custName", "SELECT NAME FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", "custId", "orgId");
    }

    public static PostQuery Customer_CustNameF() {
        return new PostQuery("custNameF", "SELECT NAME FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", "custIdF", "orgId");
    }

    public static PostQuery EpOrg_OrgNameF() {
        return new PostQuery("orgNameF", "SELECT NAME FROM EP_ORG WHERE ORG_ID = ?", "orgIdF");
    }

    public static PostQuery EpLoc_WorkLocName() {
        return new PostQuery("workLocName", "SELECT NAME FROM EP_LOC WHERE LOC_ID = ?", "workLocId");
    }

    public static PostQuery Accmas_BankAccName() {
        return accountName("bankAcc");
    }

    public static PostQuery Accmas_SalesAccName() {
        return accountName("salesAcc");
    }

    public static PostQuery EpCity_Name() {
        return name("cityName", "EP_CITY", "CITY_ID", "cityId");
    }

    public static PostQuery EpState_Name() {
        return name("stateName", "EP_STATE", "STATE_ID", "stateId");
    }

    public static PostQuery EpCountry_Name() {
        return name("countryName", "EP_COUNTRY", "COUNTRY_ID", "countryId");
    }

    public static PostQuery EpZone_Name() {
        return name("zoneName", "EP_ZONE", "ZONE_ID", "zoneId");
    }

    public static PostQuery PosShoptypeMas_Name() {
        return name("shoptypeName", "POS_SHOPTYPE_MAS", "SHOPTYPE_ID", "shoptypeId");
    }

    public static PostQuery Wfmas_Name() {
        return name("wfName", "WFMAS", "WF_ID", "wfId");
    }

    public static PostQuery GoodsDistFormula_Name() {
        return name("formulaName", "GOODS_DIST_FORMULA", "FORMULA_ID", "formulaId");
    }

    public static PostQuery Stkbrand_Name() {
        return name("brandName", "STKBRAND", "BRAND_ID", "brandId");
    }

    public static PostQuery Shopcat1_Name() {
        return name("cat1Name", "SHOPCAT1", "CAT1_ID", "cat1Id");
    }

    public static PostQuery Shopcat2_Name() {
        return name("cat2Name", "SHOPCAT2", "CAT2_ID", "cat2Id");
    }

    public static PostQuery Shopcat3_Name() {
        return name("cat3Name", "SHOPCAT3", "CAT3_ID", "cat3Id");
    }

    public static PostQuery Shopcat4_Name() {
        return name("cat4Name", "SHOPCAT4", "CAT4_ID", "cat4Id");
    }

    public static PostQuery Shopcat5_Name() {
        return name("cat5Name", "SHOPCAT5", "CAT5_ID", "cat5Id");
    }

    public static PostQuery Shopcat6_Name() {
        return name("cat6Name", "SHOPCAT6", "CAT6_ID", "cat6Id");
    }

    public static PostQuery Shopcat7_Name() {
        return name("cat7Name", "SHOPCAT7", "CAT7_ID", "cat7Id");
    }

    public static PostQuery Shopcat8_Name() {
        return name("cat8Name", "SHOPCAT8", "CAT8_ID", "cat8Id");
    }

    public static PostQuery PosPrintModel_PrintmodelSaleName() {
        return printModelName("Sale");
    }

    public static PostQuery PosPrintModel_PrintmodelSaleName2() {
        return printModelName("Sale2");
    }

    public static PostQuery PosPrintModel_PrintmodelSaleName3() {
        return printModelName("Sale3");
    }

    public static PostQuery PosPrintModel_PrintmodelSaleName4() {
        return printModelName("Sale4");
    }

    public static PostQuery PosPrintModel_PrintmodelRepeatName() {
        return printModelName("Repeat");
    }

    public static PostQuery PosPrintModel_PrintmodelRepeatName2() {
        return printModelName("Repeat2");
    }

    public static PostQuery PosPrintModel_PrintmodelRepeatName3() {
        return printModelName("Repeat3");
    }

    public static PostQuery PosPrintModel_PrintmodelRepeatName4() {
        return printModelName("Repeat4");
    }

    public static PostQuery PosPrintModel_PrintmodelReturnName() {
        return printModelName("Return");
    }

    public static PostQuery PosPrintModel_PrintmodelReturnName2() {
        return printModelName("Return2");
    }

    public static PostQuery PosPrintModel_PrintmodelReturnName3() {
        return printModelName("Return3");
    }

    public static PostQuery PosPrintModel_PrintmodelReturnName4() {
        return printModelName("Return4");
    }

    public static PostQuery PosPrintModel_PrintmodelDepositName() {
        return printModelName("Deposit");
    }

    public static PostQuery PosPrintModel_PrintmodelDepositName2() {
        return printModelName("Deposit2");
    }

    public static PostQuery PosPrintModel_PrintmodelDepositName3() {
        return printModelName("Deposit3");
    }

    public static PostQuery PosPrintModel_PrintmodelDepositName4() {
        return printModelName("Deposit4");
    }

    public static PostQuery PosPrintModel_PrintmodelCollectionName() {
        return printModelName("Collection");
    }

    public static PostQuery PosPrintModel_PrintmodelCollectionName2() {
        return printModelName("Collection2");
    }

    public static PostQuery PosPrintModel_PrintmodelCollectionName3() {
        return printModelName("Collection3");
    }

    public static PostQuery PosPrintModel_PrintmodelCollectionName4() {
        return printModelName("Collection4");
    }

    public static PostQuery PosPrintModel_PrintmodelRefundName() {
        return printModelName("Refund");
    }

    public static PostQuery PosPrintModel_PrintmodelRefundName2() {
        return printModelName("Refund2");
    }

    public static PostQuery PosPrintModel_PrintmodelRefundName3() {
        return printModelName("Refund3");
    }

    public static PostQuery PosPrintModel_PrintmodelRefundName4() {
        return printModelName("Refund4");
    }

    public static PostQuery PosPrintModel_PrintmodelReturnRepeatName() {
        return printModelName("ReturnRepeat");
    }

    public static PostQuery PosPrintModel_PrintmodelReturnRepeatName2() {
        return printModelName("ReturnRepeat2");
    }

    public static PostQuery PosPrintModel_PrintmodelReturnRepeatName3() {
        return printModelName("ReturnRepeat3");
    }

    public static PostQuery PosPrintModel_PrintmodelReturnRepeatName4() {
        return printModelName("ReturnRepeat4");
    }

    public static PostQuery PosPrintModel_PrintmodelDepositRepeatName() {
        return printModelName("DepositRepeat");
    }

    public static PostQuery PosPrintModel_PrintmodelDepositRepeatName2() {
        return printModelName("DepositRepeat2");
    }

    public static PostQuery PosPrintModel_PrintmodelDepositRepeatName3() {
        return printModelName("DepositRepeat3");
    }

    public static PostQuery PosPrintModel_PrintmodelDepositRepeatName4() {
        return printModelName("DepositRepeat4");
    }

    public static PostQuery PosPrintModel_PrintmodelCollectRepeatName() {
        return printModelName("CollectRepeat");
    }

    public static PostQuery PosPrintModel_PrintmodelCollectRepeatName2() {
        return printModelName("CollectRepeat2");
    }

    public static PostQuery PosPrintModel_PrintmodelCollectRepeatName3() {
        return printModelName("CollectRepeat3");
    }

    public static PostQuery PosPrintModel_PrintmodelCollectRepeatName4() {
        return printModelName("CollectRepeat4");
    }

    public static PostQuery PosPrintModel_PrintmodelRefundRepeatName() {
        return printModelName("RefundRepeat");
    }

    public static PostQuery PosPrintModel_PrintmodelRefundRepeatName2() {
        return printModelName("RefundRepeat2");
    }

    public static PostQuery PosPrintModel_PrintmodelRefundRepeatName3() {
        return printModelName("RefundRepeat3");
    }

    public static PostQuery PosPrintModel_PrintmodelRefundRepeatName4() {
        return printModelName("RefundRepeat4");
    }

    /**
     * The NAME of the table's row whose key column holds the row's field, as the transformed field.
     */
    private static PostQuery name(String transformedFieldName, String table, String keyColumn, String fieldName) {
        return new PostQuery(transformedFieldName, "SELECT NAME FROM " + table + " WHERE " + keyColumn + " = ?", fieldName);
    }

    /**
     * The name of the print model in the row's printmodelId<slot> (slot: kind and number, e.g.
     * "Sale2"), as printmodel<kind>Name<number>.
     */
    private static PostQuery printModelName(String slot) {
        return new PostQuery("printmodel" + slot.replaceFirst("(\\d*)$", "Name$1"),
                "SELECT NAME FROM POS_PRINT_MODEL WHERE PRINTMODEL_ID = ?", "printmodelId" + slot);
    }
}
