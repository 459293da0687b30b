/*
 * Describes one row keyed by ORG_ID and PM_ID with a display name and two single-character flags,
 * each field tied to its column by @Column and set without validation.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class PosPayMethod implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="PM_ID")
	private String pmId;
	@Column(name="NAME")
	private String name;
	/**
	 * The flags are boxed Character, so an absent value reads back as null; unboxing that to char
	 * throws NullPointerException.
	 */
	@Column(name="CASHBOX_FLG")
	private Character cashboxFlg;
	@Column(name="PPCARD_FLG")
	private Character ppcardFlg;

	public PosPayMethod() {
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getPmId() {
		return pmId;
	}

	public void setPmId(String pmId) {
		this.pmId = pmId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Character getCashboxFlg() {
		return cashboxFlg;
	}

	public void setCashboxFlg(Character cashboxFlg) {
		this.cashboxFlg = cashboxFlg;
	}

	public Character getPpcardFlg() {
		return ppcardFlg;
	}

	public void setPpcardFlg(Character ppcardFlg) {
		this.ppcardFlg = ppcardFlg;
	}
}
