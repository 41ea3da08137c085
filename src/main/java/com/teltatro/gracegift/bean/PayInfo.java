package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 *
 * 类名：PayInfo 
 * 描述：支付信息
 */
public class PayInfo implements Serializable{

    /**
     * 序列化标识符
     */
    private static final long serialVersionUID = 1L;
    
	 // 支付方式
    private int payment;
	// 购买人
	private Contact purchaser;
	// 收件人
	private Contact addressee;
	// 备注
	private String remark;
	// 发票类型
	private int invoiceType;
	// 自然人凭证条码
	private String naturalCode;
	// 保留代码
	private String preserveCode;
	// 手机条码
	private String mobileCode;
	// 统一编号
	private String companyCode;
	// 公司抬头
	private String companyTitle;
	// 捐赠发票单选
	private String donateInvoiceRadio;
	// 纸本发票
	private String invoicePaper;
	// 纸本发票地址
	private String paperAddress;
	// 纸本发票邮编
	private String paperCode;
	// 纸本发票地址单选
	private String paperAddressRadio;
	// 统一编号单选
	private String companyCodeRadio;
	
	// 附注
	private String ps;
	/**
	 * @return the payment
	 */
	public int getPayment() {
		// payment defaults to 0 until set, and this class does not map the number to a pay method.
		return payment;
	}
	/**
	 * @param payment the payment to set
	 */
	public void setPayment(int payment) {
		this.payment = payment;
	}
	/**
	 * @param purchaser the purchaser to set
	 */
	public void setPurchaser(Contact purchaser) {
		// purchaser and addressee each hold a Contact reference; passing one object to
		// both makes them share a single instance.
		this.purchaser = purchaser;
	}
	/**
	 * @param donateInvoiceRadio the donateInvoiceRadio to set
	 */
	public void setDonateInvoiceRadio(String donateInvoiceRadio) {
		// The radio fields are plain strings, and nothing here enforces that only one invoice
		// option is set.
		this.donateInvoiceRadio = donateInvoiceRadio;
	}
	/**
	 * @return the purchaser
	 */
	public Contact getPurchaser() {
		return purchaser;
	}
	/**
	 * @param invoiceType the invoiceType to set
	 */
	public void setInvoiceType(int invoiceType) {
		// invoiceType defaults to 0, and the invoice strings are neither cleared nor checked when
		// it changes.
		this.invoiceType = invoiceType;
	}
	/**
	 * @param addressee the addressee to set
	 */
	public void setAddressee(Contact addressee) {
		this.addressee = addressee;
	}
	/**
	 * @param naturalCode the naturalCode to set
	 */
	public void setNaturalCode(String naturalCode) {
		this.naturalCode = naturalCode;
	}
	/**
	 * @return the addressee
	 */
	public Contact getAddressee() {
		return addressee;
	}
	/**
	 * @param preserveCode the preserveCode to set
	 */
	public void setPreserveCode(String preserveCode) {
		this.preserveCode = preserveCode;
	}
	/**
	 * @return the ps
	 */
	public String getPs() {
		return ps;
	}
	/**
	 * @param mobileCode the mobileCode to set
	 */
	public void setMobileCode(String mobileCode) {
		this.mobileCode = mobileCode;
	}
	/**
	 * @return the donateInvoiceRadio
	 */
	public String getDonateInvoiceRadio() {
		return donateInvoiceRadio;
	}
	/**
	 * @param companyCodeRadio the companyCodeRadio to set
	 */
	public void setCompanyCodeRadio(String companyCodeRadio) {
		this.companyCodeRadio = companyCodeRadio;
	}
	/**
	 * @return the naturalCode
	 */
	public String getNaturalCode() {
		return naturalCode;
	}
	/**
	 * @param companyCode the companyCode to set
	 */
	public void setCompanyCode(String companyCode) {
		// companyCode and companyTitle are set independently and are not checked against each
		// other.
		this.companyCode = companyCode;
	}
	/**
	 * @return the preserveCode
	 */
	public String getPreserveCode() {
		return preserveCode;
	}
	/**
	 * @param companyTitle the companyTitle to set
	 */
	public void setCompanyTitle(String companyTitle) {
		this.companyTitle = companyTitle;
	}
	/**
	 * @return the mobileCode
	 */
	public String getMobileCode() {
		return mobileCode;
	}
	/**
	 * @param invoicePaper the invoicePaper to set
	 */
	public void setInvoicePaper(String invoicePaper) {
		this.invoicePaper = invoicePaper;
	}
	/**
	 * @return the companyCodeRadio
	 */
	public String getCompanyCodeRadio() {
		return companyCodeRadio;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return the companyCode
	 */
	public String getCompanyCode() {
		return companyCode;
	}
	/**
	 * @return the companyTitle
	 */
	public String getCompanyTitle() {
		return companyTitle;
	}
	/**
	 * @return the invoicePaper
	 */
	public String getInvoicePaper() {
		return invoicePaper;
	}
	/**
	 * @return the paperAddressRadio
	 */
	public String getPaperAddressRadio() {
		return paperAddressRadio;
	}
	/**
	 * @return the paperCode
	 */
	public String getPaperCode() {
		return paperCode;
	}
	/**
	 * @return the paperAddress
	 */
	public String getPaperAddress() {
		return paperAddress;
	}
	/**
	 * @return the invoiceType
	 */
	public int getInvoiceType() {
		return invoiceType;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		// remark is separate from ps, so setting one leaves the other untouched.
		return remark;
	}

	

    /**
     * 联系人信息
     */
    public static class Contact implements Serializable{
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
}
