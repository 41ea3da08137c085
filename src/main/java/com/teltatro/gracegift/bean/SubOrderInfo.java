/*
 * Carries one sub-order's data as a serializable bean: callers fill it field by field through
 * setters and read it back through getters, and no method here derives, checks or converts a
 * value. Missions are held as instances of the nested Mission class, and products are OrderProduct
 * objects kept in a second list. Both lists are shared with the caller by reference, not copied,
 * so whoever builds the object and whoever reads it see the same list instances. No setter depends
 * on another having run first.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One sub-order of an order, with its products, missions, receiver and price breakdown. All money
 * amounts are strings as set. No sum is computed here, so totalPrice and totalDiscount are never
 * checked against the other amounts.
 */
public class SubOrderInfo implements Serializable {

	/**
	 * Java serialization compares this value when reading a stored instance, so changing it makes
	 * earlier serialized SubOrderInfo data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String subOrderId;

	private String orderId;

	private String logisticsNumber;

	/**
	 * This status text is set independently of the int status below, and nothing here keeps the
	 * two consistent.
	 */
	private String suborderstatustxt;

	/**
	 * The int fields (status, payType, returnType, returnStatus, orderType) read 0 until set, so 0
	 * cannot be told apart from unset.
	 */
	private int status;

	private String buyerName;

	private String totalPrice;

	private String totalDiscount;

	/**
	 * createDate and createTime are distinct fields with their own setters, so setting one leaves
	 * the other unchanged.
	 */
	private String createDate;

	private String shippingDate;

	/**
	 * Dates are held and returned exactly as set. No format is parsed or checked here.
	 */
	private String exceptShippingDate;

	/**
	 * Both lists stay null until their setters are called. Callers must check before iterating.
	 */
	private List<Mission> missionList;

	/**
	 * Serializing this object also writes the list object stored here. Its implementation and its
	 * elements must be serializable, or writeObject throws NotSerializableException.
	 */
	private List<OrderProduct> productList;

	private int payType;

	private int returnType;

	private String reveicerAddress;

	private String reveicerLocationcode;
	private String receiverName;

	private String ntdShoppingPointDiscount;

	private int returnStatus;

	private int orderType;

	/**
	 * Each discount has a plain and an ntd form with separate setters. Setting one never updates
	 * the other.
	 */
	private String shoppingPointDiscount;
	private String storedValuePointDiscount;

	private String createTime;
	
	private String shippingFee;
	
	private String allDiscount;
	
	private String receiverPhone;
	
	private String invoice;
	
	private String remark;
	
	private String qaDatail;
	
	private String returnProduct;
	
	private String ntdStoredValuePointDiscount;
	
	private String ntdTotalPrice;
	
	private String ntdTotalDiscount;
	
	private String productSum;
	
	private String ntdProductSum;


	/**
	 * Static nested class, so it holds no reference to a SubOrderInfo and serializes on its own
	 * with its own serialVersionUID.
	 */
	public static class Mission implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private String desc;
		private String type;

		/**
		 * Price is a String, like the outer money fields, so no numeric format is enforced for a
		 * mission either.
		 */
		private String price;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Reads the desc field, which setDesc writes. The class has no setDescription.
		 */
		public String getDescription() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

	}

	public void setSuborderstatustxt(String suborderstatustxt) {
		this.suborderstatustxt = suborderstatustxt;
	}

	public void setExceptShippingDate(String exceptShippingDate) {
		this.exceptShippingDate = exceptShippingDate;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSubOrderId() {
		return subOrderId;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Stores the caller's list itself, so later edits to that list show through getProductList.
	 */
	public void setProductList(List<OrderProduct> productList) {
		this.productList = productList;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubOrderId(String subOrderId) {
		this.subOrderId = subOrderId;
	}

	/**
	 * Like setProductList, this keeps the caller's list itself. Passing null makes getMissionList
	 * return null again.
	 */
	public void setMissionList(List<Mission> missionList) {
		this.missionList = missionList;
	}
	
	public String getStoredValuePointDiscount() {
		return storedValuePointDiscount;
	}

	public void setReturnType(int returnType) {
		this.returnType = returnType;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getTotalDiscount() {
		return totalDiscount;
	}

	public void setReturnStatus(int returnStatus) {
		this.returnStatus = returnStatus;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setLogisticsNumber(String logisticsNumber) {
		this.logisticsNumber = logisticsNumber;
	}

	public String getReceiverName() {
		return receiverName;
	}

	/**
	 * productSum and ntdProductSum are set separately, and neither is compared with totalPrice or
	 * the discounts.
	 */
	public void setProductSum(String productSum) {
		this.productSum = productSum;
	}

	public String getShippingDate() {
		return shippingDate;
	}

	public void setShippingFee(String shippingFee) {
		this.shippingFee = shippingFee;
	}

	public String getInvoice() {
		return invoice;
	}

	/**
	 * allDiscount is kept apart from totalDiscount, and neither is derived from the other or from
	 * the point discounts.
	 */
	public void setAllDiscount(String allDiscount) {
		this.allDiscount = allDiscount;
	}

	public String getNtdTotalPrice() {
		return ntdTotalPrice;
	}

	public void setShoppingPointDiscount(String shoppingPointDiscount) {
		this.shoppingPointDiscount = shoppingPointDiscount;
	}

	public String getNtdTotalDiscount() {
		return ntdTotalDiscount;
	}

	public void setStoredValuePointDiscount(String storedValuePointDiscount) {
		this.storedValuePointDiscount = storedValuePointDiscount;
	}

	/**
	 * Returns the stored list itself, not a copy. Modifying it changes this object.
	 */
	public List<OrderProduct> getProductList() {
		return productList;
	}

	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	/**
	 * Returns the stored list, not a copy, and returns null if setMissionList was never called.
	 */
	public List<Mission> getMissionList() {
		return missionList;
	}

	/**
	 * Stored as given. The ntd price goes through setNtdTotalPrice instead, and neither setter
	 * touches the other's field.
	 */
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getSuborderstatustxt() {
		return suborderstatustxt;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getExceptShippingDate() {
		return exceptShippingDate;
	}

	public void setReveicerLocationcode(String reveicerLocationcode) {
		this.reveicerLocationcode = reveicerLocationcode;
	}

	public String getRemark() {
		return remark;
	}

	public void setReveicerAddress(String reveicerAddress) {
		this.reveicerAddress = reveicerAddress;
	}

	public void setShippingDate(String shippingDate) {
		this.shippingDate = shippingDate;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setQaDatail(String qaDatail) {
		this.qaDatail = qaDatail;
	}

	public void setReturnProduct(String returnProduct) {
		this.returnProduct = returnProduct;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public void setNtdProductSum(String ntdProductSum) {
		this.ntdProductSum = ntdProductSum;
	}

	public void setNtdTotalPrice(String ntdTotalPrice) {
		this.ntdTotalPrice = ntdTotalPrice;
	}

	public void setNtdShoppingPointDiscount(String ntdShoppingPointDiscount) {
		this.ntdShoppingPointDiscount = ntdShoppingPointDiscount;
	}

	public String getNtdStoredValuePointDiscount() {
		return ntdStoredValuePointDiscount;
	}

	public void setNtdStoredValuePointDiscount(String ntdStoredValuePointDiscount) {
		this.ntdStoredValuePointDiscount = ntdStoredValuePointDiscount;
	}

	public void setNtdTotalDiscount(String ntdTotalDiscount) {
		this.ntdTotalDiscount = ntdTotalDiscount;
	}
}
