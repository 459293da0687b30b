/*
 * Serializable bean that holds the single CAT2_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Shopcat2 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CAT2_ID")
	private String cat2Id;

	public Shopcat2() {
	}

	public String getCat2Id() {
		return cat2Id;
	}

	public void setCat2Id(String cat2Id) {
		this.cat2Id = cat2Id;
	}
}
