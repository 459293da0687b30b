package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpEmp implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="EMP_ID")
	private String empId;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="USER_ID")
	private String userId;
	@Column(name="NAME")
	private String name;

	public EpEmp() {
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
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
}
