package com.bririren.trans;

/**
 * What the transfer service client works with, read from Setting.xml at login: the database id, the
 * home name and the transfer service URL.
 */
public class CGlobal {

    public static String m_DB_ID;
    public static String m_HOME;
    public static String m_TRANS_URL;
}
