/*
 * Carries one asset category row between code and the columns named in @Column. It holds an
 * identity (record key, organisation and category codes, name), two one-character depreciation
 * settings, a remain rate, six account codes, and create and update audit stamps. Every field
 * starts null and changes only through its setter; nothing here checks values or links one field
 * to another. Both Date fields are mapped as timestamps, so the time of day is kept along with the
 * date.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class AssetCat implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized instances readable after compatible edits to the
	 * class, because Java then does not derive a new value from the changed members.
	 */
	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="CAT_ID")
	private String catId;
	@Column(name="NAME")
	private String name;
	@Column(name="DEPR_TYPE")
	private Character deprType;
	@Column(name="DEPR_FLG")
	private Character deprFlg;
	/**
	 * BigDecimal holds the rate exactly; the class applies no scale, rounding or range check.
	 */
	@Column(name="REMAIN_RATE")
	private BigDecimal remainRate;
	/**
	 * The six account code fields from here on are plain Strings; nothing here checks that they
	 * name existing accounts or that they differ from each other.
	 */
	@Column(name="ASSET_ACC_ID")
	private String assetAccId;
	@Column(name="DEPR_ACC_ID")
	private String deprAccId;
	@Column(name="FEE_ACC_ID")
	private String feeAccId;
	@Column(name="REDUCE_ACC_ID")
	private String reduceAccId;
	@Column(name="DISPOSAL_ACC_ID")
	private String disposalAccId;
	@Column(name="BRIDGING_ACC_ID")
	private String bridgingAccId;
	/**
	 * TemporalType.TIMESTAMP makes the persistence provider keep both the date and the time of day
	 * for this value.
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

	public AssetCat() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Character getDeprType() {
		return deprType;
	}

	public void setDeprType(Character deprType) {
		this.deprType = deprType;
	}

	public Character getDeprFlg() {
		return deprFlg;
	}

	public void setDeprFlg(Character deprFlg) {
		this.deprFlg = deprFlg;
	}

	public BigDecimal getRemainRate() {
		return remainRate;
	}

	public void setRemainRate(BigDecimal remainRate) {
		this.remainRate = remainRate;
	}

	public String getAssetAccId() {
		return assetAccId;
	}

	public void setAssetAccId(String assetAccId) {
		this.assetAccId = assetAccId;
	}

	public String getDeprAccId() {
		return deprAccId;
	}

	public void setDeprAccId(String deprAccId) {
		this.deprAccId = deprAccId;
	}

	public String getFeeAccId() {
		return feeAccId;
	}

	public void setFeeAccId(String feeAccId) {
		this.feeAccId = feeAccId;
	}

	public String getReduceAccId() {
		return reduceAccId;
	}

	public void setReduceAccId(String reduceAccId) {
		this.reduceAccId = reduceAccId;
	}

	public String getDisposalAccId() {
		return disposalAccId;
	}

	public void setDisposalAccId(String disposalAccId) {
		this.disposalAccId = disposalAccId;
	}

	public String getBridgingAccId() {
		return bridgingAccId;
	}

	public void setBridgingAccId(String bridgingAccId) {
		this.bridgingAccId = bridgingAccId;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing it through the returned reference
	 * also changes this object.
	 */
	public Date getCreateDate() {
		return createDate;
	}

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
