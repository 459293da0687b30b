/*
 * Mutable serializable bean of payment-related values. It holds its own recKey, a masRecKey of the
 * same BigDecimal type as Samas's recKey, a site number, pmId, reference text, a received amount,
 * a payment date, a user id and a one-character status. Each field has a @Column name and an
 * unchecked getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class SamasPayment implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	/**
	 * Holds a key value only. Nothing in this class checks that a matching record exists.
	 */
	@Column(name="MAS_REC_KEY")
	private BigDecimal masRecKey;
	@Column(name="SITE_NUM")
	private Integer siteNum;
	@Column(name="PM_ID")
	private String pmId;
	@Column(name="PAY_REF")
	private String payRef;
	/**
	 * The amount is stored as given, with no check on sign or scale, so zero or a negative value
	 * is accepted.
	 */
	@Column(name="PAY_RECEIVE")
	private BigDecimal payReceive;
	/**
	 * TIMESTAMP keeps both date and time. The getter returns the stored Date itself, not a copy.
	 */
	@Column(name="PAY_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date payDate;
	@Column(name="PAY_USER_ID")
	private String payUserId;
	@Column(name="PAY_STATUS")
	private Character payStatus;

	public SamasPayment() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public BigDecimal getMasRecKey() {
		return masRecKey;
	}

	public void setMasRecKey(BigDecimal masRecKey) {
		this.masRecKey = masRecKey;
	}

	public Integer getSiteNum() {
		return siteNum;
	}

	public void setSiteNum(Integer siteNum) {
		this.siteNum = siteNum;
	}

	public String getPmId() {
		return pmId;
	}

	public void setPmId(String pmId) {
		this.pmId = pmId;
	}

	public String getPayRef() {
		return payRef;
	}

	public void setPayRef(String payRef) {
		this.payRef = payRef;
	}

	public BigDecimal getPayReceive() {
		return payReceive;
	}

	public void setPayReceive(BigDecimal payReceive) {
		this.payReceive = payReceive;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getPayUserId() {
		return payUserId;
	}

	public void setPayUserId(String payUserId) {
		this.payUserId = payUserId;
	}

	public Character getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Character payStatus) {
		this.payStatus = payStatus;
	}
}
