/*
 * Serializable data holder for a refund entry. It keeps a numeric return type and status beside
 * their display texts, plus a sub-order id, a staff remark, and the creation date and time as
 * separate strings. The accessors only read and write fields.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class Refund implements Serializable{
	/**
	 * A fixed serialVersionUID stops Java from computing one from the class shape, so small edits
	 * don't by themselves break reading previously serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private int returnType;
	private String subOrderId;
	/**
	 * status is an int code and statusTxt holds its display text separately; nothing here keeps
	 * the two in step.
	 */
	private int status;
	private String statusTxt;
	private String staffRemark;
	private String createDate;
	private String createTime;

	public int getReturnType() {
		return returnType;
	}

	public void setReturnType(int returnType) {
		this.returnType = returnType;
	}

	public void setSubOrderId(String subOrderId) {
		this.subOrderId = subOrderId;
	}

	public String getSubOrderId() {
		return subOrderId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusTxt(String statusTxt) {
		this.statusTxt = statusTxt;
	}

	public String getStaffRemark() {
		return staffRemark;
	}

	public void setStaffRemark(String staffRemark) {
		this.staffRemark = staffRemark;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private String suborderStatusTxt;

	public String getSuborderStatusTxt() {
		return suborderStatusTxt;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setSuborderStatusTxt(String suborderStatusTxt) {
		this.suborderStatusTxt = suborderStatusTxt;
	}
}
