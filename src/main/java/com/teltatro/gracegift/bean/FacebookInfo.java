/*
 * Serializable holder for a Facebook user's name, id, sex and email, each stored as a string
 * without validation.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class FacebookInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	// name
	private String name;
	// id
	private String id;
	// sex
	private String sex;
	// email
	private String email;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
}
