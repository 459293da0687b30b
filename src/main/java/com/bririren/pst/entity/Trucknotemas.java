/*
 * Holds one row of shipping-note columns, matched by their @Column names, as a serializable bean.
 * Accessors store and return references with no checks, and every field starts as null. Numeric
 * keys and totals use BigDecimal, so pulled values must arrive in that type for the reflective set
 * to succeed.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

public class Trucknotemas implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * BigDecimal here while the queue classes use BigInteger for REC_KEY, so code moving keys
	 * between them has to convert explicitly.
	 */
	@Column(name="REC_KEY")
	private BigDecimal recKey;
	@Column(name="LOC_ID")
	private String locId;
	@Column(name="DOC_ID")
	private String docId;
	/**
	 * A boxed single-character flag that stays null when the column has no value.
	 */
	@Column(name="STATUS_FLG")
	private Character statusFlg;
	@Column(name="ADDRESS1")
	private String address1;
	@Column(name="ADDRESS4")
	private String address4;
	@Column(name="PHONE")
	private String phone;
	@Column(name="REMARK")
	private String remark;
	/**
	 * Exact decimal total. Compare it with compareTo and not equals, because equals also checks
	 * scale: 2.0 and 2.00 are not equal but compare as 0.
	 */
	@Column(name="TOTAL_BOX")
	private BigDecimal totalBox;
	@Column(name="TOTAL_QTY")
	private BigDecimal totalQty;
	@Column(name="REF1")
	private String ref1;
	@Column(name="REF2")
	private String ref2;
	@Column(name="REF3")
	private String ref3;
	@Column(name="REF4")
	private String ref4;
	@Column(name="ARRIVE_NOTE")
	private String arriveNote;
	@Column(name="MARKING")
	private String marking;
	@Column(name="VSL_ID")
	private String vslId;
	@Column(name="DRIVER_NAME")
	private String driverName;

	/**
	 * Needed as it is: pullEntities creates each bean with getDeclaredConstructor().newInstance()
	 * before it sets any field. Adding another constructor without keeping this one would break
	 * that.
	 */
	public Trucknotemas() {
	}

	public BigDecimal getRecKey() {
		return recKey;
	}

	public void setRecKey(BigDecimal recKey) {
		this.recKey = recKey;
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

	public Character getStatusFlg() {
		return statusFlg;
	}

	public void setStatusFlg(Character statusFlg) {
		this.statusFlg = statusFlg;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress4() {
		return address4;
	}

	public void setAddress4(String address4) {
		this.address4 = address4;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public BigDecimal getTotalBox() {
		return totalBox;
	}

	public void setTotalBox(BigDecimal totalBox) {
		this.totalBox = totalBox;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}

	public String getRef1() {
		return ref1;
	}

	public void setRef1(String ref1) {
		this.ref1 = ref1;
	}

	public String getRef2() {
		return ref2;
	}

	public void setRef2(String ref2) {
		this.ref2 = ref2;
	}

	public String getRef3() {
		return ref3;
	}

	public void setRef3(String ref3) {
		this.ref3 = ref3;
	}

	public String getRef4() {
		return ref4;
	}

	public void setRef4(String ref4) {
		this.ref4 = ref4;
	}

	public String getArriveNote() {
		return arriveNote;
	}

	public void setArriveNote(String arriveNote) {
		this.arriveNote = arriveNote;
	}

	public String getMarking() {
		return marking;
	}

	public void setMarking(String marking) {
		this.marking = marking;
	}

	public String getVslId() {
		return vslId;
	}

	public void setVslId(String vslId) {
		this.vslId = vslId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
}
