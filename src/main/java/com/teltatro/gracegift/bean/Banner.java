/*
 * Serializable bean for one banner: a sort position, an image URL, the category ID it belongs to,
 * and a name, each stored without checks.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class Banner implements Serializable {
	private static final long serialVersionUID = 1L;
	// sort
	private int sort;
	// image url
	private String imgUrl;
	// category id
	private String categoryId;
	
	// name
	private String name;
	
	// sort
	public int getSort() {
		return this.sort;
	}
	
	/**
	 * Sort is an int that defaults to zero, so a banner whose sort was never set sorts as zero.
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}
	
	// image url
	public String getImgUrl() {
		return this.imgUrl;
	}
	
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	// category id
	public String getCategoryId() {
		return this.categoryId;
	}
	
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	
	// name
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
