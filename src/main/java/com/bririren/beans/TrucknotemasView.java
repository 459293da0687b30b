/*
 * TrucknotemasView is a row bean of seven columns, each with a getter and setter. It has no date
 * field, so no @Temporal mapping is needed. Its @Column fields are what Block lists and, when
 * non-null in a selected row, what Compound.select turns into "=" criteria for sub-blocks.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class TrucknotemasView implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A BigDecimal key, like the other view beans.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="DOC_ID")
	private String docId;
	/**
	 * Nullable wrapper, so a row without a flag adds no criterion.
	 */
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="ADDRESS4")
	private String address4;
	@Column(name="REMARK")
	private String remark;
	@Column(name="DEST_CODE")
	private String destCode;

	public TrucknotemasView() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getAddress4() {
		return address4;
	}

	public void setAddress4(String address4) {
		this.address4 = address4;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDestCode() {
		return destCode;
	}

	public void setDestCode(String destCode) {
		this.destCode = destCode;
	}
}
