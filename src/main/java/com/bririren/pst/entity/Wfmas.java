/*
 * Serializable bean that holds the single WF_ID column value through plain accessors; the value is
 * null until set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Wfmas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="WF_ID")
	private String wfId;

	public Wfmas() {
	}

	public String getWfId() {
		return wfId;
	}

	public void setWfId(String wfId) {
		this.wfId = wfId;
	}
}
