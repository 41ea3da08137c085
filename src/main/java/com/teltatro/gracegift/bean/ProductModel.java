package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 *
 * 类名：ProductModel </br>
 * 描述：产品型号 </br>
 */
public class ProductModel implements Serializable{

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 1L;
    
    /** 型号名称*/
    private String name;
    /** 型号分类图片*/
    private String categorySmallImg;
    /** 型号类型*/
    private String productType;
    /**预约描述*/
    private String productArrivedNotice;
    /** 原价*/
    private String originalPrice;
    /** 现价*/
    private String price;
    // 优惠价格
    private String preferentialPrice;

    /**
     * heelHeightId and materialId hold ids, while ProductInfo carries heelHeightName and
     * materialName as text.
     */
    private String heelHeightId;

    private String materialId;
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    /**
     * @param heelHeightId the heelHeightId to set
     */
    public void setHeelHeightId(String heelHeightId) {
        this.heelHeightId = heelHeightId;
    }
    
    /**
     * 取原价
     * @return
     */
    public String getOriginalPrice() {
        // Prices are strings; originalPrice, price and preferentialPrice are set separately and
        // never checked against each other.
        return originalPrice;
    }
    
    /**
     * @param materialId the materialId to set
     */
    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
    
    /**
     * 取现价
     * @return
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @return the categorySmallImg
     */
    public String getCategorySmallImg() {
        return categorySmallImg;
    }
    
    /**
     * @param originalPrice the originalPrice to set
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
    
    /**
     * 设置优惠价格
     * @param preferentialPrice
     */
    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }
    
    /**
     * @param price the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }
    
    /**
     * @param productArrivedNotice the productArrivedNotice to set
     */
    public void setProductArrivedNotice(String productArrivedNotice) {
        // productArrivedNotice here is separate from the field of the same name in ProductInfo.
        this.productArrivedNotice = productArrivedNotice;
    }
    
    /**
     * @param productType the productType to set
     */
    public void setProductType(String productType) {
        // productType is a string, not an enum, so any value is accepted.
        this.productType = productType;
    }
    
    /**
     * @param categorySmallImg the categorySmallImg to set
     */
    public void setCategorySmallImg(String categorySmallImg) {
        this.categorySmallImg = categorySmallImg;
    }
    
}
