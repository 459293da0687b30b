/*
 * Serializable bean that holds the single STORE_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Storemas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="STORE_ID")
	private String storeId;

	public Storemas() {
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
