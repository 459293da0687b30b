/*
 * A mutable bean holding five home values: app code, charset, location, org and user. The copy
 * constructor takes a snapshot of an ApplicationHome's values at construction time; after that,
 * the setters change only this bean, so holders of the same instance see the changed home.
 */
package com.solrolin.epbbns.bean;

import com.bririren.framework.ApplicationHome;

/**
 * A changeable copy of an application home's values.
 */
public class ApplicationHomeVariable {

    private String homeAppCode;
    private String homeCharset;
    private String homeLocId;
    private String homeOrgId;
    private String homeUserId;

    /**
     * Leaves every value null until the setters are called.
     */
    public ApplicationHomeVariable() {
    }

    /**
     * Copies each getter's result once; later changes to the home are not seen here.
     */
    public ApplicationHomeVariable(ApplicationHome applicationHome) {
        homeAppCode = applicationHome.getAppCode();
        homeCharset = applicationHome.getCharset();
        homeLocId = applicationHome.getLocId();
        homeOrgId = applicationHome.getOrgId();
        homeUserId = applicationHome.getUserId();
    }

    public String getHomeAppCode() {
        return homeAppCode;
    }

    public void setHomeAppCode(String homeAppCode) {
        this.homeAppCode = homeAppCode;
    }

    public String getHomeCharset() {
        return homeCharset;
    }

    public void setHomeCharset(String homeCharset) {
        this.homeCharset = homeCharset;
    }

    public String getHomeLocId() {
        return homeLocId;
    }

    public void setHomeLocId(String homeLocId) {
        this.homeLocId = homeLocId;
    }

    public String getHomeOrgId() {
        return homeOrgId;
    }

    public void setHomeOrgId(String homeOrgId) {
        this.homeOrgId = homeOrgId;
    }

    public String getHomeUserId() {
        return homeUserId;
    }

    public void setHomeUserId(String homeUserId) {
        this.homeUserId = homeUserId;
    }
}
