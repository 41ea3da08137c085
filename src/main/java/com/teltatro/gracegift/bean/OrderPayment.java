package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 *
 * 类名：OrderPayment </br>
 * 描述：订单支付信息 </br>
 */
public class OrderPayment implements Serializable{
	/**
	 * 序列化标示符
	 */
	private static final long serialVersionUID = 1L;
	// 订单ID
	private OrderIds orderIds;
	// 配送地区
	private int shippingArea;
	// 收货人地区
	private String reveicerLocationCode;
	// 支持的支付方式
	private int[] supportPay;
	/**
	 * @return the orderIds
	 */
	public OrderIds getOrderIds() {
		return orderIds;
	}
	/**
	 * @param shippingArea the shippingArea to set
	 */
	public void setShippingArea(int shippingArea) {
		// shippingArea reads as 0 until set, since int fields default to zero.
		this.shippingArea = shippingArea;
	}
	/**
	 * @param orderIds the orderIds to set
	 */
	public void setOrderIds(OrderIds orderIds) {
		// Holds the OrderIds reference itself, so both holders share one instance.
		this.orderIds = orderIds;
	}
	/**
	 * @param reveicerLocationCode the reveicerLocationCode to set
	 */
	public void setReveicerLocationCode(String reveicerLocationCode) {
		this.reveicerLocationCode = reveicerLocationCode;
	}
	/**
	 * @param supportPay the supportPay to set
	 */
	public void setSupportPay(int[] supportPay) {
		// The array is stored as given, so edits by the caller or through getSupportPay change
		// this payment.
		this.supportPay = supportPay;
	}
	/**
	 * @return the supportPay
	 */
	public int[] getSupportPay() {
		return supportPay;
	}
	/**
	 * @return the shippingArea
	 */
	public int getShippingArea() {
		return shippingArea;
	}
	/**
	 * @return the reveicerLocationCode
	 */
	public String getReveicerLocationCode() {
		return reveicerLocationCode;
	}
	
	
	
}
