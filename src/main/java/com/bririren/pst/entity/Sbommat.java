/*
 * Carries one row of column values as a serializable bean, one private field per column named in
 * its @Column annotation. The getters and setters pass references straight in and out with no
 * checks, so any field can be null until something sets it.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.persistence.Column;

public class Sbommat implements Serializable {

	/**
	 * Fixed so that the serialized form still reads back after fields are added. Without it, Java
	 * derives the id from the class shape, and older bytes would then fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="STK_ID")
	private String stkId;
	@Column(name="LINE_NO")
	private BigInteger lineNo;
	@Column(name="STK_ID_MAT")
	private String stkIdMat;
	@Column(name="DESCRIPTION")
	private String description;
	@Column(name="MODEL")
	private String model;
	@Column(name="UOM_ID")
	private String uomId;
	@Column(name="GRP_FLG")
	private Character grpFlg;
	@Column(name="OPTION_FLG")
	private Character optionFlg;
	@Column(name="MULTI_FLG")
	private Character multiFlg;

	public Sbommat() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public String getStkId() {
		return stkId;
	}

	public void setStkId(String stkId) {
		this.stkId = stkId;
	}

	public BigInteger getLineNo() {
		return lineNo;
	}

	public void setLineNo(BigInteger lineNo) {
		this.lineNo = lineNo;
	}

	public String getStkIdMat() {
		return stkIdMat;
	}

	public void setStkIdMat(String stkIdMat) {
		this.stkIdMat = stkIdMat;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public Character getGrpFlg() {
		return grpFlg;
	}

	public void setGrpFlg(Character grpFlg) {
		this.grpFlg = grpFlg;
	}

	public Character getOptionFlg() {
		return optionFlg;
	}

	public void setOptionFlg(Character optionFlg) {
		this.optionFlg = optionFlg;
	}

	public Character getMultiFlg() {
		return multiFlg;
	}

	public void setMultiFlg(Character multiFlg) {
		this.multiFlg = multiFlg;
	}
}
