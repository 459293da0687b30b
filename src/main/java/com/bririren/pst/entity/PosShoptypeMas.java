/*
 * Serializable bean wrapping a single String, shoptypeId, mapped by @Column to SHOPTYPE_ID and
 * exposed through an unchecked getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class PosShoptypeMas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="SHOPTYPE_ID")
	private String shoptypeId;

	public PosShoptypeMas() {
	}

	public String getShoptypeId() {
		return shoptypeId;
	}

	public void setShoptypeId(String shoptypeId) {
		this.shoptypeId = shoptypeId;
	}
}
