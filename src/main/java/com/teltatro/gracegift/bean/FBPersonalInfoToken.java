/*
 * Serializable bundle that ties a token and a linkedGracegift string to a PersonalInfo and a
 * FacebookInfo, so one object carries the token together with both profile objects. Each setter
 * stores the reference it receives, and each getter returns that same object.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class FBPersonalInfoToken implements Serializable {
	private static final long serialVersionUID = 1L;
	// token
	private String token;
	// linked gracegift
	private String linkedGracegift;
	private PersonalInfo personalInfo;
	private FacebookInfo facebookInfo;
	
	public String getToken() {
		return this.token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public String getLinkedGracegift() {
		return this.linkedGracegift;
	}
	
	public void setLinkedGracegift(String linkedGracegift) {
		this.linkedGracegift = linkedGracegift;
	}
	
	public PersonalInfo getPersonalInfo() {
		return this.personalInfo;
	}
	
	public void setPersonalInfo(PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}
	
	public FacebookInfo getFacebookInfo() {
		return this.facebookInfo;
	}
	
	public void setFacebookInfo(FacebookInfo facebookInfo) {
		this.facebookInfo = facebookInfo;
	} 
}
