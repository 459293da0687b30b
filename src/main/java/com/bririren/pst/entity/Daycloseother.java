/*
 * Holds one amount line: an account type flag, an account code, a currency code, the rate for that
 * currency and the amount, plus a record key. All of them are set and read through plain
 * accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Daycloseother implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ACC_TYPE")
	private Character accType;
	@Column(name="ACC_ID")
	private String accId;
	@Column(name="CURR_ID")
	private String currId;
	/**
	 * currRate and amount are separate BigDecimals and nothing here multiplies them, so a
	 * converted figure, such as 100 at rate 7.8 giving 780, is left to the caller.
	 */
	@Column(name="CURR_RATE")
	private BigDecimal currRate;
	@Column(name="AMOUNT")
	private BigDecimal amount;

	public Daycloseother() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
	}

	public Character getAccType() {
		return accType;
	}

	public void setAccType(Character accType) {
		this.accType = accType;
	}

	public String getAccId() {
		return accId;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public String getCurrId() {
		return currId;
	}

	public void setCurrId(String currId) {
		this.currId = currId;
	}

	public BigDecimal getCurrRate() {
		return currRate;
	}

	public void setCurrRate(BigDecimal currRate) {
		this.currRate = currRate;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
