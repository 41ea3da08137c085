/*
 * Serializable bean pairing a product number with an int count added to the cart; the count
 * defaults to zero and is not range-checked.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class CartCount implements Serializable {
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	// 商品編號
	private String productNo;
	// 加入購物車數量
	private int count;

	public String getProductNo() {
		return this.productNo;
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	
	public int getCount() {
		return this.count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
}
