/*
 * Holds one per-organisation record for a stock item. It carries the item and its parent
 * organisation code; the organisation, location, route, supplier and department codes; a lead
 * time, an EOQ value and setup times; and two parallel sets of six standard cost figures, one
 * plain and one prefixed with total. The class only stores values and derives no field from
 * another, so the total fields are not computed from the plain ones here and have to be set by
 * whoever fills the object. Each field starts null and is reached through its own getter and
 * setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.persistence.Column;

public class Bommasorg implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	/**
	 * stkId plus bomOrgId name the parent row, while orgId below is a separate organisation code;
	 * nothing here makes the two organisation fields equal.
	 */
	@Column(name="STK_ID")
	private String stkId;
	@Column(name="BOM_ORG_ID")
	private String bomOrgId;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="ROUTE_ID")
	private String routeId;
	@Column(name="SUPP_ID")
	private String suppId;
	@Column(name="DEPT_ID")
	private String deptId;
	/**
	 * BigInteger, unlike the BigDecimal fields around it, holds only whole numbers, so a
	 * fractional lead time cannot be stored.
	 */
	@Column(name="LEAD_TIME")
	private BigInteger leadTime;
	@Column(name="EOQ")
	private BigDecimal eoq;
	/**
	 * setupTime and totalSetupTime are separate columns; nothing here keeps the total in step with
	 * the plain value.
	 */
	@Column(name="SETUP_TIME")
	private BigDecimal setupTime;
	@Column(name="TOTAL_SETUP_TIME")
	private BigDecimal totalSetupTime;
	/**
	 * The six standard cost fields follow one pattern, MAT, LB, FOH, VOH, OPT and OS, each a
	 * BigDecimal with no rounding applied; their sum is not stored in this class.
	 */
	@Column(name="STD_MAT_COST")
	private BigDecimal stdMatCost;
	@Column(name="STD_LB_COST")
	private BigDecimal stdLbCost;
	@Column(name="STD_FOH_COST")
	private BigDecimal stdFohCost;
	@Column(name="STD_VOH_COST")
	private BigDecimal stdVohCost;
	@Column(name="STD_OPT_COST")
	private BigDecimal stdOptCost;
	@Column(name="STD_OS_COST")
	private BigDecimal stdOsCost;
	/**
	 * The six total fields mirror the six standard cost fields one for one and in the same order,
	 * but each is set on its own. For example, setting stdMatCost to 12.50 leaves totalStdMatCost
	 * unchanged until setTotalStdMatCost is called.
	 */
	@Column(name="TOTAL_STD_MAT_COST")
	private BigDecimal totalStdMatCost;
	@Column(name="TOTAL_STD_LB_COST")
	private BigDecimal totalStdLbCost;
	@Column(name="TOTAL_STD_FOH_COST")
	private BigDecimal totalStdFohCost;
	@Column(name="TOTAL_STD_VOH_COST")
	private BigDecimal totalStdVohCost;
	@Column(name="TOTAL_STD_OPT_COST")
	private BigDecimal totalStdOptCost;
	@Column(name="TOTAL_STD_OS_COST")
	private BigDecimal totalStdOsCost;
	/**
	 * Audit user codes only; this row has no create or update date columns.
	 */
	@Column(name="CREATE_USER_ID")
	private String createUserId;
	@Column(name="LASTUPDATE_USER_ID")
	private String lastupdateUserId;

	public Bommasorg() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public String getStkId() {
		return stkId;
	}

	public void setStkId(String stkId) {
		this.stkId = stkId;
	}

	public String getBomOrgId() {
		return bomOrgId;
	}

	public void setBomOrgId(String bomOrgId) {
		this.bomOrgId = bomOrgId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getLocId() {
		return locId;
	}

	public void setLocId(String locId) {
		this.locId = locId;
	}

	public String getRouteId() {
		return routeId;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public String getSuppId() {
		return suppId;
	}

	public void setSuppId(String suppId) {
		this.suppId = suppId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	/**
	 * Returns the BigInteger as stored, which is null when it was never set, so calling intValue
	 * on it in that case throws NullPointerException.
	 */
	public BigInteger getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigInteger leadTime) {
		this.leadTime = leadTime;
	}

	public BigDecimal getEoq() {
		return eoq;
	}

	public void setEoq(BigDecimal eoq) {
		this.eoq = eoq;
	}

	public BigDecimal getSetupTime() {
		return setupTime;
	}

	public void setSetupTime(BigDecimal setupTime) {
		this.setupTime = setupTime;
	}

	public BigDecimal getTotalSetupTime() {
		return totalSetupTime;
	}

	public void setTotalSetupTime(BigDecimal totalSetupTime) {
		this.totalSetupTime = totalSetupTime;
	}

	public BigDecimal getStdMatCost() {
		return stdMatCost;
	}

	public void setStdMatCost(BigDecimal stdMatCost) {
		this.stdMatCost = stdMatCost;
	}

	public BigDecimal getStdLbCost() {
		return stdLbCost;
	}

	public void setStdLbCost(BigDecimal stdLbCost) {
		this.stdLbCost = stdLbCost;
	}

	public BigDecimal getStdFohCost() {
		return stdFohCost;
	}

	public void setStdFohCost(BigDecimal stdFohCost) {
		this.stdFohCost = stdFohCost;
	}

	public BigDecimal getStdVohCost() {
		return stdVohCost;
	}

	public void setStdVohCost(BigDecimal stdVohCost) {
		this.stdVohCost = stdVohCost;
	}

	public BigDecimal getStdOptCost() {
		return stdOptCost;
	}

	public void setStdOptCost(BigDecimal stdOptCost) {
		this.stdOptCost = stdOptCost;
	}

	public BigDecimal getStdOsCost() {
		return stdOsCost;
	}

	public void setStdOsCost(BigDecimal stdOsCost) {
		this.stdOsCost = stdOsCost;
	}

	public BigDecimal getTotalStdMatCost() {
		return totalStdMatCost;
	}

	public void setTotalStdMatCost(BigDecimal totalStdMatCost) {
		this.totalStdMatCost = totalStdMatCost;
	}

	public BigDecimal getTotalStdLbCost() {
		return totalStdLbCost;
	}

	public void setTotalStdLbCost(BigDecimal totalStdLbCost) {
		this.totalStdLbCost = totalStdLbCost;
	}

	public BigDecimal getTotalStdFohCost() {
		return totalStdFohCost;
	}

	public void setTotalStdFohCost(BigDecimal totalStdFohCost) {
		this.totalStdFohCost = totalStdFohCost;
	}

	public BigDecimal getTotalStdVohCost() {
		return totalStdVohCost;
	}

	public void setTotalStdVohCost(BigDecimal totalStdVohCost) {
		this.totalStdVohCost = totalStdVohCost;
	}

	public BigDecimal getTotalStdOptCost() {
		return totalStdOptCost;
	}

	public void setTotalStdOptCost(BigDecimal totalStdOptCost) {
		this.totalStdOptCost = totalStdOptCost;
	}

	public BigDecimal getTotalStdOsCost() {
		return totalStdOsCost;
	}

	public void setTotalStdOsCost(BigDecimal totalStdOsCost) {
		this.totalStdOsCost = totalStdOsCost;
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
