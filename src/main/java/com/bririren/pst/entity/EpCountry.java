/*
 * Wraps a single country code mapped to COUNTRY_ID, with one getter and setter and no other state.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpCountry implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="COUNTRY_ID")
	private String countryId;

	public EpCountry() {
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
}
