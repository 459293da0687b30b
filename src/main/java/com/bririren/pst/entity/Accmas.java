/*
 * Holds one account row as a serializable bean: an exact numeric record key, organisation and
 * account codes, a name and a one-character status. Each field is mapped to a column by @Column
 * and is read or written only through its getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Accmas implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * BigDecimal keeps the record key exact at any size; it stays null until setRecKey runs.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="ACC_ID")
	private String accId;
	@Column(name="NAME")
	private String name;
	@Column(name="STATUS_FLG")
	private Character statusFlg;

	public Accmas() {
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

	public String getAccId() {
		return accId;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}
}
