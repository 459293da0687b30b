/*
 * Wraps a single state code mapped to STATE_ID, read and written through one getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpState implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="STATE_ID")
	private String stateId;

	public EpState() {
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}
}
