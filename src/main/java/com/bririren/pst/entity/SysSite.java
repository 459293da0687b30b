/*
 * Holds one row of site columns, matched by their @Column names, as a serializable bean with
 * unchecked accessors. Dates come in as java.util.Date; pullEntities turns numeric reply values
 * into java.sql.Timestamp before it sets them.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class SysSite implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an absent number stays null; unboxing it while it is null throws
	 * NullPointerException.
	 */
	@Column(name="SITE_NUM")
	private Integer siteNum;
	@Column(name="SITE_NAME")
	private String siteName;
	@Column(name="MAC_KEY")
	private String macKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="LAST_USER_ID")
	private String lastUserId;
	/**
	 * TIMESTAMP keeps both date and time. A reply value of 0 becomes a Timestamp at the epoch
	 * start and not null, because only a missing value or JSON null leaves the field unset.
	 */
	@Column(name="LAST_LOGIN")
	@Temporal(TemporalType.TIMESTAMP)
	private Date lastLogin;

	public SysSite() {
	}

	public Integer getSiteNum() {
		return siteNum;
	}

	public void setSiteNum(Integer siteNum) {
		this.siteNum = siteNum;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getMacKey() {
		return macKey;
	}

	public void setMacKey(String macKey) {
		this.macKey = macKey;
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

	public String getLastUserId() {
		return lastUserId;
	}

	public void setLastUserId(String lastUserId) {
		this.lastUserId = lastUserId;
	}

	public Date getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(Date lastLogin) {
		this.lastLogin = lastLogin;
	}
}
