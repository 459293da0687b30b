/*
 * Pairs a currency code with an organisation code, both plain Strings that start null, mapped by
 * @Column to their columns and changed only through setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpCurr implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CURR_ID")
	private String currId;
	@Column(name="ORG_ID")
	private String orgId;

	public EpCurr() {
	}

	public String getCurrId() {
		return currId;
	}

	public void setCurrId(String currId) {
		this.currId = currId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
