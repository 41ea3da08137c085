package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 产品列表项
 * 类名：Product </br>
 * 描述：产品 </br>
 */
public class Product implements Serializable{

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 1L;
    
    /** 型号颜色编号*/
    private String productModelColorNo;
    /** 产品商品编号*/
    private String productNo;
    /**
     * model holds a shared ProductModel reference and stays null until setModel is called.
     */
    private ProductModel model;
    /**
     * size is marked deprecated, yet setSize still stores into it, and the list is kept by
     * reference.
     */
    @Deprecated
    private List<String> size;
    // 颜色
    private String color;
    /** 库存*/
    private String stock;
    /** 产品新增时间*/
    private String createTime;
    /** 产品更新时间*/
    private String updateTime;
    /** 产品库存最近更新时间*/
    private String lastUpdateStockTime;
    /** 	预售商品发货时间*/
    private String preOrderShippingDate;
    /** 是否预售*/
    private String isPreOrder;
    // App显示状态
    private String appStatus;
    
    /**
     * 获取产品商品编号
     * @return
     */
    public String getProductNo() {
    	// productNo and productModelColorNo are distinct numbers, each with its own setter.
    	return productNo;
    }
    
    /**
     * @return the model
     */
    public ProductModel getModel() {
        return model;
    }
    
    /**
     * @param model the model to set
     */
    public void setModel(ProductModel model) {
        this.model = model;
    }
    
    public void setSize(List<String> size) {
        this.size = size;
    }
    
    /**
     * @return the productModelColorNo
     */
    public String getProductModelColorNo() {
        return productModelColorNo;
    }
    
    /**
     * @param productModelColorNo the productModelColorNo to set
     */
    public void setProductModelColorNo(String productModelColorNo) {
        this.productModelColorNo = productModelColorNo;
    }
    
    /**
     * @param color the color to set
     */
    public void setColor(String color) {
        this.color = color;
    }
    
    /**
     * @param stock the stock to set
     */
    public void setStock(String stock) {
        // stock is a string here while Size keeps stock as an int, so the two cannot
        // be swapped without parsing.
        this.stock = stock;
    }
    
    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    
    /**
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    
    /**
     * @param preOrderShippingDate the preOrderShippingDate to set
     */
    public void setPreOrderShippingDate(String preOrderShippingDate) {
        this.preOrderShippingDate = preOrderShippingDate;
    }
    
    /**
     * @param isPreOrder the isPreOrder to set
     */
    public void setIsPreOrder(String isPreOrder) {
        // isPreOrder is a string, not a boolean, and preOrderShippingDate is set independently
        // without being checked against it.
        this.isPreOrder = isPreOrder;
    }
    //@param productNo the productNo to set
    public void setProductNo(String productNo) {
    	this.productNo = productNo;
    }
    //@param appStatus the appStatus to set
    public void setAppStatus(String appStatus) {
    	this.appStatus = appStatus;
    }
    //@param lastUpdateStockTime the lastUpdateStockTime to set
    public void setLastUpdateStockTime(String lastUpdateStockTime) {
    	this.lastUpdateStockTime = lastUpdateStockTime;
    }
    
}
