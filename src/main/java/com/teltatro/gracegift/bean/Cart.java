/*
 * Serializable container for a cart's computed state: the ordered list of cart orders, lookup maps
 * for order extras (keyed by Integer), order products, per-product size lists and missions (keyed
 * by String), plus one price summary. Each setter stores the given collection reference itself, so
 * later changes made through the caller's reference show up through the getters.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Cart implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<CartOrder> orderList;
	private Map<Integer, OrderExtra> orderExtraMap;
	private Map<String, OrderProduct> orderProductMap;
	/**
	 * Each key maps to a whole list of CartProductSize entries, unlike CartCriteria's select map,
	 * which holds a single entry per key.
	 */
	private Map<String, List<CartProductSize>> productSizeMap;
	private Map<String, Mission> missionMap;
	private CartPrice cartPrice;
	
	// get
	public List<CartOrder> getOrderList() {
		return this.orderList;
	}
	
	public Map<Integer, OrderExtra> getOrderExtraMap() {
		return this.orderExtraMap;
	}
	
	public Map<String, OrderProduct> getOrderProductMap() {
		return this.orderProductMap;
	}
	
	public Map<String, List<CartProductSize>> getProductSizeMap() {
		return this.productSizeMap;
	}

    public Map<String, Mission> getMissionMap(){
        return this.missionMap;
    }
	
	public CartPrice getCartPrice() {
		return this.cartPrice;
	}

	// set
	public void setOrderList(List<CartOrder> orderList) {
		this.orderList = orderList;
	}
	
	public void setOrderExtraMap(Map<Integer, OrderExtra> orderExtraMap) {
		this.orderExtraMap = orderExtraMap;
	}
	
	public void setOrderProductMap(Map<String, OrderProduct> orderProductMap) {
		this.orderProductMap = orderProductMap;
	}
	
	public void setProductSizeMap(Map<String, List<CartProductSize>> productSizeMap) {
		this.productSizeMap = productSizeMap;
	}

    public void setMissionMap(Map<String, Mission> missionMap){
        this.missionMap = missionMap;
    }

	public void setCartPrice(CartPrice cartPrice) {
		this.cartPrice = cartPrice;
	}
}
