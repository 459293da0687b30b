/*
 * Head row of a transfer queue that carries the request context (charset, app code, org, location,
 * user), the source table and old key, a status flag and a creation time. It has two collections
 * of child rows, SysTransQueueData and SysTransQueueDtl, each mapped back through that child's
 * masRecKey. Because these collections are the inverse side, the link is only stored when each
 * child's masRecKey is set as well.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class SysTransQueueMas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigInteger recKey;
	@Column(name="CHARSET")
	private String charset;
	@Column(name="APP_CODE")
	private String appCode;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="USER_ID")
	private String userId;
	@Column(name="REC_TABLE")
	private String recTable;
	@Column(name="REC_KEY_OLD")
	private BigInteger recKeyOld;
	@Column(name="STATUS")
	private Character status;
	@Column(name="CREATE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createTime;
	/**
	 * mappedBy names SysTransQueueData.masRecKey as the owning field. This collection only mirrors
	 * it and adds no join column of its own.
	 */
	@OneToMany(mappedBy="masRecKey")
	private Collection<SysTransQueueData> sysTransQueueDataCollection;
	/**
	 * Inverse side too, mirrored from SysTransQueueDtl.masRecKey.
	 */
	@OneToMany(mappedBy="masRecKey")
	private Collection<SysTransQueueDtl> sysTransQueueDtlCollection;

	public SysTransQueueMas() {
	}

	public BigInteger getRecKey() {
		return recKey;
	}

	public void setRecKey(BigInteger recKey) {
		this.recKey = recKey;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRecTable() {
		return recTable;
	}

	public void setRecTable(String recTable) {
		this.recTable = recTable;
	}

	public BigInteger getRecKeyOld() {
		return recKeyOld;
	}

	public void setRecKeyOld(BigInteger recKeyOld) {
		this.recKeyOld = recKeyOld;
	}

	public Character getStatus() {
		return status;
	}

	public void setStatus(Character status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Collection<SysTransQueueData> getSysTransQueueDataCollection() {
		return sysTransQueueDataCollection;
	}

	/**
	 * Only replaces the reference. The children inside still need their masRecKey set to this
	 * master, or no link is stored for them.
	 */
	public void setSysTransQueueDataCollection(Collection<SysTransQueueData> sysTransQueueDataCollection) {
		this.sysTransQueueDataCollection = sysTransQueueDataCollection;
	}

	public Collection<SysTransQueueDtl> getSysTransQueueDtlCollection() {
		return sysTransQueueDtlCollection;
	}

	public void setSysTransQueueDtlCollection(Collection<SysTransQueueDtl> sysTransQueueDtlCollection) {
		this.sysTransQueueDtlCollection = sysTransQueueDtlCollection;
	}
}
