/*
 * Serializable wrapper pairing one PersonalInfo profile with a token string, each set and read
 * independently.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 * 封装个人信息
 * 
 */
public class PersonalInfoToken implements Serializable{
    /**
     * 序列化标示符
     */
    private static final long serialVersionUID = 1L;
    // 个人信息
    private PersonalInfo personalInfo;
    // token
    private String token;
    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }
    /**
     * Stores the given PersonalInfo reference itself, so later changes to that object show through
     * getPersonalInfo.
     */
    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getToken() {
        return token;
    }
    
    
}
