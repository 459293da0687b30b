/*
 * Holds one department row: its code, organisation code and name, an employee code, and a second
 * department code in refDeptId. All of them are plain Strings with accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpDept implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="DEPT_ID")
	private String deptId;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="NAME")
	private String name;
	@Column(name="EMP_ID")
	private String empId;
	/**
	 * Holds another department's code as a plain String; nothing here checks that it exists or
	 * that it differs from deptId.
	 */
	@Column(name="REF_DEPT_ID")
	private String refDeptId;

	public EpDept() {
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getRefDeptId() {
		return refDeptId;
	}

	public void setRefDeptId(String refDeptId) {
		this.refDeptId = refDeptId;
	}
}
