/*
 * Holds one shop's settings row: string identifiers such as shop, city, state, country and zone
 * codes, a decimal tax rate, numbered CAT and ANA slots, rounding and type codes, and a run of
 * single-character switches. Every field maps to a column through @Column and is reached through a
 * plain getter and setter with no validation or defaults. All fields are reference types and start
 * null, so a value that was never set stays distinguishable from a zero rate or a blank code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class PosShopMas implements Serializable {

	/**
	 * The fixed UID lets streams written before fields were added or removed still deserialize,
	 * with fields missing from the stream coming back null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Record key as BigDecimal; equals compares scale too, so use compareTo to match keys such as
	 * 12 and 12.0.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="SHOP_ID")
	private String shopId;
	@Column(name="SHOP_NAME")
	private String shopName;
	/**
	 * The field is named type and its column TYPE; it holds one boxed character and reads null
	 * until set.
	 */
	@Column(name="TYPE")
	private Character type;
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="TAX_FLG")
	private Character taxFlg;
	@Column(name="TAX_ID")
	private String taxId;
	/**
	 * Tax rate is a BigDecimal, so arithmetic stays exact: if the stored value is 0.05,
	 * multiplying 100.00 by it gives 5.0000, whose scale 4 is the sum of the operands' scales, and
	 * any rounding must be applied by the caller.
	 */
	@Column(name="TAX_RATE")
	private BigDecimal taxRate;
	@Column(name="CMBPLU_FLG")
	private Character cmbpluFlg;
	@Column(name="STORE_ID")
	private String storeId;
	@Column(name="CITY_ID")
	private String cityId;
	@Column(name="STATE_ID")
	private String stateId;
	@Column(name="COUNTRY_ID")
	private String countryId;
	@Column(name="ZONE_ID")
	private String zoneId;
	@Column(name="SUPP_ID")
	private String suppId;
	@Column(name="DEPT_ID")
	private String deptId;
	@Column(name="PM_ID")
	private String pmId;
	@Column(name="SHOPTYPE_ID")
	private String shoptypeId;
	@Column(name="CUST_ID")
	private String custId;
	@Column(name="WF_ID")
	private String wfId;
	@Column(name="WORK_LOC_ID")
	private String workLocId;
	/**
	 * REF_CURR_ID1 and REF_CURR_ID2 are separate slots numbered from 1, unlike the print model
	 * slots of the register row, which leave the first unnumbered.
	 */
	@Column(name="REF_CURR_ID1")
	private String refCurrId1;
	@Column(name="REF_CURR_ID2")
	private String refCurrId2;
	/**
	 * orgIdF and custIdF are columns distinct from orgId and custId; setting one pair leaves the
	 * other unchanged.
	 */
	@Column(name="ORG_ID_F")
	private String orgIdF;
	@Column(name="CUST_ID_F")
	private String custIdF;
	@Column(name="FORMULA_ID")
	private String formulaId;
	/**
	 * CAT1_ID to CAT8_ID are eight independent slots numbered from 1; code that indexes them by
	 * position must map index 0 to cat1Id.
	 */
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
	 * ANA_ID1 to ANA_ID10 are ten more slots numbered from 1; the tenth is ANA_ID10, so building
	 * names by appending the number must not pad to two digits.
	 */
	@Column(name="ANA_ID1")
	private String anaId1;
	@Column(name="ANA_ID2")
	private String anaId2;
	@Column(name="ANA_ID3")
	private String anaId3;
	@Column(name="ANA_ID4")
	private String anaId4;
	@Column(name="ANA_ID5")
	private String anaId5;
	@Column(name="ANA_ID6")
	private String anaId6;
	@Column(name="ANA_ID7")
	private String anaId7;
	@Column(name="ANA_ID8")
	private String anaId8;
	@Column(name="ANA_ID9")
	private String anaId9;
	@Column(name="ANA_ID10")
	private String anaId10;
	@Column(name="SALES_ACC_ID")
	private String salesAccId;
	@Column(name="CREATE_USER_ID")
	private String createUserId;
	@Column(name="LASTUPDATE_USER_ID")
	private String lastupdateUserId;
	/**
	 * The rounding and type codes are single characters rather than enums, so nothing here
	 * restricts which character is stored.
	 */
	@Column(name="DETAIL_ROUND_TYPE")
	private Character detailRoundType;
	@Column(name="DOC_ID_TYPE")
	private Character docIdType;
	@Column(name="HEAD_ROUND_TYPE")
	private Character headRoundType;
	@Column(name="POS_TYPE")
	private Character posType;
	@Column(name="QTY_ROUND_TYPE")
	private Character qtyRoundType;
	@Column(name="MALL_FILE_TYPE")
	private Character mallFileType;
	/**
	 * From here to the end every column is a single-character switch, null until set; unboxing a
	 * null one to char throws NullPointerException.
	 */
	@Column(name="LUMPSUM_DISC_PWD_FLG")
	private Character lumpsumDiscPwdFlg;
	@Column(name="VIP_PTS_FLG")
	private Character vipPtsFlg;
	@Column(name="VERIFY_FLOAT_FLG")
	private Character verifyFloatFlg;
	@Column(name="INV_CTL_FLG")
	private Character invCtlFlg;
	@Column(name="MINPRICE_CTL_FLG")
	private Character minpriceCtlFlg;
	@Column(name="EXP_AR_FLG")
	private Character expArFlg;
	@Column(name="BATCH_FLG")
	private Character batchFlg;
	@Column(name="SCROLL_FLG")
	private Character scrollFlg;
	@Column(name="RIGHT_FLG")
	private Character rightFlg;
	@Column(name="CASH_CARRY_FLG")
	private Character cashCarryFlg;

	public PosShopMas() {
	}

	/**
	 * Returns the stored key object; since BigDecimal is immutable, sharing it cannot change this
	 * shop's key.
	 */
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

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * Returns null on a fresh object, so callers comparing the type must use equals on the boxed
	 * value or check for null first.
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

	public Character getTaxFlg() {
		return taxFlg;
	}

	public void setTaxFlg(Character taxFlg) {
		this.taxFlg = taxFlg;
	}

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	/**
	 * Returns the same BigDecimal that was stored; scale is preserved, so a rate set as 0.050
	 * reads back as 0.050, not 0.05.
	 */
	public BigDecimal getTaxRate() {
		return taxRate;
	}

	/**
	 * Accepts null, which leaves the shop with no rate rather than a zero rate.
	 */
	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public Character getCmbpluFlg() {
		return cmbpluFlg;
	}

	public void setCmbpluFlg(Character cmbpluFlg) {
		this.cmbpluFlg = cmbpluFlg;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getSuppId() {
		return suppId;
	}

	public void setSuppId(String suppId) {
		this.suppId = suppId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getPmId() {
		return pmId;
	}

	public void setPmId(String pmId) {
		this.pmId = pmId;
	}

	public String getShoptypeId() {
		return shoptypeId;
	}

	public void setShoptypeId(String shoptypeId) {
		this.shoptypeId = shoptypeId;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getWfId() {
		return wfId;
	}

	public void setWfId(String wfId) {
		this.wfId = wfId;
	}

	public String getWorkLocId() {
		return workLocId;
	}

	public void setWorkLocId(String workLocId) {
		this.workLocId = workLocId;
	}

	public String getRefCurrId1() {
		return refCurrId1;
	}

	public void setRefCurrId1(String refCurrId1) {
		this.refCurrId1 = refCurrId1;
	}

	public String getRefCurrId2() {
		return refCurrId2;
	}

	public void setRefCurrId2(String refCurrId2) {
		this.refCurrId2 = refCurrId2;
	}

	/**
	 * Reads ORG_ID_F, independent of getOrgId, which reads ORG_ID.
	 */
	public String getOrgIdF() {
		return orgIdF;
	}

	public void setOrgIdF(String orgIdF) {
		this.orgIdF = orgIdF;
	}

	public String getCustIdF() {
		return custIdF;
	}

	public void setCustIdF(String custIdF) {
		this.custIdF = custIdF;
	}

	public String getFormulaId() {
		return formulaId;
	}

	public void setFormulaId(String formulaId) {
		this.formulaId = formulaId;
	}

	/**
	 * First of the eight CAT slots; each has its own getter and setter, with no indexed access.
	 */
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

	/**
	 * First of the ten ANA slots, again reached only through named accessors.
	 */
	public String getAnaId1() {
		return anaId1;
	}

	public void setAnaId1(String anaId1) {
		this.anaId1 = anaId1;
	}

	public String getAnaId2() {
		return anaId2;
	}

	public void setAnaId2(String anaId2) {
		this.anaId2 = anaId2;
	}

	public String getAnaId3() {
		return anaId3;
	}

	public void setAnaId3(String anaId3) {
		this.anaId3 = anaId3;
	}

	public String getAnaId4() {
		return anaId4;
	}

	public void setAnaId4(String anaId4) {
		this.anaId4 = anaId4;
	}

	public String getAnaId5() {
		return anaId5;
	}

	public void setAnaId5(String anaId5) {
		this.anaId5 = anaId5;
	}

	public String getAnaId6() {
		return anaId6;
	}

	public void setAnaId6(String anaId6) {
		this.anaId6 = anaId6;
	}

	public String getAnaId7() {
		return anaId7;
	}

	public void setAnaId7(String anaId7) {
		this.anaId7 = anaId7;
	}

	public String getAnaId8() {
		return anaId8;
	}

	public void setAnaId8(String anaId8) {
		this.anaId8 = anaId8;
	}

	public String getAnaId9() {
		return anaId9;
	}

	public void setAnaId9(String anaId9) {
		this.anaId9 = anaId9;
	}

	/**
	 * The tenth slot keeps its two-digit number in both the field and the accessor name.
	 */
	public String getAnaId10() {
		return anaId10;
	}

	public void setAnaId10(String anaId10) {
		this.anaId10 = anaId10;
	}

	public String getSalesAccId() {
		return salesAccId;
	}

	public void setSalesAccId(String salesAccId) {
		this.salesAccId = salesAccId;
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

	/**
	 * Returns the stored code as given; nothing here maps it to a rounding mode.
	 */
	public Character getDetailRoundType() {
		return detailRoundType;
	}

	public void setDetailRoundType(Character detailRoundType) {
		this.detailRoundType = detailRoundType;
	}

	public Character getDocIdType() {
		return docIdType;
	}

	public void setDocIdType(Character docIdType) {
		this.docIdType = docIdType;
	}

	public Character getHeadRoundType() {
		return headRoundType;
	}

	public void setHeadRoundType(Character headRoundType) {
		this.headRoundType = headRoundType;
	}

	public Character getPosType() {
		return posType;
	}

	public void setPosType(Character posType) {
		this.posType = posType;
	}

	public Character getQtyRoundType() {
		return qtyRoundType;
	}

	public void setQtyRoundType(Character qtyRoundType) {
		this.qtyRoundType = qtyRoundType;
	}

	public Character getMallFileType() {
		return mallFileType;
	}

	public void setMallFileType(Character mallFileType) {
		this.mallFileType = mallFileType;
	}

	public Character getLumpsumDiscPwdFlg() {
		return lumpsumDiscPwdFlg;
	}

	public void setLumpsumDiscPwdFlg(Character lumpsumDiscPwdFlg) {
		this.lumpsumDiscPwdFlg = lumpsumDiscPwdFlg;
	}

	public Character getVipPtsFlg() {
		return vipPtsFlg;
	}

	public void setVipPtsFlg(Character vipPtsFlg) {
		this.vipPtsFlg = vipPtsFlg;
	}

	public Character getVerifyFloatFlg() {
		return verifyFloatFlg;
	}

	public void setVerifyFloatFlg(Character verifyFloatFlg) {
		this.verifyFloatFlg = verifyFloatFlg;
	}

	/**
	 * Like the other switches, this returns null until set, and == comparison of boxed characters
	 * above the cached range can fail, so use equals.
	 */
	public Character getInvCtlFlg() {
		return invCtlFlg;
	}

	public void setInvCtlFlg(Character invCtlFlg) {
		this.invCtlFlg = invCtlFlg;
	}

	public Character getMinpriceCtlFlg() {
		return minpriceCtlFlg;
	}

	public void setMinpriceCtlFlg(Character minpriceCtlFlg) {
		this.minpriceCtlFlg = minpriceCtlFlg;
	}

	public Character getExpArFlg() {
		return expArFlg;
	}

	public void setExpArFlg(Character expArFlg) {
		this.expArFlg = expArFlg;
	}

	public Character getBatchFlg() {
		return batchFlg;
	}

	public void setBatchFlg(Character batchFlg) {
		this.batchFlg = batchFlg;
	}

	public Character getScrollFlg() {
		return scrollFlg;
	}

	public void setScrollFlg(Character scrollFlg) {
		this.scrollFlg = scrollFlg;
	}

	public Character getRightFlg() {
		return rightFlg;
	}

	public void setRightFlg(Character rightFlg) {
		this.rightFlg = rightFlg;
	}

	/**
	 * Last switch of the row; reads null on a fresh object.
	 */
	public Character getCashCarryFlg() {
		return cashCarryFlg;
	}

	/**
	 * Stores the character reference as given; passing null clears the switch.
	 */
	public void setCashCarryFlg(Character cashCarryFlg) {
		this.cashCarryFlg = cashCarryFlg;
	}
}
