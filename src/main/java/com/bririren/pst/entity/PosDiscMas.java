/*
 * Holds the string values of the DISC_ID and ORG_ID columns; the setters store whatever is passed,
 * null included, and nothing here requires either to be present.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class PosDiscMas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="DISC_ID")
	private String discId;
	@Column(name="ORG_ID")
	private String orgId;

	public PosDiscMas() {
	}

	public String getDiscId() {
		return discId;
	}

	public void setDiscId(String discId) {
		this.discId = discId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
