package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 * 联系人信息
 */
public class PayInfo$Contact implements Serializable{
    /**
 * 序列化标识符
 */
private static final long serialVersionUID = 1L;
// 姓名
    private String name;
    // 性别
    private String gender;
    // 手机
    private String mobile;
    // 邮编
    private String code;
    // 地址
    private String address;
    /**
     * @return the name
     */
    public String getName() {
        // All contact fields are strings stored as given, so mobile numbers keep leading zeros but
        // are not validated.
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return the gender
     */
    public String getGender() {
        return gender;
    }
    /**
     * @param gender the gender to set
     */
    public void setGender(String gender) {
        this.gender = gender;
    }
    /**
     * @return the mobile
     */
    public String getMobile() {
        return mobile;
    }
    /**
     * @param mobile the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }
    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        // code holds the postal code as text and is null until set.
        this.code = code;
    }
    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }
    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }
    
}
