/*
 * Serializable bean for one order entry in a cart: its number, an int type, a gift type, a count,
 * first and last flags, and a sequence position.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class CartOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	private String no;
	private int type;
	private String giftType;
	private int num;
	/**
	 * Both flags default to false, and nothing here keeps them in line with orderSequence;
	 * whatever builds the list must set them.
	 */
	private boolean first;
	private boolean last;
	/**
	 * Zero until setOrderSequence is called.
	 */
	private int orderSequence;
	
	// get
	public String getNo() {
		return this.no;
	}
	
	public String getGiftType() {
		return this.giftType;
	}
	
	public int getNum() {
		return this.num;
	}
	
	public boolean getFirst() {
		return this.first;
	}
	
	public boolean getLast() {
		return this.last;
	}
	
	public int getOrderSequence() {
		return this.orderSequence;
	}
	
	// set
	public void setNo(String no) {
		this.no = no;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}
	
	public void setNum(int num) {
		this.num = num;
	}
	
	public void setFirst(boolean first) {
		this.first = first;
	}
	
	public void setLast(boolean last) {
		this.last = last;
	}
	
	public void setOrderSequence(int orderSequence) {
		this.orderSequence = orderSequence;
	}
}
