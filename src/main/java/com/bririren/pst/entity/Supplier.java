/*
 * Serializable bean with the SUPP_ID, ORG_ID and NAME column values, each behind a plain getter
 * and setter. Nothing checks or trims the values, so null or empty strings pass through unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Supplier implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="SUPP_ID")
	private String suppId;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="NAME")
	private String name;

	public Supplier() {
	}

	public String getSuppId() {
		return suppId;
	}

	public void setSuppId(String suppId) {
		this.suppId = suppId;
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
