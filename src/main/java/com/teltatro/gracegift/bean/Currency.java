/*
 * Serializable bean for a currency, holding an int id, a name and an abbreviation, each stored as
 * given; the id defaults to zero until set.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class Currency implements Serializable {
	private static final long serialVersionUID = 1L;
	// id
	private int id;
	// name
	private String name;
	// abbreviation
	private String abbreviation;

	// id
	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getAbbreviation() {
		return this.abbreviation;
	}
	
	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
}
