/*
 * Wraps a native card-reader library, reached through EpbupowerHk718RficmApi.Clibrary.INSTANCE,
 * turning its int status codes and out-buffers into Java results. rfCardExists asks the library
 * whether a card is present and returns true only for the SUCCESS code. readCard hands RF_Read2 a
 * set of freshly allocated buffers and returns a map that holds either "OK" with the card code or
 * "Fail" with the native error text. The class keeps no state between calls: each call allocates
 * its own buffers. Outcomes are logged through CLog.fLogToFile, and main runs the presence check
 * before reading.
 */
package com.bririren.epbupower;

import com.solleza.jna.CLog;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HK718读卡器 API
 */
public class EpbupowerHk718Rficm {
    public static final Character POSITION_NO = 'A';
    public static final Character POSITION_IN = 'B';
    public static final Character POSITION_READ = 'C';
    public static final Character POSITION_UNKOWN = 'G';

    /**
     * Map keys for readCard's result; readCard fills only ERR_CODE, ERR_MSG and CARD_CODE.
     */
    public static final String ERR_CODE = "errCode";
    public static final String ERR_MSG = "errMsg";
    public static final String CARD_CODE = "cardCode";
    public static final String CARD_BALANCE = "cardBalance";
    public static final String CARD_DEPOSIT = "cardDeposit";

    private static final Log LOG = LogFactory.getLog(EpbupowerHk718Rficm.class);
    /**
     * Stored under ERR_CODE: "OK" when RF_Read2 returns SUCCESS, otherwise "Fail".
     */
    private static final String RETURN_OK = "OK";
    private static final String RETURN_FAIL = "Fail";

    // 中文编码
    private static final String CHARSET = "GBK";
    /**
     * The native status meaning success; every other return value is treated as failure.
     */
    private static final int SUCCESS = 1;
    private static final String EMPTY = "";

    /**
     * 判断是否有卡
     */
    public static boolean rfCardExists() {
        // 128-byte out-buffer required by RF_CardPresent; its contents are never read here, only
        // the return code decides the result.
        Pointer cardBuffer = new Memory(128);
        int ret = EpbupowerHk718RficmApi.Clibrary.INSTANCE.RF_CardPresent(cardBuffer);
        if (SUCCESS == ret) {
            CLog.fLogToFile("card exist");
        } else {
            CLog.fLogToFile("card does not exist");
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
        Pointer lst_action = new Memory(128);
        Pointer lst_action_date = new Memory(128);
        Pointer err_msg = new Memory(1024);

        // Passed unchanged as the first argument of RF_Read2.
        String card_user_id = "9344";
        // With JNA, the argument order and count must match the native function declared in the
        // API interface, or buffers receive the wrong fields.
        int ret = EpbupowerHk718RficmApi.Clibrary.INSTANCE.RF_Read2(card_user_id, card_type, card_code, carrier, par_value, balance, score, card_cost, bydate, lst_pay_date, add_ocr_total, lst_action, lst_action_date, err_msg);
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
            // 错误信息按GBK解码后记录日志，并释放本地内存
            try {
                byte[] reponseByteArray=null;
                String reponse;
                try {
                    // Copies a fixed 274 bytes from the 1024-byte buffer, so any bytes after the
                    // first NUL also reach the GBK decode below.
                    reponseByteArray=err_msg.getByteArray(0, 274);
                    reponse=err_msg.getString(0);
                    CLog.fLogToFile("x1:" + reponse);
                } catch (Throwable ex) {
                    // Fallback: the string decoded with the default charset is re-encoded as GBK,
                    // so the GBK decode below always has bytes to decode.
                    reponse=err_msg.getString(0);
                    CLog.fLogToFile("x2:" + reponse);
                    reponseByteArray=reponse.getBytes(CHARSET);
                }
                // The GBK text is only logged. The errMsg put in the map is the default-decoded
                // errMsg read above.
                String responseValue = new String(reponseByteArray, CHARSET);
                CLog.fLogToFile("x3:" + responseValue);
                // Frees each buffer's native memory and sets the pointer's address to 0; this
                // happens only inside the failure branch.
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
                peer = Pointer.nativeValue(lst_action);
                Native.free(peer);
                Pointer.nativeValue(lst_action, 0L);
                peer = Pointer.nativeValue(lst_action_date);
                Native.free(peer);
                Pointer.nativeValue(lst_action_date, 0L);
                peer = Pointer.nativeValue(err_msg);
                Native.free(peer);
                Pointer.nativeValue(err_msg, 0L);
            } catch (Throwable ex) {
                // Any exception from decoding or freeing is logged and swallowed, so the already
                // built map is still returned.
                LOG.error("x8:" , ex);
            }
        }
        return returnMapping;
    }

    /**
     * Prints the presence result and reads the card only when one is found; the map from readCard
     * is not used.
     */
    public static void main(String[] args) throws InterruptedException {
        boolean ret = rfCardExists();
        System.out.print("ret:" + (ret ? "true" : "false"));
        if (ret) {
            readCard();
        }
    }
}
