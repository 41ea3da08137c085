/*
 * Serializable holder of a search category entry with id, title and type, all kept as strings and
 * exposed through plain accessors.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class SearchCategory implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String id;

	private String title;
	
	private String type;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	
	
	
}
