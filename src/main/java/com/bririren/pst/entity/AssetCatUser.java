/*
 * Links a user code to a category code within an organisation, one row per pairing, with a record
 * key and create and update audit fields. Every field is set and read through plain accessors, and
 * none of them is checked.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class AssetCatUser implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	/**
	 * With orgId, this code and userId together describe the pairing; this class does not reject
	 * duplicates.
	 */
	@Column(name="CAT_ID")
	private String catId;
	@Column(name="USER_ID")
	private String userId;
	/**
	 * Kept as a timestamp, so the time of day survives alongside the date.
	 */
	@Column(name="CREATE_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createDate;
	@Column(name="CREATE_USER_ID")
	private String createUserId;
	@Column(name="LASTUPDATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastupdate;
	@Column(name="LASTUPDATE_USER_ID")
	private String lastupdateUserId;

	public AssetCatUser() {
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

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Stores the given Date reference itself, so later changes the caller makes to that object
	 * show up here.
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public Date getLastupdate() {
		return lastupdate;
	}

	public void setLastupdate(Date lastupdate) {
		this.lastupdate = lastupdate;
	}

	public String getLastupdateUserId() {
		return lastupdateUserId;
	}

	public void setLastupdateUserId(String lastupdateUserId) {
		this.lastupdateUserId = lastupdateUserId;
	}
}
