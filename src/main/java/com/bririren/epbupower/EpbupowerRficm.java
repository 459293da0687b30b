/*
 * Wraps a native card-reader library, reached through EpbupowerRficm100Api.Clibrary.INSTANCE,
 * turning its int status codes and out-buffers into booleans, Character position codes or a result
 * map. rfOpen converts a port name such as "COM3" to its number before the native open, and
 * rfClose calls the native close. The presence, position, move, exit and read methods each make
 * one native call, log the outcome with CLog.fLogToFile and map the status to a Java value.
 * rfCardMoveToRficPos reuses rfCardExists before and after its move call. Every method that
 * allocates native buffers frees them with Native.free before returning.
 */
package com.bririren.epbupower;

import com.solleza.jna.CLog;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.util.HashMap;
import java.util.Map;

/**
 * RFICM100读卡器 API
 *
 */
public class EpbupowerRficm {
    /**
     * Returned by rfCardPosition: NO for raw position 5, IN for 0, 1, 3 or 4, READ for 2, and
     * UNKOWN for 6, any other value or a failed native call.
     */
    public static final Character POSITION_NO = 'A';
    public static final Character POSITION_IN = 'B';
    public static final Character POSITION_READ = 'C';
    public static final Character POSITION_UNKOWN = 'G';

    public static final String ERR_CODE = "errCode";
    public static final String ERR_MSG = "errMsg";
    public static final String CARD_CODE = "cardCode";
    /**
     * Stored under ERR_CODE by readCard.
     */
    private static final String RETURN_OK = "OK";
    private static final String RETURN_FAIL = "Fail";
    private static final int SUCCESS = 1;
    private static final String EMPTY = "";
    /**
     * Removed from the upper-cased port name in rfOpen to leave the port number.
     */
    private static final String COM = "COM";

    /**
     * 打开读卡器，先检测参数是否合法
     */
    public static boolean rfOpen(String comPort) {
        // Null, empty or blank names return false before any native call is made.
        if (null == comPort || comPort.trim().isEmpty()) {
            return false;
        }
        // 去除指定串口中的"COM"，得到数字
        int portNo;
        try {
            // Example: " com3 " trims to "com3", upper-cases to "COM3", loses "COM" and parses to
            // 3; a bare "5" also parses, while "COMX" throws and returns false.
            portNo = Integer.parseInt((comPort.trim().toUpperCase()).replaceAll(COM, EMPTY));
        } catch (NumberFormatException ex) {
            // Not a COM port name.
            return false;
        }
        // Open counts as successful only when the native call returns SUCCESS.
        int ret = EpbupowerRficm100Api.Clibrary.INSTANCE.RF_Open(portNo);
        return SUCCESS == ret;
    }

    /**
     * 关闭读卡器
     */
    public static boolean rfClose() {
        int ret = EpbupowerRficm100Api.Clibrary.INSTANCE.RF_Close();
        return SUCCESS == ret;
    }

    /**
     * 判断是否有卡
     */
    public static boolean rfCardExists() {
        // The buffer's contents are never read; it is freed below once the result is logged.
        Pointer cardBuffer = new Memory(128);
        int ret = EpbupowerRficm100Api.Clibrary.INSTANCE.RF_CardPresent(cardBuffer);
        if (SUCCESS == ret) {
            CLog.fLogToFile("card exist");
        } else {
            CLog.fLogToFile("card does not exist");
        }
        // 释放本地内存
        try {
            // Freeing inside try/catch means a failure here is only logged and cannot change the
            // returned presence result.
            long peer = Pointer.nativeValue(cardBuffer);
            Native.free(peer);
            Pointer.nativeValue(cardBuffer, 0L);
        } catch (Throwable ex) {
            CLog.fLogToFile("rfCardExists:" + ex.getMessage());
        }
        return SUCCESS == ret;
    }

    /**
     * 获取卡所在读卡器的位置
     */
    public static Character rfCardPosition() {
        // The native call writes the raw position as an int at offset 0 of this buffer.
        Pointer positionPt = new Memory(128);
        try {
            int ret = EpbupowerRficm100Api.Clibrary.INSTANCE.RFICM100_CheckCardPosition(positionPt);
            if (SUCCESS == ret) {
                // The raw value is first logged with its description, then mapped to a position
                // code; example: 3 logs the IC-card message and returns POSITION_IN.
                int position = positionPt.getInt(0);
                if (0 == position) {
                    CLog.fLogToFile("0--卡片在前端不夹卡位置");
                } else if (1 == position) {
                    CLog.fLogToFile("1--卡片在前端夹卡位置");
                } else if (2 == position) {
                    CLog.fLogToFile("2--卡片在读卡机射频卡位置");
                } else if (3 == position) {
                    CLog.fLogToFile("3--卡片在IC卡位置");
                } else if (4 == position) {
                    CLog.fLogToFile("4--卡片在后端夹卡位置");
                } else if (5 == position) {
                    CLog.fLogToFile("5--读卡机内无卡");
                } else if (6 == position) {
                    CLog.fLogToFile("6--卡不在标准位置");
                } else {
                    CLog.fLogToFile("其他值--错误状态值");
                }

                if (0 == position || 1 == position || 3 == position || 4 == position) {
                    return POSITION_IN;
                } else if (2 == position) {
                    return POSITION_READ;
                } else if (5 == position) {
                    return POSITION_NO;
                } else {
                    return POSITION_UNKOWN;
                }
            }
            // Reached when the native call does not return SUCCESS; the buffer is not read.
            return POSITION_UNKOWN;
        } finally {
            // The finally block frees the buffer on every return path, including each early return
            // above.
            try {
                long peer;
                peer = Pointer.nativeValue(positionPt);
                Native.free(peer);
                Pointer.nativeValue(positionPt, 0L);
            } catch (Throwable ex) {
                CLog.fLogToFile("rfCardPosition:" + ex.getMessage());
            }
        }
    }

