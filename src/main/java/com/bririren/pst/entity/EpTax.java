/*
 * Pairs a tax code with an organisation code, both plain Strings mapped to TAX_ID and ORG_ID and
 * null until they are set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpTax implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="TAX_ID")
	private String taxId;
	@Column(name="ORG_ID")
	private String orgId;

	public EpTax() {
	}

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
}
