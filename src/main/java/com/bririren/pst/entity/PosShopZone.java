/*
 * Mutable serializable bean with a BigDecimal recKey and the String ids orgId, shopId and zoneId.
 * Each is nullable, tagged with its @Column name, and read or written only through unchecked
 * accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class PosShopZone implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A BigDecimal rather than a primitive, so the key is null until set and has no fixed size
	 * limit.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="SHOP_ID")
	private String shopId;
	@Column(name="ZONE_ID")
	private String zoneId;

	public PosShopZone() {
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

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
}
