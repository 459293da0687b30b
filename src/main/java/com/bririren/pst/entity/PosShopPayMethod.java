/*
 * Holds one record's values as a mutable bean. Each private field has a plain getter and setter
 * and a javax.persistence @Column annotation that names its column. The class has no @Entity or
 * @Table annotation, so JPA does not treat it as an entity from these annotations alone.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class PosShopPayMethod implements Serializable {

	/**
	 * Fixed at 1L, so Java serialization keeps accepting older serialized copies after fields are
	 * added or removed; fields that are absent from a stream take their default values.
	 */
	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="SHOP_ID")
	private String shopId;
	@Column(name="PM_ID")
	private String pmId;
	@Column(name="BANK_ACC_ID")
	private String bankAccId;
	/**
	 * Boxed Character, so an unset flag stays null instead of the char zero. The setter accepts
	 * any single character.
	 */
	@Column(name="SUPPERVISOR_FLG")
	private Character suppervisorFlg;

	public PosShopPayMethod() {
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

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getPmId() {
		return pmId;
	}

	public void setPmId(String pmId) {
		this.pmId = pmId;
	}

	public String getBankAccId() {
		return bankAccId;
	}

	public void setBankAccId(String bankAccId) {
		this.bankAccId = bankAccId;
	}

	public Character getSuppervisorFlg() {
		return suppervisorFlg;
	}

	public void setSuppervisorFlg(Character suppervisorFlg) {
		this.suppervisorFlg = suppervisorFlg;
	}
}
