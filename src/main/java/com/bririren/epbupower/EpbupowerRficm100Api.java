/*
 * Declares through JNA the RFICM100 native functions to open and close a port, check card presence
 * and position, move the card in or out, and read it.
 */
package com.bririren.epbupower;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * RFICM100读卡器本地库 (RFICM100) 的 JNA 接口
 */
public interface EpbupowerRficm100Api {

    interface Clibrary extends Library {
        /**
         * The library named "RFICM100" is loaded when this nested interface is first initialised,
         * and a load failure surfaces at that point.
         */
        Clibrary INSTANCE = Native.load("RFICM100", Clibrary.class);

        int RF_Open(int port);

        int RF_Close();

        int RF_CardPresent(Pointer card);

        int RFICM100_CheckCardPosition(Pointer position);

        int RFICM100_CardMoveToRficPos();

        int RFICM100_CardExitRficPos();

        /**
         * JNA passes card_user_id as a native C string. Each Pointer is raw memory handed straight
         * to the native code, in the order the native signature expects.
         */
        int RF_Read2(String card_user_id, Pointer card_type, Pointer card_code, Pointer carrier, Pointer par_value, Pointer balance, Pointer score, Pointer card_cost, Pointer bydate, Pointer lst_pay_date, Pointer add_ocr_total, Pointer err_msg);
    }
}
