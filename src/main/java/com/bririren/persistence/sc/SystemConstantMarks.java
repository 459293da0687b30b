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
}
