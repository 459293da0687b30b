package com.solrolin.app.sapay.internal;

/**
 * The POS logic the running POS application shares with its dialogs.
 */
public class EpbPosGloabl {

    public static EpbPosLogic epbPoslogic;
}
