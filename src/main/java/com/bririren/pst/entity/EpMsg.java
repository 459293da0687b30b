/*
 * Holds one message row: charset, app code, class name and message id columns alongside the
 * message body and a title. Every field is a String that is set and read through its accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each value is stored as passed; the class neither validates the charset name nor formats
	 * msg.
	 */
	@Column(name="CHARSET")
	private String charset;
	@Column(name="APP_CODE")
	private String appCode;
	@Column(name="CLASS_NAME")
	private String className;
	@Column(name="MSG_ID")
	private String msgId;
	@Column(name="MSG")
	private String msg;
	@Column(name="MSG_TITLE")
	private String msgTitle;

	public EpMsg() {
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
}
