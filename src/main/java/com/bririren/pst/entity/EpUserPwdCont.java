/*
 * Carries a user's identifier, a one-character flag and a timestamp, each tied to a named column;
 * the setters store values unchecked and every field starts null.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class EpUserPwdCont implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name="USER_ID")
	private String userId;
	@Column(name="PWD_FORCE_CHANGE")
	private Character pwdForceChange;
	@Column(name="PWD_INIT_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date pwdInitDate;

	public EpUserPwdCont() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Character getPwdForceChange() {
		return pwdForceChange;
	}

	public void setPwdForceChange(Character pwdForceChange) {
		this.pwdForceChange = pwdForceChange;
	}

	/**
	 * Hands back the stored Date itself, so a caller that mutates it with setTime also changes
	 * this object.
	 */
	public Date getPwdInitDate() {
		return pwdInitDate;
	}

	public void setPwdInitDate(Date pwdInitDate) {
		this.pwdInitDate = pwdInitDate;
	}
}
