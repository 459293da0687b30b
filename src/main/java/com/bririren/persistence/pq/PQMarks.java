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

    public static PostQuery EpEmp_Name() {
        return new PostQuery("empName", "SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", "empId", "orgId");
    }

    public static PostQuery Customergroup_Name() {
        return new PostQuery("customergroupName", "SELECT NAME FROM CUSTOMERGROUP WHERE CUSTOMERGROUP_ID = ?", "customergroupId");
    }

    public static PostQuery Crmsalesteam_Name() {
        return new PostQuery("salesteamName", "SELECT NAME FROM CRMSALESTEAM WHERE SALESTEAM_ID = ? AND ORG_ID = ?", "salesteamId", "orgId");
    }

    public static PostQuery Crmopptype_Name() {
        return new PostQuery("opptypeName", "SELECT NAME FROM CRMOPPTYPE WHERE OPPTYPE_ID = ?", "opptypeId");
    }

    public static PostQuery Crmleadsource_Name() {
        return new PostQuery("leadsourceName", "SELECT NAME FROM CRMLEADSOURCE WHERE LEADSOURCE_ID = ?", "leadsourceId");
    }

    public static PostQuery Crmcompetitor_Name() {
        return new PostQuery("competitorName", "SELECT NAME FROM CRMCOMPETITOR WHERE COMPETITOR_ID = ?", "competitorId");
    }

    public static PostQuery Crmoppstage_Name() {
        return new PostQuery("oppstageName", "SELECT NAME FROM CRMOPPSTAGE WHERE OPPSTAGE_ID = ?", "oppstageId");
    }

    public static PostQuery Crmoppclose_Name() {
        return new PostQuery("oppcloseName", "SELECT NAME FROM CRMOPPCLOSE WHERE OPPCLOSE_ID = ?", "oppcloseId");
    }

    public static PostQuery EpUser_CloseUserName() {
        return new PostQuery("closeUserName", "SELECT NAME FROM EP_USER WHERE USER_ID = ?", "closeUserId");
    }

    public static PostQuery Crmcampaign_Name() {
        return new PostQuery("campaignName", "SELECT NAME FROM CRMCAMPAIGN WHERE CAMPAIGN_ID = ?", "campaignId");
    }

    public static PostQuery Wfmas_Name() {
        return new PostQuery("wfName", "SELECT NAME FROM WFMAS WHERE WF_ID = ?", "wfId");
    }

    public static PostQuery EpTerm_Name() {
        return new PostQuery("termName", "SELECT NAME FROM EP_TERM WHERE TERM_ID = ?", "termId");
    }

    public static PostQuery Trade_Name() {
        return new PostQuery("tradeName", "SELECT NAME FROM TRADE WHERE TRADE_ID = ?", "tradeId");
    }

    public static PostQuery Transport_Name() {
        return new PostQuery("transportName", "SELECT NAME FROM TRANSPORT WHERE TRANSPORT_ID = ?", "transportId");
    }

    public static PostQuery Saletype_Name() {
        return new PostQuery("saletypeName", "SELECT NAME FROM SALETYPE WHERE SALETYPE_ID = ?", "saletypeId");
    }

    public static PostQuery Salescat1_Name() {
        return new PostQuery("salescat1Name", "SELECT NAME FROM SALESCAT1 WHERE SALESCAT1_ID = ?", "salescat1Id");
    }

    public static PostQuery Salescat2_Name() {
        return new PostQuery("salescat2Name", "SELECT NAME FROM SALESCAT2 WHERE SALESCAT2_ID = ?", "salescat2Id");
    }

    public static PostQuery Salescat3_Name() {
        return new PostQuery("salescat3Name", "SELECT NAME FROM SALESCAT3 WHERE SALESCAT3_ID = ?", "salescat3Id");
    }

    public static PostQuery Crmindustry_Name() {
        return new PostQuery("industryName", "SELECT NAME FROM CRMINDUSTRY WHERE INDUSTRY_ID = ?", "industryId");
    }

    public static PostQuery Crmownership_Name() {
        return new PostQuery("ownershipName", "SELECT NAME FROM CRMOWNERSHIP WHERE OWNERSHIP_ID = ?", "ownershipId");
    }

    public static PostQuery Crmtitle_Name() {
        return new PostQuery("titleName", "SELECT NAME FROM CRMTITLE WHERE TITLE_ID = ?", "titleId");
    }

    public static PostQuery EpCity_Name() {
        return new PostQuery("cityName", "SELECT NAME FROM EP_CITY WHERE CITY_ID = ?", "cityId");
    }

    public static PostQuery EpCountry_Name() {
        return new PostQuery("countryName", "SELECT NAME FROM EP_COUNTRY WHERE COUNTRY_ID = ?", "countryId");
    }

    public static PostQuery EpState_Name() {
        return new PostQuery("stateName", "SELECT NAME FROM EP_STATE WHERE STATE_ID = ?", "stateId");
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
