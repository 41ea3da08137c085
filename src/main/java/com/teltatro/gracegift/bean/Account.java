/*
 * Serializable bean holding one point record: its creation date, order ID, point amount, two int
 * codes for reason and type, and a total available point. Every value is stored exactly as the
 * setter receives it, with no parsing or checks, so the two point values stay strings and the int
 * codes stay zero until set.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class Account implements Serializable {
	private static final long serialVersionUID = 1L;
	private String createDate;
	private String orderId;// 訂單編號
	/**
	 * Kept as text, not a number, as is totalAvailablePoint.
	 */
	private String point;
	private int reason;
	private int type;
	private String totalAvailablePoint;// 購物總累積數量
	
	public String getCreateDate() {
		return this.createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public String getOrderId() {
		return this.orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public String getPoint() {
		return this.point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	
	public int getReason() {
		return this.reason;
	}
	public void setReason(int reason) {
		this.reason = reason;
	}
	
	public int getType(){
		return this.type;
	}
	public void setType(int type){
		this.type = type;
	}
	
	public String getTotalAvailablePoint() {
		return this.totalAvailablePoint;
	}
	public void setTotalAvailablePoint(String totalAvailablePoint) {
		this.totalAvailablePoint = totalAvailablePoint;
	}
}
