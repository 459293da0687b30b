/*
 * Describes one extra stock item attached to a parent row identified by bomStkId and bomOrgId. It
 * carries its own stock code, name, unit code and a cost distribution figure, plus the users who
 * created it and last changed it. Unlike AssetCat, it keeps audit user codes but no audit dates.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class BommasByprod implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	/**
	 * bomStkId and bomOrgId hold the parent row's stock and organisation codes; stkId below is
	 * this item's own code, so the two stock codes are separate values.
	 */
	@Column(name="BOM_STK_ID")
	private String bomStkId;
	@Column(name="BOM_ORG_ID")
	private String bomOrgId;
	@Column(name="STK_ID")
	private String stkId;
	@Column(name="NAME")
	private String name;
	@Column(name="UOM_ID")
	private String uomId;
	/**
	 * Exact decimal with no scale or range enforced here; it is stored as given, null included.
	 */
	@Column(name="COST_DIST")
	private BigDecimal costDist;
	@Column(name="CREATE_USER_ID")
	private String createUserId;
	@Column(name="LASTUPDATE_USER_ID")
	private String lastupdateUserId;

	public BommasByprod() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public String getBomStkId() {
		return bomStkId;
	}

	public void setBomStkId(String bomStkId) {
		this.bomStkId = bomStkId;
	}

	public String getBomOrgId() {
		return bomOrgId;
	}

	public void setBomOrgId(String bomOrgId) {
		this.bomOrgId = bomOrgId;
	}

	public String getStkId() {
		return stkId;
	}

	public void setStkId(String stkId) {
		this.stkId = stkId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUomId() {
		return uomId;
	}

	public void setUomId(String uomId) {
		this.uomId = uomId;
	}

	public BigDecimal getCostDist() {
		return costDist;
	}

	public void setCostDist(BigDecimal costDist) {
		this.costDist = costDist;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public String getLastupdateUserId() {
		return lastupdateUserId;
	}

	public void setLastupdateUserId(String lastupdateUserId) {
		this.lastupdateUserId = lastupdateUserId;
	}
}
