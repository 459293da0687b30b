/*
 * Serializable bean that holds the single BRAND_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Stkbrand implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="BRAND_ID")
	private String brandId;

	public Stkbrand() {
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
}
