/*
 * Serializable pair of a product model-color number and the time it was last viewed.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class ViewHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * lastViewTime is a primitive long and reads as 0 until set.
	 */
	private long lastViewTime;

	private String productModelColorNo;

	public String getProductModelColorNo() {
		return productModelColorNo;
	}

	public void setLastViewTime(long lastViewTime) {
		this.lastViewTime = lastViewTime;
	}

	public void setProductModelColorNo(String productModelColorNo) {
		this.productModelColorNo = productModelColorNo;
	}
}
