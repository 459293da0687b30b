/*
 * Mutable serializable bean of fifteen values, starting with a String vipId. Every field is
 * nullable and carries a @Column column name. The getters and setters neither validate nor copy.
 * Apart from expireDate, every field is a String or a Character, so values such as the
 * date-of-birth parts and the phone numbers are kept as text, not parsed.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class PosVipMas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="VIP_ID")
	private String vipId;
	@Column(name="CARD_NO")
	private String cardNo;
	@Column(name="CLASS_ID")
	private String classId;
	@Column(name="EXPIRE_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date expireDate;
	@Column(name="NAME")
	private String name;
	/**
	 * Boxed Character: null when unset, otherwise any single char. Nothing here limits which
	 * characters are allowed.
	 */
	@Column(name="GENDER")
	private Character gender;
	/**
	 * The date of birth is split into three separate Strings with no check that they form a real
	 * date. Year "1990", month "02", day "30" is stored exactly as given, and a partial date such
	 * as a year alone is also possible.
	 */
	@Column(name="DOB_YEAR")
	private String dobYear;
	@Column(name="DOB_MONTH")
	private String dobMonth;
	@Column(name="DOB_DAY")
	private String dobDay;
	@Column(name="VIP_PHONE1")
	private String vipPhone1;
	@Column(name="VIP_PHONE2")
	private String vipPhone2;
	@Column(name="EMAIL_ADDR")
	private String emailAddr;
	@Column(name="ADDRESS1")
	private String address1;
	@Column(name="ADDRESS2")
	private String address2;
	@Column(name="ORG_ID")
	private String orgId;

	public PosVipMas() {
	}

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it also changes this object's
	 * expiry. setExpireDate likewise keeps the caller's instance, not a copy.
	 */
	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Character getGender() {
		return gender;
	}

	public void setGender(Character gender) {
		this.gender = gender;
	}

	public String getDobYear() {
		return dobYear;
	}

	public void setDobYear(String dobYear) {
		this.dobYear = dobYear;
	}

	public String getDobMonth() {
		return dobMonth;
	}

	public void setDobMonth(String dobMonth) {
		this.dobMonth = dobMonth;
	}

	public String getDobDay() {
		return dobDay;
	}

	public void setDobDay(String dobDay) {
		this.dobDay = dobDay;
	}

	public String getVipPhone1() {
		return vipPhone1;
	}

	public void setVipPhone1(String vipPhone1) {
		this.vipPhone1 = vipPhone1;
	}

	public String getVipPhone2() {
		return vipPhone2;
	}

	public void setVipPhone2(String vipPhone2) {
		this.vipPhone2 = vipPhone2;
	}

	public String getEmailAddr() {
		return emailAddr;
	}

	public void setEmailAddr(String emailAddr) {
		this.emailAddr = emailAddr;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
