/*
 * WfStatus is a row bean recording, for one source document (srcAppCode, srcDocId, srcRecKey), a
 * node name, a status flag, a user, an action time and a remark. Every field has a getter and
 * setter. Its @Column fields are what Block lists, and the non-null ones of a selected row become
 * "=" criteria for sub-blocks.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class WfStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * BigInteger keys, so criteria built from this bean carry BigInteger values.
	 */
	@Column(name="REC_KEY")
	private BigInteger recKey;
	@Column(name="SRC_APP_CODE")
	private String srcAppCode;
	@Column(name="SRC_DOC_ID")
	private String srcDocId;
	@Column(name="SRC_REC_KEY")
	private BigInteger srcRecKey;
	@Column(name="NODE_NAME")
	private String nodeName;
	/**
	 * Nullable wrapper, so a missing flag adds no criterion.
	 */
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="USER_ID")
	private String userId;
	/**
	 * TIMESTAMP keeps the time of day, so the criterion holds the full instant.
	 */
	@Column(name="ACTION_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date actionDate;
	@Column(name="REMARK")
	private String remark;

	public WfStatus() {
	}

	public BigInteger getRecKey() {
		return recKey;
	}

	public void setRecKey(BigInteger recKey) {
		this.recKey = recKey;
	}

	public String getSrcAppCode() {
		return srcAppCode;
	}

	public void setSrcAppCode(String srcAppCode) {
		this.srcAppCode = srcAppCode;
	}

	public String getSrcDocId() {
		return srcDocId;
	}

	public void setSrcDocId(String srcDocId) {
		this.srcDocId = srcDocId;
	}

	public BigInteger getSrcRecKey() {
		return srcRecKey;
	}

	public void setSrcRecKey(BigInteger srcRecKey) {
		this.srcRecKey = srcRecKey;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
