/*
 * Holds five column values of one row, matched by the names in @Column, with unchecked getters and
 * setters. pullEntities looks these names up upper-cased in each reply row, so renaming an
 * annotation changes which key fills the field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Stkmas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="STK_ID")
	private String stkId;
	/**
	 * A boxed Character, so that a column with no value stays null instead of becoming the zero
	 * char.
	 */
	@Column(name="LINE_TYPE")
	private Character lineType;
	@Column(name="NAME")
	private String name;
	@Column(name="MODEL")
	private String model;
	@Column(name="UOM_ID")
	private String uomId;

	public Stkmas() {
	}

	public String getStkId() {
		return stkId;
	}

	public void setStkId(String stkId) {
		this.stkId = stkId;
	}

	public Character getLineType() {
		return lineType;
	}

	public void setLineType(Character lineType) {
		this.lineType = lineType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getUomId() {
		return uomId;
	}

	public void setUomId(String uomId) {
		this.uomId = uomId;
	}
}
