/*
 * Serializable pair of UOM_ID and NAME column values, each read and written through plain
 * accessors and null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Stkuom implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="UOM_ID")
	private String uomId;
	@Column(name="NAME")
	private String name;

	public Stkuom() {
	}

	public String getUomId() {
		return uomId;
	}

	public void setUomId(String uomId) {
		this.uomId = uomId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
