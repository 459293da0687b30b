/*
 * Carries one stock master input row as a serializable bean with JPA column mappings, keyed by
 * REC_KEY. The key constructor sets only recKey, and every other field is filled afterwards
 * through its setter. Accessors store and return values unchanged, with no validation or price
 * calculation. List, discount and net prices are therefore independent fields that must be kept
 * consistent by the code that sets them.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Id;

/**
 * Every instance field is an object type, so unset columns read as null; unboxing a null Character
 * getter result into a char throws NullPointerException.
 */
public class StkmasGinput implements Serializable {

	/**
	 * Fixed serialization version; altering it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	
	/**
	 * Character holds a single-character code; the setter accepts any value, including null.
	 */
	@Column(name="LINE_TYPE")
	private Character lineType;
	
	@Column(name="ORG_ID")
	private String orgId;
	
	@Column(name="STK_ID")
	private String stkId;
	
	@Column(name="NAME")
	private String name;
	
	@Column(name="MODEL")
	private String model;
	
	@Column(name="NAME_LANG")
	private String nameLang;
	
	@Column(name="UOM_ID")
	private String uomId;
	
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	
	@Column(name="BAR_CODE1")
	private String barCode1;
	
	@Column(name="BAR_CODE2")
	private String barCode2;
	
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
	
	/**
	 * Prices and cost are BigDecimal to keep exact decimal amounts. netPrice is stored rather than
	 * computed from listPrice and discNum, so changing listPrice alone leaves netPrice as it was.
	 */
	@Column(name="LIST_PRICE")
	private BigDecimal listPrice;
	
	/**
	 * DISC_CHR is a String while DISC_NUM is a BigDecimal; the two are set independently, and
	 * nothing here checks that they agree.
	 */
	@Column(name="DISC_CHR")
	private String discChr;
	
	@Column(name="DISC_NUM")
	private BigDecimal discNum;
	
	@Column(name="NET_PRICE")
	private BigDecimal netPrice;
	
	@Column(name="RETAIL_LIST_PRICE")
	private BigDecimal retailListPrice;
	
	@Column(name="RETAIL_DISC_CHR")
	private String retailDiscChr;
	
	@Column(name="RETAIL_DISC_NUM")
	private BigDecimal retailDiscNum;
	
	@Column(name="RETAIL_NET_PRICE")
	private BigDecimal retailNetPrice;
	
	@Column(name="STD_COST")
	private BigDecimal stdCost;
	
	@Column(name="UNIT_WEIGHT")
	private BigDecimal unitWeight;
	
	@Column(name="UNIT_WEIGHT_UOM")
	private String unitWeightUom;
	
	@Column(name="VOLUMN")
	private BigDecimal volumn;
	
	@Column(name="REMARK")
	private String remark;
	
	/**
	 * No-argument constructor leaves recKey and all other fields null; JPA and many bean tools
	 * need it to instantiate the class.
	 */
	public StkmasGinput() {
	}

	/**
	 * Sets only the key: new StkmasGinput(new BigDecimal("1001")) yields a bean whose getRecKey()
	 * is 1001 and whose other getters all return null.
	 */
	public StkmasGinput(BigDecimal recKey) {
		this.recKey = recKey;
	}

	/**
	 * The key is a BigDecimal, and equals distinguishes scale, so keys 5 and 5.0 compare unequal;
	 * use compareTo when matching keys.
	 */
	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public Character getLineType() {
		return lineType;
	}

	public void setLineType(Character lineType) {
		this.lineType = lineType;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getNameLang() {
		return nameLang;
	}

	public void setNameLang(String nameLang) {
		this.nameLang = nameLang;
	}

	public String getUomId() {
		return uomId;
	}

	public void setUomId(String uomId) {
		this.uomId = uomId;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getBarCode1() {
		return barCode1;
	}

	public void setBarCode1(String barCode1) {
		this.barCode1 = barCode1;
	}

	public String getBarCode2() {
		return barCode2;
	}

	public void setBarCode2(String barCode2) {
		this.barCode2 = barCode2;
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public String getDiscChr() {
		return discChr;
	}

	public void setDiscChr(String discChr) {
		this.discChr = discChr;
	}

	public BigDecimal getDiscNum() {
		return discNum;
	}

	public void setDiscNum(BigDecimal discNum) {
		this.discNum = discNum;
	}

	public BigDecimal getNetPrice() {
		return netPrice;
	}

	public void setNetPrice(BigDecimal netPrice) {
		this.netPrice = netPrice;
	}

	public BigDecimal getRetailListPrice() {
		return retailListPrice;
	}

	public void setRetailListPrice(BigDecimal retailListPrice) {
		this.retailListPrice = retailListPrice;
	}

	public String getRetailDiscChr() {
		return retailDiscChr;
	}

	public void setRetailDiscChr(String retailDiscChr) {
		this.retailDiscChr = retailDiscChr;
	}

	public BigDecimal getRetailDiscNum() {
		return retailDiscNum;
	}

	public void setRetailDiscNum(BigDecimal retailDiscNum) {
		this.retailDiscNum = retailDiscNum;
	}

	public BigDecimal getRetailNetPrice() {
		return retailNetPrice;
	}

	public void setRetailNetPrice(BigDecimal retailNetPrice) {
		this.retailNetPrice = retailNetPrice;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getUnitWeight() {
		return unitWeight;
	}

	public void setUnitWeight(BigDecimal unitWeight) {
		this.unitWeight = unitWeight;
	}

	public String getUnitWeightUom() {
		return unitWeightUom;
	}

	public void setUnitWeightUom(String unitWeightUom) {
		this.unitWeightUom = unitWeightUom;
	}

	public BigDecimal getVolumn() {
		return volumn;
	}

	public void setVolumn(BigDecimal volumn) {
		this.volumn = volumn;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
