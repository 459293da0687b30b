/*
 * Serializable bean that holds the single CAT4_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Shopcat4 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CAT4_ID")
	private String cat4Id;

	public Shopcat4() {
	}

	public String getCat4Id() {
		return cat4Id;
	}

	public void setCat4Id(String cat4Id) {
		this.cat4Id = cat4Id;
	}
}
