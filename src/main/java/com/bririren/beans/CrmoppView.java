/*
 * CrmoppView holds one row as plain properties, each field tagged with its column name by @Column
 * and paired with a getter and setter of the same property name. Block shows the template's
 * @Column fields as its columns. When a row is selected, Compound.select turns every non-null
 * property of it into an "=" criterion for the sub-blocks. So adding, removing or retyping a field
 * changes both the columns shown and the sub-block queries. Nothing here checks or converts
 * values.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class CrmoppView implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The criterion built from this field takes the field's type, here BigDecimal, while
	 * DocumentTrace and WfStatus key their rows with BigInteger.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="ORG_ID")
	private String orgId;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="DOC_ID")
	private String docId;
	/**
	 * TIMESTAMP keeps the time of day as well as the date, so an "=" criterion made from this
	 * value carries the full instant.
	 */
	@Column(name="DOC_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date docDate;
	/**
	 * A Character wrapper rather than char lets the column be null, and a null value is left out
	 * of the sub-block criteria, whereas a primitive would always be included.
	 */
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="USER_ID")
	private String userId;
	@Column(name="EMP_ID")
	private String empId;
	@Column(name="SALESTEAM_ID")
	private String salesteamId;
	@Column(name="DESCRIPTION")
	private String description;
	@Column(name="REMARK")
	private String remark;
	@Column(name="NAME")
	private String name;
	@Column(name="CUST_ID")
	private String custId;
	@Column(name="CUST_REF")
	private String custRef;
	@Column(name="OUR_REF")
	private String ourRef;

	public CrmoppView() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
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

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getSalesteamId() {
		return salesteamId;
	}

	public void setSalesteamId(String salesteamId) {
		this.salesteamId = salesteamId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getCustRef() {
		return custRef;
	}

	public void setCustRef(String custRef) {
		this.custRef = custRef;
	}

	public String getOurRef() {
		return ourRef;
	}

	public void setOurRef(String ourRef) {
		this.ourRef = ourRef;
	}
}
