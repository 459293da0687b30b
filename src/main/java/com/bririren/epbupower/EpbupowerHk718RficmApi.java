/*
 * Declares through JNA the HK718 native functions for card presence and card reading, bound to a
 * library found by the name "HK718".
 */
package com.bririren.epbupower;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * HK718读卡器本地库 (HK718) 的 JNA 接口
 */
public interface EpbupowerHk718RficmApi {

    interface Clibrary extends Library {
        /**
         * Native.load runs when the nested interface is initialised, so a missing library fails on
         * first use of INSTANCE.
         */
        Clibrary INSTANCE = Native.load("HK718", Clibrary.class);

        int RF_CardPresent(Pointer card);

        /**
         * The parameter order must match the native signature exactly. Compared with the RFICM100
         * RF_Read2, it has two more pointers before err_msg.
         */
        int RF_Read2(String card_user_id, Pointer card_type, Pointer card_code, Pointer carrier, Pointer par_value, Pointer balance, Pointer score, Pointer card_cost, Pointer bydate, Pointer lst_pay_date, Pointer add_ocr_total, Pointer lst_action, Pointer lst_action_date, Pointer err_msg);
    }
}
