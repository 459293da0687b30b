package com.bririren.ap;

import java.io.Serializable;

/**
 * What the EPB application server returns for a call: a message id ("OK" on success), a message and
 * the values the call produced.
 */
public class ReturnValueManager implements Serializable {

    private static final long serialVersionUID = 1L;

    private String msgID;
    private String msg;
    private String masNo;
    private String recKey;
    private String timestamp;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMasNo() {
        return masNo;
    }

    public void setMasNo(String masNo) {
        this.masNo = masNo;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String recKey) {
        this.recKey = recKey;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
