/*
 * Serializable bean that holds the single CAT5_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Shopcat5 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CAT5_ID")
	private String cat5Id;

	public Shopcat5() {
	}

	public String getCat5Id() {
		return cat5Id;
	}

	public void setCat5Id(String cat5Id) {
		this.cat5Id = cat5Id;
	}
}
