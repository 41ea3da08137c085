/*
 * Serializable bean for a code entry holding three strings, the code, its value and a display
 * text, all stored without checks. CodeDataList collects these and reads the code and display by
 * index.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class CodeData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	
	private String value;
	
	private String display;
	
	public String getCode() {
		return this.code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getDisplay() {
		return this.display;
	}
	
	public void setDisplay(String display) {
		this.display = display;
	}
}
