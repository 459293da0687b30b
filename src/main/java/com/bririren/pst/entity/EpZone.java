/*
 * Wraps a single ZONE_ID column in a serializable bean whose field stays null until setZoneId is
 * called.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpZone implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="ZONE_ID")
	private String zoneId;

	public EpZone() {
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
}
