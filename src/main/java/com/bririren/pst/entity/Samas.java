/*
 * Mutable serializable bean with a BigDecimal recKey, an Integer siteNum, the String ids docId,
 * orgId, locId and custId, and a BigDecimal grandTotal. Each field has a @Column name and a plain
 * getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Samas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	/**
	 * Boxed Integer, so an unset site number is null. Unboxing it to an int in that state throws
	 * NullPointerException.
	 */
	@Column(name="SITE_NUM")
	private Integer siteNum;
	@Column(name="DOC_ID")
	private String docId;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="CUST_ID")
	private String custId;
	/**
	 * grandTotal is stored as set, and nothing here sums it from other values. BigDecimal keeps
	 * its scale, so 12.50 stays at two decimal places.
	 */
	@Column(name="GRAND_TOTAL")
	private BigDecimal grandTotal;

	public Samas() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public Integer getSiteNum() {
		return siteNum;
	}

	public void setSiteNum(Integer siteNum) {
		this.siteNum = siteNum;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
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

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public BigDecimal getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(BigDecimal grandTotal) {
		this.grandTotal = grandTotal;
	}
}
