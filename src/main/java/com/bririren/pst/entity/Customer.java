package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CUST_ID")
	private String custId;
	@Column(name="ORG_ID")
	private String orgId;

	public Customer() {
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
