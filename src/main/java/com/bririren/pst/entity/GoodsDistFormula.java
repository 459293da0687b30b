/*
 * Wraps a single FORMULA_ID column in a serializable bean; the field stays null until setFormulaId
 * stores a value.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class GoodsDistFormula implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="FORMULA_ID")
	private String formulaId;

	public GoodsDistFormula() {
	}

	public String getFormulaId() {
		return formulaId;
	}

	public void setFormulaId(String formulaId) {
		this.formulaId = formulaId;
	}
}
