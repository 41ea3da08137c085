/*
 * Serializable member profile record holding identity, birthday, contact, membership tier, point
 * balances, order counts, timestamps and login data as plain fields. Each accessor reads or writes
 * exactly one field, with no validation and no cross-field updates, so callers must keep related
 * fields consistent themselves, such as the three birthday parts or a point balance and its NTD
 * twin. Unset object fields read as null and unset int fields read as 0.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 *
 * 类名：PersonalInfo </br>
 * 描述：个人信息 </br>
 */
public class PersonalInfo implements Serializable{
    /**
     * Pinning the id at 1 keeps Java deserialization from falling back to a computed default id
     * that shifts whenever the class structure changes.
     */
    private static final long serialVersionUID = 1L;
	// 会员id
    private String memberId;
    // 用户名
    private String userName;
    // 会员昵称
    private String nickName;
    // 出生日期编辑标识
    private String birthdayEdit;
    // 出生日期-年
    private int birthdayYear;
    // 出生日期-月
    private int birthdayMonth;
    // 出生日期-日
    private int birthdayDay;
    // 性别
    private String sex;
    // 地址
    private String address;
    // 城市联动码
    private String locationcode;
    // 手机号码
    private String mobileNumber;
    // E-paper标识
    private String epaper;
    // 会员状态
    private int memberStatus;
    // 会员类型
    private int memberTypeId;
    // 上一次的VIP类型
    private int previousMemberTypeId;
    // VIP截止日期
    private String vipDueDate;
    // 购物点数
    private String shoppingPoint;
    // 新台币购物点数
    private String ntdShoppingPoint;
    // 储值点数
    private String storedValuePoint;
    // 新台币储值点数
    private String ntdStoredValuePoint;
    // 待发放点数
    private String waitShoppingPoint;
    // 新台币待发放点数
    private String ntdWaitShoppingPoint;
    // 累计消费
    private String totalSpending;
    // 新台币累计消费
    private String ntdTotalSpending;
    // 会员资料完整度
    private String dataComplete;
    // 待支付订单  count
    private int countNopay;
    // 消费中订单  count
    private int countSpending;
    // 退货订单 count
    private int countReturn;
    // 换货订单 count
    private int countChange;
    // 最近一次签到日期
    private String signDate;
    // 最后登陆时间
    private String lastLoginTime;
    // 最后消费时间
    private String lastBuyTime;
    // 注册时间
    private String createTime;
    // 更新时间   
    private String updateTime;
    // 帐号
    private String account;
    // Facebook账号Email
    private String facebookEmail;
    // Facebook账号ID
    private String facebookId;
    // 消息推送token
    private String deviceToken;
    // 登录密码输入错误的次数
    private int wrongpwTimes;
    // 注册状态
    private int registationStatus;
    
    /**
     * Stored as text like the other spending and point fields, so no parsing, rounding or currency
     * conversion happens here, and the NTD value stays independent of totalSpending.
     */
    public void setNtdTotalSpending(String ntdTotalSpending) {
		this.ntdTotalSpending = ntdTotalSpending;
	}
	public void setDataComplete(String dataComplete) {
		this.dataComplete = dataComplete;
	}
	/**
	 * Returns null until setMemberId is called; the id is kept as a string, not a number.
	 */
	public String getMemberId() {
		return memberId;
	}
    
