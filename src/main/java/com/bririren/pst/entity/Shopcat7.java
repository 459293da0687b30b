/*
 * Serializable bean that holds the single CAT7_ID column value behind a plain getter and setter;
 * the value is null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Shopcat7 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CAT7_ID")
	private String cat7Id;

	public Shopcat7() {
	}

	public String getCat7Id() {
		return cat7Id;
	}

	public void setCat7Id(String cat7Id) {
		this.cat7Id = cat7Id;
	}
}
