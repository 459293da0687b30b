package com.solrolin.app.sapay.internal;

import com.bririren.persistence.utl.BusinessUtility;

/**
 * The POS settings of one org/location, read from the SAPAY app settings: cash box flag (CASHBOX),
 * cash drawer port (CASHPORT) and command (CASHCMD), printer port (PRINTPORT) and the printer COM
 * port parameters (COMPORTPARAM: baud rate, data bits, stop bits, parity, flow control); and the
 * care-order settings from the POSN app settings: date format (EPBGSXDATEFORMAT), language code
 * (EPBGSXLANGCODE) and country (EPBGSXCOUNTRY).
 */
public class EpbPosSetting {

    public String orgId;
    public String locId;
    public String isCashBox;
    public String cashPort;
    public String cashCommand;
    public String printPort;
    public String appSettingEpbGsxDateFormat;
    public String appSettingEpbGsxLanguageCode;
    public String appSettingEpbGsxCountry;
    private final String comPortParameters;

    public EpbPosSetting(String orgId, String locId) {
        this.orgId = orgId;
        this.locId = locId;
        this.isCashBox = getAppSetting("CASHBOX");
        this.cashPort = getAppSetting("CASHPORT");
        this.cashCommand = getAppSetting("CASHCMD");
        this.printPort = getAppSetting("PRINTPORT");
        this.comPortParameters = getAppSetting("COMPORTPARAM");
        this.appSettingEpbGsxDateFormat = BusinessUtility.getAppSetting("POSN", locId, orgId, "EPBGSXDATEFORMAT");
        this.appSettingEpbGsxLanguageCode = BusinessUtility.getAppSetting("POSN", locId, orgId, "EPBGSXLANGCODE");
        this.appSettingEpbGsxCountry = BusinessUtility.getAppSetting("POSN", locId, orgId, "EPBGSXCOUNTRY");
    }

    public COMPortParameters getCashCOMPortParameters() {
        return new COMPortParameters(comPortParameters);
    }

    private String getAppSetting(String settingId) {
        return BusinessUtility.getAppSetting("SAPAY", locId, orgId, settingId);
    }
}
