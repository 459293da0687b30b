/*
 * Wraps a single city code mapped to CITY_ID, set and read through one getter and setter pair.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpCity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="CITY_ID")
	private String cityId;

	public EpCity() {
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
