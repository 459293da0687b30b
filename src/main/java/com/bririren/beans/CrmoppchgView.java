/*
 * CrmoppchgView is a row bean of the same pattern as CrmoppView with a smaller set of columns:
 * key, org, document id and date, status, user, description and name. Every field has a getter and
 * setter. Its @Column fields are what Block shows and what Compound.select turns into "=" criteria
 * when a row of this type is selected.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class CrmoppchgView implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="DOC_ID")
	private String docId;
	/**
	 * Stored as a full timestamp, so the time of day is part of any "=" criterion built from it.
	 */
	@Column(name="DOC_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date docDate;
	/**
	 * Nullable wrapper, so an unset flag adds no criterion.
	 */
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="USER_ID")
	private String userId;
	@Column(name="DESCRIPTION")
	private String description;
	@Column(name="NAME")
	private String name;

	public CrmoppchgView() {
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

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public Date getDocDate() {
		return docDate;
	}

	public void setDocDate(Date docDate) {
		this.docDate = docDate;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
