package com.solrolin.app.sapay.internal;

import com.bririren.persistence.utl.BusinessUtility;

/**
 * The POS settings of one org/location, read from the SAPAY app settings: cash box flag (CASHBOX),
 * cash drawer port (CASHPORT) and command (CASHCMD), printer port (PRINTPORT) and the printer COM
 * port parameters (COMPORTPARAM: baud rate, data bits, stop bits, parity, flow control).
 */
public class EpbPosSetting {

    public String orgId;
    public String locId;
    public String isCashBox;
    public String cashPort;
    public String cashCommand;
    public String printPort;
    private final String comPortParameters;

    public EpbPosSetting(String orgId, String locId) {
        this.orgId = orgId;
        this.locId = locId;
        this.isCashBox = getAppSetting("CASHBOX");
        this.cashPort = getAppSetting("CASHPORT");
        this.cashCommand = getAppSetting("CASHCMD");
        this.printPort = getAppSetting("PRINTPORT");
        this.comPortParameters = getAppSetting("COMPORTPARAM");
    }

    public COMPortParameters getCashCOMPortParameters() {
        return new COMPortParameters(comPortParameters);
    }

    private String getAppSetting(String settingId) {
        return BusinessUtility.getAppSetting("SAPAY", locId, orgId, settingId);
    }
}
