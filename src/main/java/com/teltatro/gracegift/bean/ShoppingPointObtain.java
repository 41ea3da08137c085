/*
 * Serializable record of obtained points. It holds a log id and amount, creation and update times,
 * and effective and expiration dates. It also carries a description, a market event name, a second
 * point figure, and a status kept both as an int code and as text. The accessors only read and
 * write fields.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class ShoppingPointObtain implements Serializable{
	
    private static final long serialVersionUID = 1L;

    private String shoppingPointObtainLogId;
	
	private String point;
	
	private String createTime;
	
	/**
	 * Effective and expiration dates are plain strings in whatever format the setter received; no
	 * check here ensures one precedes the other.
	 */
	private String effectiveDate;
	
	private String expirationDate;
	
	private String updateTime;
	
	private String description;
	
	private String marketEventName;
	
	private String ntdPoint;
	
	private String statusTxt;

	/**
	 * status starts at 0 when never set, because int fields default to zero, while statusTxt stays
	 * null, so the two can disagree until both are written.
	 */
	private int status;

	public String getShoppingPointObtainLogId() {
		return shoppingPointObtainLogId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setShoppingPointObtainLogId(String shoppingPointObtainLogId) {
		this.shoppingPointObtainLogId = shoppingPointObtainLogId;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getExpirationDate() {
		return expirationDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public String getPoint() {
		return point;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	public String getMarketEventName() {
		return marketEventName;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public int getStatus() {
		return status;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getStatusTxt() {
		return statusTxt;
	}

	public void setMarketEventName(String marketEventName) {
		this.marketEventName = marketEventName;
	}

	public String getNtdPoint() {
		return ntdPoint;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatusTxt(String statusTxt) {
		this.statusTxt = statusTxt;
	}

	public void setNtdPoint(String ntdPoint) {
		this.ntdPoint = ntdPoint;
	}
}
