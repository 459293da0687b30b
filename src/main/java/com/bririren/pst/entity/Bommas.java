/*
 * Holds one row built from a stock item code and an organisation code, plus a record key and a
 * name. Each field is mapped to a column and reached only through its accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Bommas implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Record key as an exact BigDecimal; null until it is set.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="STK_ID")
	private String stkId;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="NAME")
	private String name;

	public Bommas() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public String getStkId() {
		return stkId;
	}

	public void setStkId(String stkId) {
		this.stkId = stkId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
