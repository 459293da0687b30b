/*
 * Holds a user code, name, organisation code and status flag, mapped to the same four column names
 * that EpUser uses for these fields, each with a getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpUserAll implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="USER_ID")
	private String userId;
	@Column(name="NAME")
	private String name;
	@Column(name="ORG_ID")
	private String orgId;
	/**
	 * Boxed Character, null until setStatusFlg is called.
	 */
	@Column(name="STATUS_FLG")
	private Character statusFlg;

	public EpUserAll() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}
}
