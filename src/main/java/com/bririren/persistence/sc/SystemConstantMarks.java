package com.bririren.persistence.sc;

/**
 * The code fields whose descriptions the applications show, one method each (Owner_Field).
 */
public class SystemConstantMarks {

    public static SystemConstant RaeOrder_StatusFlg() {
        return new SystemConstant("RaeOrder", "statusFlg");
    }

    public static SystemConstant RaeOrder_Type() {
        return new SystemConstant("RaeOrder", "type");
    }

    public static SystemConstant RaeOrder_PurchaseMode() {
        return new SystemConstant("RaeOrder", "purchaseMode");
    }

    public static SystemConstant RaeOrder_PocDeliveryPreference() {
        return new SystemConstant("RaeOrder", "pocDeliveryPreference");
    }

    public static SystemConstant AssetCat_DeprType() {
        return new SystemConstant("AssetCat", "deprType");
    }

    public static SystemConstant Assetmas_DeprFlg() {
        return new SystemConstant("Assetmas", "deprFlg");
    }

    /**
     * Flags of any entity (no owner): keys .<field>.<code>.
     */
    public static SystemConstant _GrpFlg() {
        return new SystemConstant("", "grpFlg");
    }

    public static SystemConstant _OptionFlg() {
        return new SystemConstant("", "optionFlg");
    }

    public static SystemConstant _MultiFlg() {
        return new SystemConstant("", "multiFlg");
    }

    public static SystemConstant Unicodemas_StatusFlg() {
        return new SystemConstant("Unicodemas", "statusFlg");
    }

    public static SystemConstant Unicodemas_AccType() {
        return new SystemConstant("Unicodemas", "accType");
    }

    public static SystemConstant PosRegMas_PrintType() {
        return new SystemConstant("PosRegMas", "printType");
    }

    public static SystemConstant PosRegMas_StatusFlg() {
        return new SystemConstant("PosRegMas", "statusFlg");
    }

    public static SystemConstant PosShopMas_DetailRoundType() {
        return new SystemConstant("PosShopMas", "detailRoundType");
    }

    public static SystemConstant PosShopMas_DocIdType() {
        return new SystemConstant("PosShopMas", "docIdType");
    }

    public static SystemConstant PosShopMas_HeadRoundType() {
        return new SystemConstant("PosShopMas", "headRoundType");
    }

    public static SystemConstant PosShopMas_PosType() {
        return new SystemConstant("PosShopMas", "posType");
    }

    public static SystemConstant PosShopMas_QtyRoundType() {
        return new SystemConstant("PosShopMas", "qtyRoundType");
    }

    public static SystemConstant PosShopMas_StatusFlg() {
        return new SystemConstant("PosShopMas", "statusFlg");
    }

    public static SystemConstant PosShopMas_Type() {
        return new SystemConstant("PosShopMas", "type");
    }

    public static SystemConstant PosShopMas_MallFileType() {
        return new SystemConstant("PosShopMas", "mallFileType");
    }

    public static SystemConstant _PrintFlg() {
        return new SystemConstant("", "printFlg");
    }

    public static SystemConstant _TwTaxinvFlg() {
        return new SystemConstant("", "twTaxinvFlg");
    }

    public static SystemConstant _CustDispFlg() {
        return new SystemConstant("", "custDispFlg");
    }

    public static SystemConstant _CashboxFlg() {
        return new SystemConstant("", "cashboxFlg");
    }

    public static SystemConstant _QueueFlg() {
        return new SystemConstant("", "queueFlg");
    }

    public static SystemConstant _Selfservice() {
        return new SystemConstant("", "selfservice");
    }

    public static SystemConstant _PosliteFlg() {
        return new SystemConstant("", "posliteFlg");
    }

    public static SystemConstant _SuppervisorFlg() {
        return new SystemConstant("", "suppervisorFlg");
    }

    public static SystemConstant _TaxFlg() {
        return new SystemConstant("", "taxFlg");
    }

    public static SystemConstant _LumpsumDiscPwdFlg() {
        return new SystemConstant("", "lumpsumDiscPwdFlg");
    }

    public static SystemConstant _VipPtsFlg() {
        return new SystemConstant("", "vipPtsFlg");
    }

    public static SystemConstant _VerifyFloatFlg() {
        return new SystemConstant("", "verifyFloatFlg");
    }

    public static SystemConstant _InvCtlFlg() {
        return new SystemConstant("", "invCtlFlg");
    }

    public static SystemConstant _CmbpluFlg() {
        return new SystemConstant("", "cmbpluFlg");
    }

    public static SystemConstant _MinpriceCtlFlg() {
        return new SystemConstant("", "minpriceCtlFlg");
    }

    public static SystemConstant _ExpArFlg() {
        return new SystemConstant("", "expArFlg");
    }

    public static SystemConstant _BatchFlg() {
        return new SystemConstant("", "batchFlg");
    }

    public static SystemConstant _ScrollFlg() {
        return new SystemConstant("", "scrollFlg");
    }

    public static SystemConstant _RightFlg() {
        return new SystemConstant("", "rightFlg");
    }

    public static SystemConstant _CashCarryFlg() {
        return new SystemConstant("", "cashCarryFlg");
    }
}
