/*
 * Mutable serializable bean carrying one record's values: ids, flag characters, serial-number
 * strings, several RE_ and POC_ columns, cancellation text, a name-and-address block, and
 * create/update audit fields. Every field is a nullable reference type with a javax.persistence
 * @Column naming its column. Every getter and setter stores or returns the value unchanged, so the
 * class enforces no rules and never derives one field from another. Most values, including the two
 * date-like fields, are Strings. Only the audit stamps are java.util.Date, lineNo is BigInteger
 * and recKey is BigDecimal.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class RaeOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * BigDecimal, so the key is null until set and can hold an integer of any size without
	 * overflow.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="DOC_ID")
	private String docId;
	/**
	 * BigInteger holds a whole number of any size. Here it is only data: nothing checks that line
	 * numbers under one docId are unique or consecutive.
	 */
	@Column(name="LINE_NO")
	private BigInteger lineNo;
	/**
	 * type, statusFlg and purchaseMode are each a single boxed Character. Nothing in this class
	 * restricts which codes they may hold, and each stays null until set.
	 */
	@Column(name="TYPE")
	private Character type;
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="PURCHASE_ORDER")
	private String purchaseOrder;
	@Column(name="MESSAGE")
	private String message;
	@Column(name="PURCHASE_MODE")
	private Character purchaseMode;
	@Column(name="SERIAL_NUMBER")
	private String serialNumber;
	@Column(name="ALTERNATE_DEVICE_ID")
	private String alternateDeviceId;
	@Column(name="SECONDARY_SERIAL_NUMBER")
	private String secondarySerialNumber;
	/**
	 * dateOfPurchase is a String, not a Date, so it is stored exactly as given with no parsing or
	 * format check. The same holds for appcareSaleDate below.
	 */
	@Column(name="DATE_OF_PURCHASE")
	private String dateOfPurchase;
	/**
	 * pocDeliveryPreference is a single Character, while overridePocFlag and emailFlag are
	 * Strings, so those flag values are not limited to one character.
	 */
	@Column(name="POC_DELIVERY_PREFERENCE")
	private Character pocDeliveryPreference;
	@Column(name="POC_LANGUAGE")
	private String pocLanguage;
	@Column(name="OVERRIDE_POC_FLAG")
	private String overridePocFlag;
	/**
	 * Kept as a String, so any numeric content is neither parsed nor range-checked here.
	 */
	@Column(name="MRC")
	private String mrc;
	@Column(name="MARKET_ID")
	private String marketId;
	@Column(name="EMAIL_FLAG")
	private String emailFlag;
	@Column(name="APPCARE_SALE_DATE")
	private String appcareSaleDate;
	@Column(name="POC_TYPE")
	private String pocType;
	/**
	 * The RE_ fields are independent Strings. Setting one neither clears nor checks the others.
	 */
	@Column(name="RE_PART_NUMBER")
	private String rePartNumber;
	@Column(name="RE_AGREEMENT_NUMBER")
	private String reAgreementNumber;
	@Column(name="RE_COVERAGE_DURATION_STATEMENT")
	private String reCoverageDurationStatement;
	@Column(name="RE_PART_TYPE")
	private String rePartType;
	@Column(name="RE_WARNING_MESSAGE")
	private String reWarningMessage;
	@Column(name="PRODUCT_DESCRIPTION")
	private String productDescription;
	/**
	 * The cancellation description and reason code are independent Strings, so either can be set
	 * without the other.
	 */
	@Column(name="CANCELLATION_DESC")
	private String cancellationDesc;
	@Column(name="CANCELLATION_REASON_CODE")
	private String cancellationReasonCode;
	/**
	 * The address lines, city, state, zip code and country are separate Strings with no format
	 * validation. A zip code such as "01234" keeps its leading zero, which would be lost if it
	 * were held as a number.
	 */
	@Column(name="ADDRESS_LINE1")
	private String addressLine1;
	@Column(name="ADDRESS_LINE2")
	private String addressLine2;
	@Column(name="CITY")
	private String city;
	@Column(name="COMPANY_NAME")
	private String companyName;
	@Column(name="COUNTRY")
	private String country;
	@Column(name="EMAIL_ADDRESS")
	private String emailAddress;
	@Column(name="FISRT_NAME")
	private String fisrtName;
	@Column(name="LAST_NAME")
	private String lastName;
	@Column(name="PRIMARY_PHONE")
	private String primaryPhone;
	@Column(name="STATE")
	private String state;
	@Column(name="ZIP_CODE")
	private String zipCode;
	@Column(name="REMARK")
	private String remark;
	@Column(name="APPCARE_API_TYPE")
	private String appcareApiType;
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

	/**
	 * The no-arg constructor leaves every field null, and the setters then fill the fields one at
	 * a time.
	 */
	public RaeOrder() {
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

	public String getLocId() {
		return locId;
	}

	public void setLocId(String locId) {
		this.locId = locId;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	/**
	 * Returns the stored BigInteger. BigInteger is immutable, so callers cannot change this
	 * record's value through the returned object.
	 */
	public BigInteger getLineNo() {
		return lineNo;
	}

	public void setLineNo(BigInteger lineNo) {
		this.lineNo = lineNo;
	}

	/**
	 * Returns null when no type has been set. Unboxing that result straight into a char throws
	 * NullPointerException.
	 */
	public Character getType() {
		return type;
	}

	public void setType(Character type) {
		this.type = type;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Character getPurchaseMode() {
		return purchaseMode;
	}

	public void setPurchaseMode(Character purchaseMode) {
		this.purchaseMode = purchaseMode;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getAlternateDeviceId() {
		return alternateDeviceId;
	}

	public void setAlternateDeviceId(String alternateDeviceId) {
		this.alternateDeviceId = alternateDeviceId;
	}

	public String getSecondarySerialNumber() {
		return secondarySerialNumber;
	}

	public void setSecondarySerialNumber(String secondarySerialNumber) {
		this.secondarySerialNumber = secondarySerialNumber;
	}

	public String getDateOfPurchase() {
		return dateOfPurchase;
	}

	public void setDateOfPurchase(String dateOfPurchase) {
		this.dateOfPurchase = dateOfPurchase;
	}

	public Character getPocDeliveryPreference() {
		return pocDeliveryPreference;
	}

	public void setPocDeliveryPreference(Character pocDeliveryPreference) {
		this.pocDeliveryPreference = pocDeliveryPreference;
	}

	public String getPocLanguage() {
		return pocLanguage;
	}

	public void setPocLanguage(String pocLanguage) {
		this.pocLanguage = pocLanguage;
	}

	public String getOverridePocFlag() {
		return overridePocFlag;
	}

	public void setOverridePocFlag(String overridePocFlag) {
		this.overridePocFlag = overridePocFlag;
	}

	public String getMrc() {
		return mrc;
	}

	public void setMrc(String mrc) {
		this.mrc = mrc;
	}

	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public String getEmailFlag() {
		return emailFlag;
	}

	public void setEmailFlag(String emailFlag) {
		this.emailFlag = emailFlag;
	}

	public String getAppcareSaleDate() {
		return appcareSaleDate;
	}

	public void setAppcareSaleDate(String appcareSaleDate) {
		this.appcareSaleDate = appcareSaleDate;
	}

	public String getPocType() {
		return pocType;
	}

	public void setPocType(String pocType) {
		this.pocType = pocType;
	}

	public String getRePartNumber() {
		return rePartNumber;
	}

	public void setRePartNumber(String rePartNumber) {
		this.rePartNumber = rePartNumber;
	}

	public String getReAgreementNumber() {
		return reAgreementNumber;
	}

	public void setReAgreementNumber(String reAgreementNumber) {
		this.reAgreementNumber = reAgreementNumber;
	}

	public String getReCoverageDurationStatement() {
		return reCoverageDurationStatement;
	}

	public void setReCoverageDurationStatement(String reCoverageDurationStatement) {
		this.reCoverageDurationStatement = reCoverageDurationStatement;
	}

	public String getRePartType() {
		return rePartType;
	}

	public void setRePartType(String rePartType) {
		this.rePartType = rePartType;
	}

	public String getReWarningMessage() {
		return reWarningMessage;
	}

	public void setReWarningMessage(String reWarningMessage) {
		this.reWarningMessage = reWarningMessage;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getCancellationDesc() {
		return cancellationDesc;
	}

	public void setCancellationDesc(String cancellationDesc) {
		this.cancellationDesc = cancellationDesc;
	}

	public String getCancellationReasonCode() {
		return cancellationReasonCode;
	}

	public void setCancellationReasonCode(String cancellationReasonCode) {
		this.cancellationReasonCode = cancellationReasonCode;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getFisrtName() {
		return fisrtName;
	}

	public void setFisrtName(String fisrtName) {
		this.fisrtName = fisrtName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPrimaryPhone() {
		return primaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone) {
		this.primaryPhone = primaryPhone;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAppcareApiType() {
		return appcareApiType;
	}

	public void setAppcareApiType(String appcareApiType) {
		this.appcareApiType = appcareApiType;
	}

	/**
	 * Hands back the stored Date instance rather than a copy, so changing it through the result
	 * changes this record too.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that object show up
	 * here.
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
