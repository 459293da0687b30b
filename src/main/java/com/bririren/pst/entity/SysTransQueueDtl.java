/*
 * A second kind of child row under SysTransQueueMas, shaped like SysTransQueueData but without
 * mainFlg. It is linked to its master only through masRecKey, which this side owns.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class SysTransQueueDtl implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="REC_KEY")
	private BigInteger recKey;
	@Column(name="REC_TABLE")
	private String recTable;
	@Column(name="REC_KEY_OLD")
	private BigInteger recKeyOld;
	@Column(name="CREATE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createTime;
	/**
	 * Joins on MAS_REC_KEY to the master's REC_KEY. Serializing this object also serializes the
	 * whole master it points to, together with that master's collections.
	 */
	@JoinColumn(name="MAS_REC_KEY", referencedColumnName="REC_KEY")
	@ManyToOne
	private SysTransQueueMas masRecKey;

	public SysTransQueueDtl() {
	}

	public BigInteger getRecKey() {
		return recKey;
	}

	public void setRecKey(BigInteger recKey) {
		this.recKey = recKey;
	}

	public String getRecTable() {
		return recTable;
	}

	public void setRecTable(String recTable) {
		this.recTable = recTable;
	}

	public BigInteger getRecKeyOld() {
		return recKeyOld;
	}

	public void setRecKeyOld(BigInteger recKeyOld) {
		this.recKeyOld = recKeyOld;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public SysTransQueueMas getMasRecKey() {
		return masRecKey;
	}

	public void setMasRecKey(SysTransQueueMas masRecKey) {
		this.masRecKey = masRecKey;
	}
}
