/*
 * Serializable page of results of any element type T, holding the list of items on the current
 * page plus the current page number and the total page count, none of them checked against each
 * other.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

public class DataSet<T> implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private List<T> data;
	
	private int currentPage;
	
	private int totalPage;
	
	public List<T> getData() {
		return this.data;
	}
	
	public void setData(List<T> data) {
		this.data = data;
	}
	
	public int getCurrentPage() {
		return this.currentPage;
	}
	
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	public int getTotalPage() {
		return this.totalPage;
	}
	
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
}
