/*
 * Serializable pair of a member ID and a token string, both stored and returned as given.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

public class MemberToken implements Serializable {
	private static final long serialVersionUID = 1L;
	// memberId
	private String memberId;
	// token
	private String token;
	
	public String getMemberId() {
		return this.memberId;
	}
	
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
	public String getToken() {
		return this.token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
}
