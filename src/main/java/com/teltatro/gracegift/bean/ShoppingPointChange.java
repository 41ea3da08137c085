/*
 * Serializable record of one shopping-point change: a log id, time, point amount, description, an
 * int type, a second point figure, a reason, and the order and sub-order it relates to. The
 * accessors only read and write fields.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class ShoppingPointChange implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String shoppingPointChangeLogId;
	
	private String createTime;
	
	/**
	 * point and ntdPoint are strings, so any sum or comparison needs parsing first; type is the
	 * only numeric field and defaults to 0.
	 */
	private String point;
	
	private String description;
	
	private int type;
	
	private String ntdPoint;

	private String reason;

	private String orderId;

	private String subOrderId;
	
	public String getCreateTime() {
		return createTime;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setShoppingPointChangeLogId(String shoppingPointChangeLogId) {
		this.shoppingPointChangeLogId = shoppingPointChangeLogId;
	}
	public String getDescription() {
		return description;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getPoint() {
		return point;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getType() {
		return type;
	}
	public void setPoint(String point) {
		this.point = point;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setSubOrderId(String subOrderId) {
		this.subOrderId = subOrderId;
	}

	public void setNtdPoint(String ntdPoint) {
		this.ntdPoint = ntdPoint;
	}
}
