/*
 * ArrayList of CodeData with index shortcuts that return an element's code or display text.
 */
package com.teltatro.gracegift.bean;

import java.util.ArrayList;

public class CodeDataList extends ArrayList<CodeData> {
	private static final long serialVersionUID = 1L;
	
	public CodeDataList() {
		super();
	}
	
	/**
	 * An index outside 0 to size()-1 throws IndexOutOfBoundsException from get.
	 */
	public String getCodeAt(int index) {
		return this.get(index).getCode();
	}
	
	public String getDisplayAt(int index) {
		return this.get(index).getDisplay();
	}
}
