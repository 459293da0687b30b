/*
 * Serializable bean of three nullable Strings: routeId, orgId and description. Each is tagged with
 * its @Column name and reached only through getters and setters that store values as given.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class Routemas implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="ROUTE_ID")
	private String routeId;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="DESCRIPTION")
	private String description;

	public Routemas() {
	}

	public String getRouteId() {
		return routeId;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
