/*
 * Holds one row of a stock ledger as a plain serializable bean whose fields carry JPA column
 * mappings. Each field is read and written only through its own getter and setter. These store and
 * return the reference as given, with no checks, defaults or derived values. Any consistency
 * between the quantity, value and balance columns must therefore be kept by whatever fills the
 * bean.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Every instance field is an object type, so any column may come back null; callers must check for
 * null before arithmetic or unboxing.
 */
public class Invledger implements Serializable  {

	/**
	 * Fixed version number for Java serialization; changing it makes streams written with the old
	 * value fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Integer rather than int, so an absent SITE_NUM stays null instead of turning into 0.
	 */
	@Column(name="SITE_NUM")
	private Integer siteNum;
	@Column(name="USER_ID")
	private String userId;
	/**
	 * REC_KEY is held as BigInteger here, whereas StkmasGinput maps its REC_KEY column to
	 * BigDecimal, so values moved between the two need an explicit conversion.
	 * BigDecimal.toBigInteger drops any fraction, so 12.7 becomes 12.
	 */
	@Column(name="REC_KEY")
	private BigInteger recKey;
	/**
	 * TIMESTAMP keeps the time of day as well as the date, so entries made on the same day still
	 * carry distinct DOC_DATE values.
	 */
	@Column(name="DOC_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date docDate;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="STK_ID")
	private String stkId;
	@Column(name="MODEL")
	private String model;
	@Column(name="INVMOVE_ID")
	private String invmoveId;
	@Column(name="STORE_ID")
	private String storeId;
	/**
	 * Quantities and values use BigDecimal so amounts keep their exact decimal scale. Compare them
	 * with compareTo, because equals also compares scale, so 1.0 and 1.00 are not equal.
	 */
	@Column(name="STK_QTY")
	private BigDecimal stkQty;
	@Column(name="STK_VALUE")
	private BigDecimal stkValue;
	@Column(name="BALANCE_QTY")
	private BigDecimal balanceQty;
	@Column(name="BALANCE_VALUE")
	private BigDecimal balanceValue;
	@Column(name="BRAND_ID")
	private String brandId;
	@Column(name="CAT1_ID")
	private String cat1Id;
	@Column(name="CAT2_ID")
	private String cat2Id;
	@Column(name="CAT3_ID")
	private String cat3Id;
	@Column(name="CAT4_ID")
	private String cat4Id;
	@Column(name="CAT5_ID")
	private String cat5Id;
	@Column(name="CAT6_ID")
	private String cat6Id;
	@Column(name="CAT7_ID")
	private String cat7Id;
	@Column(name="CAT8_ID")
	private String cat8Id;
	@Column(name="STKATTR1")
	private String stkattr1;
	@Column(name="STKATTR2")
	private String stkattr2;
	@Column(name="STKATTR3")
	private String stkattr3;
	@Column(name="STKATTR4")
	private String stkattr4;
	@Column(name="STKATTR5")
	private String stkattr5;
	@Column(name="SRC_CODE")
	private String srcCode;
	@Column(name="SRC_DOC_ID")
	private String srcDocId;
	@Column(name="SRC_LOC_ID")
	private String srcLocId;
	/**
	 * Shares the BigInteger type of recKey, so the two can be compared with equals directly,
	 * without conversion.
	 */
	@Column(name="SRC_REC_KEY")
	private BigInteger srcRecKey;
	@Column(name="CREATE_USER_ID")
	private String createUserId;
	/**
	 * Also TIMESTAMP, like docDate, so the creation time is kept to the time of day and is held
	 * apart from the document date.
	 */
	@Column(name="CREATE_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createDate;
	@Column(name="STK_UNIT_COST")
	private BigDecimal stkUnitCost;
	@Column(name="BAL_UNIT_COST")
	private BigDecimal balUnitCost;
	@Column(name="PUR_PRICE")
	private BigDecimal purPrice;
	/**
	 * Character maps a single-character column; null means no value, and the setter accepts any
	 * char without checking it against a set of allowed codes.
	 */
	@Column(name="RPT_TYPE")
	private Character rptType;
	@Column(name="VALAREA_ID")
	private String valareaId;
	@Column(name="IN_QTY")
	private BigDecimal inQty;
	@Column(name="IN_VALUE")
	private BigDecimal inValue;	
	@Column(name="OUT_QTY")
	private BigDecimal outQty;
	@Column(name="OUT_VALUE")
	private BigDecimal outValue;

	/**
	 * No-argument constructor leaves every field null; JPA providers and many bean tools need such
	 * a constructor to create instances before filling them through the setters.
	 */
	public Invledger() {
	}

	public Integer getSiteNum() {
		return siteNum;
	}

	public void setSiteNum(Integer siteNum) {
		this.siteNum = siteNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public BigInteger getRecKey() {
		return recKey;
	}

	public void setRecKey(BigInteger recKey) {
		this.recKey = recKey;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so changing it through the returned
	 * reference also changes this bean's docDate.
	 */
	public Date getDocDate() {
		return docDate;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that object show up here.
	 */
	public void setDocDate(Date docDate) {
		this.docDate = docDate;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getStkId() {
		return stkId;
	}

	public void setStkId(String stkId) {
		this.stkId = stkId;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getInvmoveId() {
		return invmoveId;
	}

	public void setInvmoveId(String invmoveId) {
		this.invmoveId = invmoveId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public BigDecimal getStkQty() {
		return stkQty;
	}

	public void setStkQty(BigDecimal stkQty) {
		this.stkQty = stkQty;
	}

	public BigDecimal getStkValue() {
		return stkValue;
	}

	public void setStkValue(BigDecimal stkValue) {
		this.stkValue = stkValue;
	}

	public BigDecimal getBalanceQty() {
		return balanceQty;
	}

	public void setBalanceQty(BigDecimal balanceQty) {
		this.balanceQty = balanceQty;
	}

	public BigDecimal getBalanceValue() {
		return balanceValue;
	}

	public void setBalanceValue(BigDecimal balanceValue) {
		this.balanceValue = balanceValue;
	}

	public BigInteger getSrcRecKey() {
		return srcRecKey;
	}

	public void setSrcRecKey(BigInteger srcRecKey) {
		this.srcRecKey = srcRecKey;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getCat1Id() {
		return cat1Id;
	}

	public void setCat1Id(String cat1Id) {
		this.cat1Id = cat1Id;
	}

	public String getCat2Id() {
		return cat2Id;
	}

	public void setCat2Id(String cat2Id) {
		this.cat2Id = cat2Id;
	}

	public String getCat3Id() {
		return cat3Id;
	}

	public void setCat3Id(String cat3Id) {
		this.cat3Id = cat3Id;
	}

	public String getCat4Id() {
		return cat4Id;
	}

	public void setCat4Id(String cat4Id) {
		this.cat4Id = cat4Id;
	}

	public String getCat5Id() {
		return cat5Id;
	}

	public void setCat5Id(String cat5Id) {
		this.cat5Id = cat5Id;
	}

	public String getCat6Id() {
		return cat6Id;
	}

	public void setCat6Id(String cat6Id) {
		this.cat6Id = cat6Id;
	}

	public String getCat7Id() {
		return cat7Id;
	}

	public void setCat7Id(String cat7Id) {
		this.cat7Id = cat7Id;
	}

	public String getCat8Id() {
		return cat8Id;
	}

	public void setCat8Id(String cat8Id) {
		this.cat8Id = cat8Id;
	}

	public String getStkattr1() {
		return stkattr1;
	}

	public void setStkattr1(String stkattr1) {
		this.stkattr1 = stkattr1;
	}

	public String getStkattr2() {
		return stkattr2;
	}

	public void setStkattr2(String stkattr2) {
		this.stkattr2 = stkattr2;
	}

	public String getStkattr3() {
		return stkattr3;
	}

	public void setStkattr3(String stkattr3) {
		this.stkattr3 = stkattr3;
	}

	public String getStkattr4() {
		return stkattr4;
	}

	public void setStkattr4(String stkattr4) {
		this.stkattr4 = stkattr4;
	}

	public String getStkattr5() {
		return stkattr5;
	}

	public void setStkattr5(String stkattr5) {
		this.stkattr5 = stkattr5;
	}

	public String getSrcCode() {
		return srcCode;
	}

	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}

	public String getSrcDocId() {
		return srcDocId;
	}

	public void setSrcDocId(String srcDocId) {
		this.srcDocId = srcDocId;
	}

	public String getSrcLocId() {
		return srcLocId;
	}

	public void setSrcLocId(String srcLocId) {
		this.srcLocId = srcLocId;
	}

	/**
	 * Same sharing as getDocDate: the returned Date is the bean's own object.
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

	public BigDecimal getStkUnitCost() {
		return stkUnitCost;
	}

	public void setStkUnitCost(BigDecimal stkUnitCost) {
		this.stkUnitCost = stkUnitCost;
	}

	public BigDecimal getBalUnitCost() {
		return balUnitCost;
	}

	public void setBalUnitCost(BigDecimal balUnitCost) {
		this.balUnitCost = balUnitCost;
	}

	public BigDecimal getPurPrice() {
		return purPrice;
	}

	public void setPurPrice(BigDecimal purPrice) {
		this.purPrice = purPrice;
	}

	public Character getRptType() {
		return rptType;
	}

	public void setRptType(Character rptType) {
		this.rptType = rptType;
	}

	public String getValareaId() {
		return valareaId;
	}

	public void setValareaId(String valareaId) {
		this.valareaId = valareaId;
	}

	/**
	 * inQty, inValue, outQty and outValue are separate columns from stkQty and stkValue. The bean
	 * derives none of them from the others, so setting one leaves the rest unchanged.
	 */
	public BigDecimal getInQty() {
		return inQty;
	}

	public void setInQty(BigDecimal inQty) {
		this.inQty = inQty;
	}

	public BigDecimal getInValue() {
		return inValue;
	}

	public void setInValue(BigDecimal inValue) {
		this.inValue = inValue;
	}

	public BigDecimal getOutQty() {
		return outQty;
	}

	public void setOutQty(BigDecimal outQty) {
		this.outQty = outQty;
	}

	public BigDecimal getOutValue() {
		return outValue;
	}

	public void setOutValue(BigDecimal outValue) {
		this.outValue = outValue;
	}	
	
}
