/*
 * Holds one contact line under a parent record: its own record key, the parent's key in masRecKey,
 * a name, a phone string and a one-character status. All of them are set and read through plain
 * accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class CrmoppContact implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	/**
	 * Links this contact to its parent by the key value alone; the class holds no reference to a
	 * parent object.
	 */
	@Column(name="MAS_REC_KEY")
	private BigDecimal masRecKey;
	@Column(name="NAME")
	private String name;
	@Column(name="PHONE")
	private String phone;
	@Column(name="STATUS_FLG")
	private Character statusFlg;

	public CrmoppContact() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public BigDecimal getMasRecKey() {
		return masRecKey;
	}

	public void setMasRecKey(BigDecimal masRecKey) {
		this.masRecKey = masRecKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}
}
