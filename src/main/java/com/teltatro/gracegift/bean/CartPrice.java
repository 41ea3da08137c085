/*
 * Serializable price summary for a cart, with every amount held as a String: order price, shopping
 * point, stored point, discount, shipping fee, should-pay and total price, a list of items short
 * on stock, and a parallel ntd set of the same amounts. Values are stored as given, with no
 * formatting or arithmetic, so whoever fills the object decides their format.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

public class CartPrice implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderPrice;
	private String shoppingPoint;
	private String storedPoint;
	private String discountPrice;
	private String shippingFee;
	private String shuouldPrice;
	private String totalPrice;
	/**
	 * Holds the list the setter received, by reference; it is null until setStockNotEnoughList is
	 * called.
	 */
	private List<String> stockNotEnoughList;
	// currency: ntd
	private String ntdOrderPrice;
	private String ntdShoppingPoint;
	private String ntdStoredPoint;
	private String ntdDiscountPrice;
	private String ntdShippingFee;
	private String ntdShuouldPrice;
	private String ntdTotalPrice;
	
	// get
	public String getOrderPrice() {
		return this.orderPrice;
	}
	
	public String getShoppingPoint() {
		return this.shoppingPoint;
	}
	
	public String getStoredPoint() {
		return this.storedPoint;
	}
	
	public String getDiscountPrice() {
		return this.discountPrice;
	}
	
	public String getShippingFee() {
		return this.shippingFee;
	}
	
	/**
	 * Returns the value stored through setShuouldPrice; the getter and setter names are spelled
	 * differently but share the shuouldPrice field.
	 */
	public String getShouldPrice() {
		return this.shuouldPrice;
	}
	
	public String getTotalPrice() {
		return this.totalPrice;
	}
	
	public List<String> getStockNotEnoughList() {
		return this.stockNotEnoughList;
	}
	
	public String getNtdOrderPrice() {
		return this.ntdOrderPrice;
	}
	
	/**
	 * Returns the value written by setNtdShuouldPrice into the ntdShuouldPrice field.
	 */
	public String getNtdShouldPrice() {
		return this.ntdShuouldPrice;
	}
	
	// set
	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
	
	public void setShoppingPoint(String shoppingPoint) {
		this.shoppingPoint = shoppingPoint;
	}
	
	public void setStoredPoint(String storedPoint) {
		this.storedPoint = storedPoint;
	}
	
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	
	public void setShippingFee(String shippingFee) {
		this.shippingFee = shippingFee;
	}
	
	/**
	 * Pairs with getShouldPrice; there is no getShuouldPrice method.
	 */
	public void setShuouldPrice(String shuouldPrice) {
		this.shuouldPrice = shuouldPrice;
	}
	
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	public void setStockNotEnoughList(List<String> stockNotEnoughList) {
		this.stockNotEnoughList = stockNotEnoughList;
	}
	
	public void setNtdOrderPrice(String ntdOrderPrice) {
		this.ntdOrderPrice = ntdOrderPrice;
	}
	
	public void setNtdShoppingPoint(String ntdShoppingPoint) {
		this.ntdShoppingPoint = ntdShoppingPoint;
	}
	
	public void setNtdStoredPoint(String ntdStoredPoint) {
		this.ntdStoredPoint = ntdStoredPoint;
	}
	
	public void setNtdDiscountPrice(String ntdDiscountPrice) {
		this.ntdDiscountPrice = ntdDiscountPrice;
	}
	
	public void setNtdShippingFee(String ntdShippingFee) {
		this.ntdShippingFee = ntdShippingFee;
	}
	
	public void setNtdShuouldPrice(String ntdShuouldPrice) {
		this.ntdShuouldPrice = ntdShuouldPrice;
	}
	
	public void setNtdTotalPrice(String ntdTotalPrice) {
		this.ntdTotalPrice = ntdTotalPrice;
	}
}
