/*
 * Holds client-wide state in static fields with plain getters and setters, so every caller sees
 * the latest value any other caller set. The site, org, location and charset start from
 * EpbGlobalSetting when the class is first used, and their setters can replace them later. The
 * user, password, database, home name, the two WSDL addresses and the shell frame stay null until
 * set. Access is not synchronized.
 */
package com.solrolin.epbfrw;

import com.solrolin.epbglb.EpbGlobalSetting;

import java.io.File;

import javax.swing.JFrame;

/**
 * What the whole client shares: the site, home org/location, the logged-in user, the settings read
 * from Setting.xml and the shell frame.
 */
public class EpbSharedObjects {

    /**
     * These four are read once, at class initialization, so a system property such as epb.site.num
     * must be set before this class is first used to take effect.
     */
    private static String siteNum = EpbGlobalSetting.getProperty("epb.site.num");
    private static String orgId = EpbGlobalSetting.getProperty("epb.org.id");
    private static String locId = EpbGlobalSetting.getProperty("epb.loc.id");
    private static String charset = EpbGlobalSetting.getProperty("epb.charset");
    private static String userId;
    private static String encodedPassword;
    private static String dbId;
    private static String homeName;
    private static String transferWsdl;
    private static String commonWsdl;
    /**
     * Null until setShellFrame is called; the messengers use it as the parent of their dialogs.
     */
    private static JFrame shellFrame;

    public static String getSiteNum() {
        return siteNum;
    }

    public static void setSiteNum(String siteNum) {
        EpbSharedObjects.siteNum = siteNum;
    }

    public static String getOrgId() {
        return orgId;
    }

    public static void setOrgId(String orgId) {
        EpbSharedObjects.orgId = orgId;
    }

    public static String getLocId() {
        return locId;
    }

    public static void setLocId(String locId) {
        EpbSharedObjects.locId = locId;
    }

    public static String getCharset() {
        return charset;
    }

    public static void setCharset(String charset) {
        EpbSharedObjects.charset = charset;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        EpbSharedObjects.userId = userId;
    }

    public static String getEncodedPassword() {
        return encodedPassword;
    }

    public static void setEncodedPassword(String encodedPassword) {
        EpbSharedObjects.encodedPassword = encodedPassword;
    }

    public static String getDbId() {
        return dbId;
    }

    public static void setDbId(String dbId) {
        EpbSharedObjects.dbId = dbId;
    }

    public static String getHomeName() {
        return homeName;
    }

    public static void setHomeName(String homeName) {
        EpbSharedObjects.homeName = homeName;
    }

    public static String getTransferWsdl() {
        return transferWsdl;
    }

    public static void setTransferWsdl(String transferWsdl) {
        EpbSharedObjects.transferWsdl = transferWsdl;
    }

    public static String getCommonWsdl() {
        return commonWsdl;
    }

    public static void setCommonWsdl(String commonWsdl) {
        EpbSharedObjects.commonWsdl = commonWsdl;
    }

    public static JFrame getShellFrame() {
        return shellFrame;
    }

    public static void setShellFrame(JFrame shellFrame) {
        EpbSharedObjects.shellFrame = shellFrame;
    }

    /**
     * The folder the client runs from; reports live in its report/ folder.
     */
    public static File getApplicationLaunchPath() {
        // Resolved from user.dir on each call, so it follows the working directory the JVM started
        // in; a client started in C:\epb gives C:\epb.
        return new File(System.getProperty("user.dir")).getAbsoluteFile();
    }
}
