/*
 * Holds one row of code-record columns, matched by their @Column names, as a serializable bean. It
 * keeps the owning org, stock and store ids, the flag and account fields, and a source code, key
 * and location, each behind an unchecked getter and setter. Nothing in this code ties srcRecKey to
 * recKey.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Unicodemas implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * BigDecimal key. A pulled value is passed through EntityBeanMapper.convert with this type
	 * before Field.set.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="UNICODE_ID")
	private String unicodeId;
	@Column(name="STK_ID")
	private String stkId;
	@Column(name="STORE_ID")
	private String storeId;
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="ACC_TYPE")
	private Character accType;
	@Column(name="ACC_ID")
	private String accId;
	@Column(name="SRC_CODE")
	private String srcCode;
	/**
	 * Same type as recKey, so a key can be copied across without conversion.
	 */
	@Column(name="SRC_REC_KEY")
	private BigDecimal srcRecKey;
	@Column(name="SRC_LOC_ID")
	private String srcLocId;
	@Column(name="CREATE_USER_ID")
	private String createUserId;

	/**
	 * pullEntities creates the bean through this no-argument constructor, then fills only the
	 * fields whose reply value is present and not JSON null.
	 */
	public Unicodemas() {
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

	public String getUnicodeId() {
		return unicodeId;
	}

	public void setUnicodeId(String unicodeId) {
		this.unicodeId = unicodeId;
	}

	public String getStkId() {
		return stkId;
	}

	public void setStkId(String stkId) {
		this.stkId = stkId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public Character getAccType() {
		return accType;
	}

	public void setAccType(Character accType) {
		this.accType = accType;
	}

	public String getAccId() {
		return accId;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public String getSrcCode() {
		return srcCode;
	}

	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}

	public BigDecimal getSrcRecKey() {
		return srcRecKey;
	}

	public void setSrcRecKey(BigDecimal srcRecKey) {
		this.srcRecKey = srcRecKey;
	}

	public String getSrcLocId() {
		return srcLocId;
	}

	public void setSrcLocId(String srcLocId) {
		this.srcLocId = srcLocId;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}
}
