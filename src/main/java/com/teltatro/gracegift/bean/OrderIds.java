/*
 * Serializable pair of one order id and the ids of its sub-orders; nothing here checks that the
 * two match or that the list is non-null.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 类名：OrderIds </br>
 * 描述：订单ID </br>
 */
public class OrderIds implements Serializable{ 
	private static final long serialVersionUID = 1L;
	// 订单ID
	private String orderId;
    // 子订单ID列表
    private List<String> subOrderIdList;
    
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    /**
     * Keeps the caller's list reference, and getSubOrderIdList returns null until this is called.
     */
    public void setSubOrderIdList(List<String> subOrderIdList) {
        this.subOrderIdList = subOrderIdList;
    }
    public List<String> getSubOrderIdList() {
        return subOrderIdList;
    }
}
