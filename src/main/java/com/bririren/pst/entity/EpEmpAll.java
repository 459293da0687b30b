/*
 * Has the same two fields and column names as EpEmp, an employee code and an organisation code,
 * each with a getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;

import javax.persistence.Column;

public class EpEmpAll implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="EMP_ID")
	private String empId;
	@Column(name="ORG_ID")
	private String orgId;

	public EpEmpAll() {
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
}
