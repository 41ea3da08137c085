/*
 * Serializable set of options for computing a cart: shipping area, coupon serial number, three
 * on/off discount flags and a map of selected product sizes. The no-argument constructor sets the
 * area to ShippingArea.TAIWAN and leaves every flag false, while the copy constructor takes over
 * another criteria's field values.
 */
package com.teltatro.gracegift.bean;

import com.teltatro.gracegift.constant.ShippingArea;

import java.io.Serializable;
import java.util.Map;

public class CartCriteria implements Serializable {
	private static final long serialVersionUID = 1L;
	private ShippingArea shippingArea;
	private String  couponSerialNum;// 優惠券編號
	private boolean productDiscount;// 商品抵用
	private boolean shoppingPointDiscount;// 購物點折抵
	private boolean storePointAccountDiscount;// 儲值點折抵
	/**
	 * Maps each String key to one chosen CartProductSize.
	 */
	private Map<String, CartProductSize> productSizeSelectMap;
	
	public CartCriteria() {
		this.shippingArea = ShippingArea.TAIWAN;
	}
	
	public CartCriteria(CartCriteria cartCriteria) {
		// A null source leaves every field at its Java default, so shippingArea stays null here,
		// unlike the no-argument constructor, which sets TAIWAN.
		if (cartCriteria!=null) {
			this.shippingArea = cartCriteria.shippingArea;
			this.couponSerialNum = cartCriteria.couponSerialNum;
			this.productDiscount = cartCriteria.productDiscount;
			this.shoppingPointDiscount = cartCriteria.shoppingPointDiscount;
			this.storePointAccountDiscount = cartCriteria.storePointAccountDiscount;
			// Copies the map reference, not its entries, so both criteria share one map and an
			// edit through either is seen by the other.
			this.productSizeSelectMap = cartCriteria.productSizeSelectMap;
		}
	}
	
	public ShippingArea getShippingArea() {
		return this.shippingArea;
	}
	
	public void setShippingArea(ShippingArea shippingArea) {
		this.shippingArea = shippingArea;
	}
	
	public String getCouponSerialNum() {
		return this.couponSerialNum;
	}
	
	public void setCouponSerialNum(String couponSerialNum) {
		this.couponSerialNum = couponSerialNum;
	}
	
	public boolean getProductDiscount() {
		return this.productDiscount;
	}
	
	public void setProductDiscount(boolean productDiscount) {
		this.productDiscount = productDiscount;
	}
	
	public boolean getShoppingPointDiscount() {
		return this.shoppingPointDiscount;
	}
	
	public void setShoppingPointDiscount(boolean shoppingPointDiscount) {
		this.shoppingPointDiscount = shoppingPointDiscount;
	}
	
	public boolean getStorePointAccountDiscount() {
		return this.storePointAccountDiscount;
	}
	
	public void setStorePointAccountDiscount(boolean storePointAccountDiscount) {
		this.storePointAccountDiscount = storePointAccountDiscount;
	}
	
	public Map<String, CartProductSize> getProductSizeSelectMap() {
		return this.productSizeSelectMap;
	}
	
	public void setProductSizeSelectMap(Map<String, CartProductSize> productSizeSelectMap) {
		this.productSizeSelectMap = productSizeSelectMap;
	}
}