	/**
	 * The birthday is kept as three separate ints: setting one part leaves the other two
	 * untouched, and no check rejects impossible dates such as month 13.
	 */
	public void setBirthdayYear(int birthdayYear) {
		this.birthdayYear = birthdayYear;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getUserName() {
		return userName;
	}
	public void setBirthdayMonth(int birthdayMonth) {
		this.birthdayMonth = birthdayMonth;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getAccount() {
		return account;
	}
	public void setBirthdayDay(int birthdayDay) {
		this.birthdayDay = birthdayDay;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getLocationcode() {
		return locationcode;
	}
	/**
	 * Any int is accepted, and previousMemberTypeId is a separate field that is not updated when
	 * this one changes.
	 */
	public void setMemberTypeId(int memberTypeId) {
		this.memberTypeId = memberTypeId;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getAddress() {
		return address;
	}
	public void setPreviousMemberTypeId(int previousMemberTypeId) {
		this.previousMemberTypeId = previousMemberTypeId;
	}
	/**
	 * Independent of facebookEmail; setting one leaves the other as it was.
	 */
	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}
	/**
	 * Returns 0 when no year was ever set, since the field is a primitive int.
	 */
	public int getBirthdayYear() {
		return birthdayYear;
	}
	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}
	public void setFacebookEmail(String facebookEmail) {
		this.facebookEmail = facebookEmail;
	}
	public int getBirthdayMonth() {
		return birthdayMonth;
	}
	/**
	 * Order counters are primitive ints defaulting to 0; each one is replaced wholesale by its own
	 * setter, never incremented here.
	 */
	public void setCountSpending(int countSpending) {
		this.countSpending = countSpending;
	}
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
	public int getBirthdayDay() {
		return birthdayDay;
	}
	public void setCountReturn(int countReturn) {
		this.countReturn = countReturn;
	}
	public void setLocationcode(String locationcode) {
		this.locationcode = locationcode;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setCountChange(int countChange) {
		this.countChange = countChange;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSex() {
		return sex;
	}
	public void setCountNopay(int countNopay) {
		this.countNopay = countNopay;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public String getShoppingPoint() {
		return shoppingPoint;
	}
	/**
	 * Accepts any value, including negatives; nothing in this class increments or resets the
	 * counter, so the caller owns that bookkeeping.
	 */
	public void setWrongpwTimes(int wrongpwTimes) {
		this.wrongpwTimes = wrongpwTimes;
	}
	public void setVipDueDate(String vipDueDate) {
		this.vipDueDate = vipDueDate;
	}
	public String getWaitShoppingPoint() {
		return waitShoppingPoint;
	}
	public void setRegistationStatus(int registationStatus) {
		this.registationStatus = registationStatus;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getStoredValuePoint() {
		return storedValuePoint;
	}
	/**
	 * Dates and times across this class are plain strings in whatever format the caller supplies;
	 * nothing parses or compares them.
	 */
	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}
	public String getEpaper() {
		return epaper;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public String getNtdShoppingPoint() {
		return ntdShoppingPoint;
	}
	public void setLastBuyTime(String lastBuyTime) {
		this.lastBuyTime = lastBuyTime;
	}
	public String getNtdWaitShoppingPoint() {
		return ntdWaitShoppingPoint;
	}
	/**
	 * Point balance setters store strings verbatim, so the matching NTD setter must be called
	 * separately to keep both views in step.
	 */
	public void setShoppingPoint(String shoppingPoint) {
		this.shoppingPoint = shoppingPoint;
	}
	public String getNtdStoredValuePoint() {
		return ntdStoredValuePoint;
	}
	public void setWaitShoppingPoint(String waitShoppingPoint) {
		this.waitShoppingPoint = waitShoppingPoint;
	}
	/**
	 * Returns the completeness value exactly as given to setDataComplete, without computing it
	 * from the other fields.
	 */
	public String getDataComplete() {
		return dataComplete;
	}
	public void setStoredValuePoint(String storedValuePoint) {
		this.storedValuePoint = storedValuePoint;
	}
	public void setTotalSpending(String totalSpending) {
		this.totalSpending = totalSpending;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * A string flag separate from the three birthday ints; setting it does not change them.
	 */
	public void setBirthdayEdit(String birthdayEdit) {
		this.birthdayEdit = birthdayEdit;
	}
	public void setEpaper(String epaper) {
		this.epaper = epaper;
	}
	public void setNtdShoppingPoint(String ntdShoppingPoint) {
		this.ntdShoppingPoint = ntdShoppingPoint;
	}
	public void setNtdWaitShoppingPoint(String ntdWaitShoppingPoint) {
		this.ntdWaitShoppingPoint = ntdWaitShoppingPoint;
	}
	public void setNtdStoredValuePoint(String ntdStoredValuePoint) {
		this.ntdStoredValuePoint = ntdStoredValuePoint;
	}
    
    
}
