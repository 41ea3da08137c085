/*
 * Serializable order record holding the order ID, a shipping-area code, receiver and store
 * details, totals in the transaction currency and in NTD, creation date and time, int status and
 * pay-type codes, an array of supported pay types, a remark, the buyer name, and a list of
 * sub-orders. SubOrder is a static nested class that holds each sub-order's ID, status, type,
 * expected shipping date and its own two totals. Amounts and dates are strings stored as given,
 * and nothing parses them or checks that sub-order totals add up to the order total.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
	private static final long serialVersionUID = 1L;
	//訂單編號
	private String orderId;
	//分站代碼
	private int shippingArea;	
	//收件者姓名
	private String receiverName;
	//收件者區碼
	private String receiverLocationCode;		
	//店家名稱
	private String storeName;	
	// 交易幣別總金額
	private String totalPrice;	
	// NTD 總金額
	private String ntdTotalPrice;	
	//創建日期
	private String createDate;
	//建立時間
	private String createTime;
	// status
	private int status;
	// payType
	private int payType;
	// supportPay
	private int [] supportPay;
	// remark
	private String remark;
	//購買人姓名
	private String buyerName;
	// 子訂單
	private List<SubOrder> subOrderList;
	
	//getter method && setter method
	public String getOrderId(){
		return this.orderId;
	}
	
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}	
	
	public int getShippingArea(){
		return this.shippingArea;
	}
	
	/**
	 * The area is stored here as an int code, whereas CartCriteria holds the ShippingArea enum.
	 */
	public void setShippingArea(int shippingArea){
		this.shippingArea = shippingArea;
	}
	
	public String getReceiverName(){
		return this.receiverName;
	}
	
	public void setReceiverName(String receiverName){
		this.receiverName = receiverName;
	}
	
	public String getReceiverLocationCode(){
		return this.receiverLocationCode;
	}
	
	public void setReceiverLocationCode(String receiverLocationCode){
		this.receiverLocationCode = receiverLocationCode;
	}
	
	public String getStoreName(){
		return this.storeName;
	}
	
	public void setStoreName(String storeName){
		this.storeName = storeName;
	}

	public String getTotalPrice(){
		return this.totalPrice;
	}
	
	public void setTotalPrice(String totalPrice){
		this.totalPrice = totalPrice;
	}
	
	public String getNtdTotalPrice(){
		return this.ntdTotalPrice;
	}

	public void setNtdTotalPrice(String ntdTotalPrice){
		this.ntdTotalPrice = ntdTotalPrice;
	}
	
	public String getCreateDate(){
		return this.createDate;
	}
	
	public void setCreateDate(String createDate){
		this.createDate = createDate;
	}
	
	public void setCreateTime(String createTime){
		this.createTime = createTime;
	}

    public int getStatus(){
        return this.status;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getPayType(){
        return this.payType;
    }

    public void setPayType(int payType){
        this.payType = payType;
    }

    public int[] getSupportPay(){
	    return this.supportPay;
    }

    /**
     * Keeps the caller's array itself, so later writes to that array change what getSupportPay
     * returns; the value is null until set.
     */
    public void setSupportPay(int[] supportPay){
	    this.supportPay = supportPay;
    }

    public String getRemark(){
	    return this.remark;
    }

    public void setRemark(String remark){
	    this.remark = remark;
    }

	public void setBuyerName(String buyerName){
		this.buyerName = buyerName;
	}

    public List<SubOrder> getSubOrderList(){
        return this.subOrderList;
    }

    /**
     * Stores the given list reference, which is null until set; no code here keeps sub-order
     * statuses in line with the order's status.
     */
    public void setSubOrderList(List<SubOrder> subOrderList){
        this.subOrderList = subOrderList;
    }

    /**
     * Because the class is static, a SubOrder holds no hidden reference to an Order: it can be
     * built on its own and serialized without pulling in its parent.
     */
    public static class SubOrder implements Serializable {
        private static final long serialVersionUID = 1L;

        private String subOrderId;

        private int status;

        private int orderType;

        /**
         * Date kept as text in whatever format the source supplies.
         */
        private String exceptShippingDate;

        public String getSubOrderId(){
            return this.subOrderId;
        }

        public void setSubOrderId(String subOrderId){
            this.subOrderId = subOrderId;
        }

        public int getOrderType(){
            return this.orderType;
        }

        public void setOrderType(int orderType){
            this.orderType = orderType;
        }

        public int getStatus(){
            return this.status;
        }

        public void setStatus(int status){
            this.status = status;
        }

        public String getExceptShippingDate(){
            return this.exceptShippingDate;
        }

        public void setExceptShippingDate(String exceptShippingDate){
            this.exceptShippingDate = exceptShippingDate;
        }

        // total price
        private String totalPrice;
        // ntd total price
        private String ntdTotalPrice;

        /**
         * These are the sub-order's own amounts, separate from the parent Order's totalPrice and
         * ntdTotalPrice.
         */
        public String getTotalPrice() {
            return this.totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getNtdTotalPrice() {
            return this.ntdTotalPrice;
        }

        public void setNtdTotalPrice(String ntdTotalPrice) {
            this.ntdTotalPrice = ntdTotalPrice;
        }
    }
}
