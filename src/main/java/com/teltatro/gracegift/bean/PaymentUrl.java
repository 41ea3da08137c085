package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 *
 * 类名：PaymentUrl 
 * 描述：支付链接地址
 */
public class PaymentUrl implements Serializable{
	/**
	 * 序列化标识符
	 */
	private static final long serialVersionUID = 1L;
	// 支付方式
	private int payment;
	// 地址
	private String url;
	/**
	 * @return the payment
	 */
	public int getPayment() {
		// payment defaults to 0 until set and is not checked against any list of pay methods.
		return payment;
	}
	/**
	 * @param payment the payment to set
	 */
	public void setPayment(int payment) {
		this.payment = payment;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		// The url is stored verbatim, with no encoding or validation here.
		this.url = url;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	
}
