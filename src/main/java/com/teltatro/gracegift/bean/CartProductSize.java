/*
 * Serializable bean for one product size entry: a number, a size code and a size string, all
 * stored as given with no checks.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class CartProductSize implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String no;
	
	private String sizeCode;
	
	private String size;
	
	public String getNo() {
		return this.no;
	}
	
	public void setNo(String no) {
		this.no = no;
	}
	
	public String getSizeCode() {
		return this.sizeCode;
	}
	
	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}
	
	public String getSize() {
		return this.size;
	}
	
	public void setSize(String size) {
		this.size = size;
	}

}