    /**
     * 卡片到射频位置
     */
    public static boolean rfCardMoveToRficPos() {
        // If a card is already detected, returns true without calling the native move.
        if (rfCardExists()) {
            return true;
        }
        int ret = EpbupowerRficm100Api.Clibrary.INSTANCE.RFICM100_CardMoveToRficPos();
        if (SUCCESS == ret) {
            CLog.fLogToFile("move success");
        } else {
            CLog.fLogToFile("failed to move");
        }
        // The result comes from a second presence check rather than from the move's return code,
        // so a failed move still gives true if a card is then detected.
        if (rfCardExists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 卡片退出
     */
    public static boolean rfCardExit() {
        // Returns the native status directly, with no later presence check.
        int ret = EpbupowerRficm100Api.Clibrary.INSTANCE.RFICM100_CardExitRficPos();
        if (SUCCESS == ret) {
            CLog.fLogToFile("exit success");
        } else {
            CLog.fLogToFile("failed to exit");
        }
        return SUCCESS == ret;
    }

    /**
     * 读取卡完整信息，返回cardCode
     */
    public static Map<String, String> readCard() {
        Map<String, String> returnMapping = new HashMap<String, String>();
        // One 128-byte out-buffer for each field RF_Read2 writes, plus 1024 bytes for error text;
        // only card_code and err_msg are read back.
        Pointer card_type = new Memory(128);
        Pointer card_code = new Memory(128);
        Pointer carrier = new Memory(128);
        Pointer par_value = new Memory(128);
        Pointer balance = new Memory(128);
        Pointer score = new Memory(128);
        Pointer card_cost = new Memory(128);
        Pointer bydate = new Memory(128);
        Pointer lst_pay_date = new Memory(128);
        Pointer add_ocr_total = new Memory(128);
        Pointer err_msg = new Memory(1024);

        // Passed unchanged as the first argument of RF_Read2.
        String card_user_id = "9344";
        // With JNA, the argument order and count must match the declared native function, or
        // buffers receive the wrong fields.
        int ret = EpbupowerRficm100Api.Clibrary.INSTANCE.RF_Read2(card_user_id, card_type, card_code, carrier, par_value, balance, score, card_cost, bydate, lst_pay_date, add_ocr_total, err_msg);
        if (SUCCESS == ret) {
            // 一次能读完整的数据
            String cardCode = card_code.getString(0);
            CLog.fLogToFile("card Code:" + cardCode);
            returnMapping.put(ERR_CODE, RETURN_OK);
            returnMapping.put(ERR_MSG, EMPTY);
            returnMapping.put(CARD_CODE, cardCode);
        } else {
            // On failure the map carries "Fail", the native error text and an empty card code, so
            // callers can branch on ERR_CODE alone.
            String errMsg = err_msg.getString(0);
            CLog.fLogToFile("errMsg:" + errMsg);
            returnMapping.put(ERR_CODE, RETURN_FAIL);
            returnMapping.put(ERR_MSG, errMsg);
            returnMapping.put(CARD_CODE, EMPTY);
        }
        // Freeing runs on both paths and only after the strings have been copied into the map;
        // reading a buffer after this point would touch freed memory.
        try {
            long peer;
            peer = Pointer.nativeValue(card_type);
            Native.free(peer);
            Pointer.nativeValue(card_type, 0L);
            peer = Pointer.nativeValue(card_code);
            Native.free(peer);
            Pointer.nativeValue(card_code, 0L);
            peer = Pointer.nativeValue(carrier);
            Native.free(peer);
            Pointer.nativeValue(carrier, 0L);
            peer = Pointer.nativeValue(par_value);
            Native.free(peer);
            Pointer.nativeValue(par_value, 0L);
            peer = Pointer.nativeValue(balance);
            Native.free(peer);
            Pointer.nativeValue(balance, 0L);
            peer = Pointer.nativeValue(score);
            Native.free(peer);
            Pointer.nativeValue(score, 0L);
            peer = Pointer.nativeValue(card_cost);
            Native.free(peer);
            Pointer.nativeValue(card_cost, 0L);
            peer = Pointer.nativeValue(bydate);
            Native.free(peer);
            Pointer.nativeValue(bydate, 0L);
            peer = Pointer.nativeValue(lst_pay_date);
            Native.free(peer);
            Pointer.nativeValue(lst_pay_date, 0L);
            peer = Pointer.nativeValue(add_ocr_total);
            Native.free(peer);
            Pointer.nativeValue(add_ocr_total, 0L);
            peer = Pointer.nativeValue(err_msg);
            Native.free(peer);
            Pointer.nativeValue(err_msg, 0L);
        } catch (Throwable ex) {
            // Exceptions while freeing are logged and swallowed, so the map is still returned.
            CLog.fLogToFile("rfCardExists:" + ex.getMessage());
        }
        return returnMapping;
    }

    public static void main(String[] args) throws InterruptedException {
    }
}
