/*
 * Holds a decimal version number and a free-text remark, each tied to a column by @Column.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class EpVersion implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="EP_VER_NUM")
	private BigDecimal epVerNum;
	@Column(name="REMARK")
	private String remark;

	public EpVersion() {
	}

	/**
	 * BigDecimal keeps scale, so 2.10 and 2.1 are equal under compareTo but not under equals.
	 */
	public BigDecimal getEpVerNum() {
		return epVerNum;
	}

	public void setEpVerNum(BigDecimal epVerNum) {
		this.epVerNum = epVerNum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
