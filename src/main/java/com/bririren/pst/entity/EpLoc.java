/*
 * Holds one location row: its code, name and organisation code; its country, state and city codes;
 * and a one-character status.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpLoc implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="LOC_ID")
	private String locId;
	@Column(name="NAME")
	private String name;
	@Column(name="ORG_ID")
	private String orgId;
	/**
	 * The three region codes are separate Strings; nothing here checks that the city belongs to
	 * the state or that the state belongs to the country.
	 */
	@Column(name="COUNTRY_ID")
	private String countryId;
	@Column(name="STATE_ID")
	private String stateId;
	@Column(name="CITY_ID")
	private String cityId;
	/**
	 * A boxed Character, so it can be null as well as any single character.
	 */
	@Column(name="STATUS_FLG")
	private Character statusFlg;

	public EpLoc() {
	}

	public String getLocId() {
		return locId;
	}

	public void setLocId(String locId) {
		this.locId = locId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}
}
