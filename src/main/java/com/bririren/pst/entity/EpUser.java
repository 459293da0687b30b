/*
 * Holds one user row: a user code, name and password column; status and admin flags and a layout
 * flag; organisation, location and employee codes; and an email address. The class only stores
 * these values, and no method reads one field to decide another.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpUser implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="USER_ID")
	private String userId;
	@Column(name="NAME")
	private String name;
	/**
	 * Stored and returned exactly as passed to setUserPwd.
	 */
	@Column(name="USER_PWD")
	private String userPwd;
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="EMP_ID")
	private String empId;
	/**
	 * The admin and layout flags, like the status flag, are boxed Characters, so each can be null;
	 * no allowed values are defined here.
	 */
	@Column(name="ADMIN_FLG")
	private Character adminFlg;
	@Column(name="LAYOUT_ADJUST_FLG")
	private Character layoutAdjustFlg;
	/**
	 * Stored as given; the class does not check its format.
	 */
	@Column(name="EMAIL")
	private String email;

	public EpUser() {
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

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getLocId() {
		return locId;
	}

	public void setLocId(String locId) {
		this.locId = locId;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	/**
	 * Returns null when the flag was never set, so comparing the result with a char through ==
	 * unboxes it and then throws NullPointerException.
	 */
	public Character getAdminFlg() {
		return adminFlg;
	}

	public void setAdminFlg(Character adminFlg) {
		this.adminFlg = adminFlg;
	}

	public Character getLayoutAdjustFlg() {
		return layoutAdjustFlg;
	}

	public void setLayoutAdjustFlg(Character layoutAdjustFlg) {
		this.layoutAdjustFlg = layoutAdjustFlg;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
