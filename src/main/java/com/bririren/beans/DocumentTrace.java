/*
 * DocumentTrace is a row bean pairing a source side (srcAppCode, srcDocId, srcRecKey) with a
 * document side (appCode, docId, docDate, docRecKey). Every field has a getter and setter. Its
 * @Column fields are what Block lists and what Compound.select turns into "=" criteria.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class DocumentTrace implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key fields use BigInteger, so criteria built from them carry BigInteger values.
	 */
	@Column(name="REC_KEY")
	private BigInteger recKey;
	@Column(name="SRC_APP_CODE")
	private String srcAppCode;
	@Column(name="SRC_DOC_ID")
	private String srcDocId;
	/**
	 * Pairs with srcAppCode and srcDocId as the source side.
	 */
	@Column(name="SRC_REC_KEY")
	private BigInteger srcRecKey;
	@Column(name="APP_CODE")
	private String appCode;
	@Column(name="DOC_ID")
	private String docId;
	@Column(name="DOC_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date docDate;
	/**
	 * Pairs with appCode, docId and docDate as the document side.
	 */
	@Column(name="DOC_REC_KEY")
	private BigInteger docRecKey;

	public DocumentTrace() {
	}

	public BigInteger getRecKey() {
		return recKey;
	}

	public void setRecKey(BigInteger recKey) {
		this.recKey = recKey;
	}

	public String getSrcAppCode() {
		return srcAppCode;
	}

	public void setSrcAppCode(String srcAppCode) {
		this.srcAppCode = srcAppCode;
	}

	public String getSrcDocId() {
		return srcDocId;
	}

	public void setSrcDocId(String srcDocId) {
		this.srcDocId = srcDocId;
	}

	public BigInteger getSrcRecKey() {
		return srcRecKey;
	}

	public void setSrcRecKey(BigInteger srcRecKey) {
		this.srcRecKey = srcRecKey;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public Date getDocDate() {
		return docDate;
	}

	public void setDocDate(Date docDate) {
		this.docDate = docDate;
	}

	public BigInteger getDocRecKey() {
		return docRecKey;
	}

	public void setDocRecKey(BigInteger docRecKey) {
		this.docRecKey = docRecKey;
	}
}
