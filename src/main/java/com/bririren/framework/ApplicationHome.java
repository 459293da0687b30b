/*
 * ApplicationHome holds fixed values for one application run and exposes them both through getters
 * and as the value context named "applicationHome". All fields are final and set once in the
 * constructor.
 */
package com.bririren.framework;

/**
 * The application's home: its app code and the charset, location, org and user it runs for.
 */
public class ApplicationHome implements ValueContext {

    public static final String CONTEXT_NAME_APPLICATION_HOME = "applicationHome";

    private final String appCode;
    private final String charset;
    private final String locId;
    private final String orgId;
    private final String userId;

    public ApplicationHome(String appCode, String charset, String locId, String orgId, String userId) {
        this.appCode = appCode;
        this.charset = charset;
        this.locId = locId;
        this.orgId = orgId;
        this.userId = userId;
    }

    @Override
    public String getConextName() {
        return CONTEXT_NAME_APPLICATION_HOME;
    }

    @Override
    public Object getContextValue(String valueId) {
        // A switch on a null String throws NullPointerException. Any id not listed below returns
        // null.
        switch (valueId) {
            case "appCode":
                return appCode;
            case "charset":
                return charset;
            case "locId":
                return locId;
            case "orgId":
                return orgId;
            case "userId":
                return userId;
            default:
                return null;
        }
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCharset() {
        return charset;
    }

    public String getLocId() {
        return locId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getUserId() {
        return userId;
    }
}
