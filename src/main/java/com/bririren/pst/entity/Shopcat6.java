/*
 * Serializable bean that holds the single CAT6_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Shopcat6 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CAT6_ID")
	private String cat6Id;

	public Shopcat6() {
	}

	public String getCat6Id() {
		return cat6Id;
	}

	public void setCat6Id(String cat6Id) {
		this.cat6Id = cat6Id;
	}
}
