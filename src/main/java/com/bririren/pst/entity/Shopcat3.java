/*
 * Serializable bean that holds the single CAT3_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Shopcat3 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CAT3_ID")
	private String cat3Id;

	public Shopcat3() {
	}

	public String getCat3Id() {
		return cat3Id;
	}

	public void setCat3Id(String cat3Id) {
		this.cat3Id = cat3Id;
	}
}
