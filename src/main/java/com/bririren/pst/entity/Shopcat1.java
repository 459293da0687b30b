/*
 * Serializable bean that holds the single CAT1_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Shopcat1 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CAT1_ID")
	private String cat1Id;

	public Shopcat1() {
	}

	public String getCat1Id() {
		return cat1Id;
	}

	public void setCat1Id(String cat1Id) {
		this.cat1Id = cat1Id;
	}
}
