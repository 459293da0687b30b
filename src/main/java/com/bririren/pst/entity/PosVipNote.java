/*
 * Mutable serializable bean pairing a String vipId with a remark and with create and last-update
 * user ids and times. Each field is nullable, tagged with a @Column name, and accessed through
 * plain getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class PosVipNote implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="VIP_ID")
	private String vipId;
	@Column(name="REMARK")
	private String remark;
	/**
	 * createDate and lastupdate are TIMESTAMP-typed java.util.Date values, so both date and time
	 * are kept. Their getters return the stored instances, so mutating a returned Date alters this
	 * note.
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
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	/**
	 * Unlike the two Date fields, timeStamp is plain text. Nothing here ties it to createDate or
	 * lastupdate, or refreshes it when other fields change.
	 */
	@Column(name="TIME_STAMP")
	private String timeStamp;

	public PosVipNote() {
	}

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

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

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
}
