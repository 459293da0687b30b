package com.solrolin.app.sapay.internal;

/**
 * The member (VIP) of the current sale; vipId stays null while no member is chosen.
 */
public class EpbPosVip {

    public String vipId;
    public String name;
    public String address1;
    public String address2;
    public String postalcode;
    public String phone;
    public String emailAddr;
}
