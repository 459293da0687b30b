/*
 * Mutable serializable bean holding a BigDecimal recKey, the String ids stkId and orgId, and the
 * ids of the creating and last-updating users. Each field has a @Column name and a plain getter
 * and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Sbommas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="STK_ID")
	private String stkId;
	@Column(name="ORG_ID")
	private String orgId;
	/**
	 * Only the user ids are kept here, with no create or update timestamps. The class never fills
	 * them itself, so they stay null until a caller sets them.
	 */
	@Column(name="CREATE_USER_ID")
	private String createUserId;
	@Column(name="LASTUPDATE_USER_ID")
	private String lastupdateUserId;

	public Sbommas() {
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

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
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
