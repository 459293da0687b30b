/*
 * Unicodedtl is a row bean of eight columns, each with a getter and setter. It links a unicodeId
 * and store to a source, given by srcCode, srcRecKey and srcLocId. Its @Column fields are what
 * Block lists and what Compound.select turns into "=" criteria when a row is selected.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Unicodedtl implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="UNICODE_ID")
	private String unicodeId;
	@Column(name="STORE_ID")
	private String storeId;
	/**
	 * Nullable wrapper, so an unset value is skipped when criteria are built.
	 */
	@Column(name="ACC_TYPE")
	private Character accType;
	@Column(name="SRC_CODE")
	private String srcCode;
	/**
	 * BigDecimal like recKey here, while DocumentTrace and WfStatus hold their source keys as
	 * BigInteger.
	 */
	@Column(name="SRC_REC_KEY")
	private BigDecimal srcRecKey;
	@Column(name="SRC_LOC_ID")
	private String srcLocId;

	public Unicodedtl() {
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

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public Character getAccType() {
		return accType;
	}

	public void setAccType(Character accType) {
		this.accType = accType;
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
}
