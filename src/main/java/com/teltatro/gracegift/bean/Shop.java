/*
 * Serializable holder for a shop record: id, name, sort key, creation and update times, and a
 * product count, all kept as strings with no parsing or validation.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class Shop implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String id;

	private String name;
	
	private String sort;
	
	private String createTime;
	
	private String updateTime;
	
	/**
	 * The product count is held as a String, so callers must parse it before doing arithmetic, and
	 * it is null until set.
	 */
	private String productSum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProductSum() {
		return productSum;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setProductSum(String productSum) {
		this.productSum = productSum;
	}
	
	
	

}
