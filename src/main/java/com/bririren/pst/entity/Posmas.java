/*
 * Serializable bean holding one nullable String, cardNo, with its @Column name and an unchecked
 * getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Posmas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CARD_NO")
	private String cardNo;

	public Posmas() {
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
