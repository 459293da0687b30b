/*
 * Holds one customer row: an exact numeric record key, the organisation and customer codes, and a
 * name. Each field is mapped to its column by @Column and changed only through setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	/**
	 * Stored exactly as given; the class does not trim, upper-case or check it.
	 */
	@Column(name="CUST_ID")
	private String custId;
	@Column(name="NAME")
	private String name;

	public Customer() {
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

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
