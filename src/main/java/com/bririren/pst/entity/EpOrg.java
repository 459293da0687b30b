/*
 * Holds one organisation row: its code, name, a currency code and a one-character status, each
 * mapped to a column by @Column.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpOrg implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="NAME")
	private String name;
	/**
	 * Maps to a CURR_ID column, as EpCurr.currId does; nothing in this class ties the two
	 * together.
	 */
	@Column(name="CURR_ID")
	private String currId;
	@Column(name="STATUS_FLG")
	private Character statusFlg;

	public EpOrg() {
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

	public String getCurrId() {
		return currId;
	}

	public void setCurrId(String currId) {
		this.currId = currId;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}
}
