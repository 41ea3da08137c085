package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 产品信息
 * 
 */
public class ProductInfo implements Serializable {

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 1L;

    // 名字
    private String name;

    // 代表商品型号
    private String productModelNo;

    // 原价
    private String originalPrice;

    // 布料
    private String materialName;

    // 现价
    private String price;

    // 版型介绍
    private String patternIntroduction;

    // 鞋跟
    private String heelHeightName;

    // 预约描述
    private String productArrivedNotice;
    
    //发货日期
    private String preOrderShippingDate;

    // 尺码列表
    private List<Size> sizeList;

    // 品牌
    private String brandName;

    // 图片列表
    private List<String> imagesList;

    // 产品型号颜色编号
    private String productModelColorNo;

    // 产品型号颜色编号集合
    private String productModelColorNoSet;

    // 型号id
    private String productModelId;

    // 尺码信息
    private String sizeInfomation;

    // 产品规格
    private String productSpecification;

    // 产品描述
    private String productDescription;

    // VIP价格
    private String vipPrice;

    // 优惠价格
    private String preferentialPrice;

    // 支付方式
    private String supportedPayType;

    // 营销描述
    private String marketingText;

    // 优购评分
    private String favor;

    /**
     * 取名字
     * 
     * @return
     */
    public String getName() {
        // Every price here is a string, so this class never parses or compares originalPrice,
        // price, vipPrice or preferentialPrice.
        return name;
    }

    /**
     * 设置名字
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置代表商品型号
     * 
     * @param productModelNo
     */
    public void setProductModelNo(String productModelNo) {
        // productModelNo and productModelId are independent fields, and setting one does not
        // derive the other.
        this.productModelNo = productModelNo;
    }

    /**
     * 取原价
     * 
     * @return
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * 设置原价
     * 
     * @param originalPrice
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * 设置布料
     * 
     * @param materialName
     */
    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    /**
     * 取现价
     * 
     * @return
     */
    public String getPrice() {
        return price;
    }

    /**
     * 设置现价
     * 
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 设置版型介绍
     * 
     * @param patternIntroduction
     */
    public void setPatternIntroduction(String patternIntroduction) {
        this.patternIntroduction = patternIntroduction;
    }
    
    /**
     * 设置营销描述
     * @param marketingText
     */
    public void setMarketingText(String marketingText) {
    	this.marketingText = marketingText;
    }

    /**
     * @param heelHeightName the heelHeightName to set
     */
    public void setHeelHeightName(String heelHeightName) {
        this.heelHeightName = heelHeightName;
    }

    /**
     * @param productArrivedNotice the productArrivedNotice to set
     */
    public void setProductArrivedNotice(String productArrivedNotice) {
        this.productArrivedNotice = productArrivedNotice;
    }

    /**
     * @param sizeList the sizeList to set
     */
    public void setSizeList(List<Size> sizeList) {
        // sizeList holds Size entries by reference, and getSizeList returns the same
        // list, so edits there change this product.
        this.sizeList = sizeList;
    }

    /**
     * @param brandName the brandName to set
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * @return the preOrderShippingDate
     */
    public String getPreOrderShippingDate() {
        return preOrderShippingDate;
    }
    
    /**
     * @param preOrderShippingDate the preOrderShippingDate to set
     */
    public void setPreOrderShippingDate(String preOrderShippingDate) {
        // The shipping date is text stored without date parsing; the field of the same name in
        // Product is not linked to this one.
        this.preOrderShippingDate = preOrderShippingDate;
    }
    
    /**
     * @return the sizeInfomation
     */
    public String getSizeInfomation() {
        return sizeInfomation;
    }

    /**
     * @param sizeInfomation the sizeInfomation to set
     */
    public void setSizeInfomation(String sizeInfomation) {
        // sizeInfomation is free text, kept apart from the structured sizeList.
        this.sizeInfomation = sizeInfomation;
    }

    /**
     * @param favor the favor to set
     */
    public void setFavor(String favor) {
        // favor is kept as a string, and no score range is enforced.
        this.favor = favor;
    }

    /**
     * @return the imagesList
     */
    public List<String> getImagesList() {
        return imagesList;
    }

    /**
     * @param imagesList the imagesList to set
     */
    public void setImagesList(List<String> imagesList) {
        // imagesList is kept and returned by reference and is null until set.
        this.imagesList = imagesList;
    }

    /**
     * @param productModelColorNoSet the productModelColorNoSet to set
     */
    public void setProductModelColorNoSet(String productModelColorNoSet) {
        // productModelColorNoSet is a single String, not a collection.
        this.productModelColorNoSet = productModelColorNoSet;
    }

    /**
     * @param productModelId the productModelId to set
     */
    public void setProductModelId(String productModelId) {
        this.productModelId = productModelId;
    }

    /**
     * @return the productArrivedNotice
     */
    public String getProductArrivedNotice() {
        return productArrivedNotice;
    }

    /**
     * @return the sizeList
     */
    public List<Size> getSizeList() {
        return sizeList;
    }

    /**
     * @return the favor
     */
    public String getFavor() {
        return favor;
    }

    /**
     * @param productSpecification the productSpecification to set
     */
    public void setProductSpecification(String productSpecification) {
        this.productSpecification = productSpecification;
    }

    /**
     * @return the productSpecification
     */
    public String getProductSpecification() {
        return productSpecification;
    }

    /**
     * @param productDescription the productDescription to set
     */
    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * @param vipPrice the vipPrice to set
     */
    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * @param preferentialPrice the preferentialPrice to set
     */
    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    /**
     * @param supportedPayType the supportedPayType to set
     */
    public void setSupportedPayType(String supportedPayType) {
        // supportedPayType is a single string, while OrderPayment lists pay methods as an int
        // array.
        this.supportedPayType = supportedPayType;
    }

    /**
     * @return the patternIntroduction
     */
    public String getPatternIntroduction() {
        return patternIntroduction;
    }

    /**
     * @return the productDescription
     */
    public String getProductDescription() {
        return productDescription;
    }
    
    /**
     * @return the marketingText
     */
    public String getMarketingText() {
    	return marketingText;
    }
    

    /**
     * 保存尺码信息
     */
    public static class Size implements Serializable {
        /** 序列化标识 */
        private static final long serialVersionUID = 1L;

        private String size;
    
        private String sizeCode;

        /**
         * stock is an int that defaults to 0, so an unset entry reads as zero stock.
         */
        private int stock;

        private String productNo;
    
        /**
         * @param stock the stock to set
         */
        public void setStock(int stock) {
            this.stock = stock;
        }
    
        /**
         * @param productNo the productNo to set
         */
        public void setProductNo(String productNo) {
            // productNo ties this size entry to its own product number.
            this.productNo = productNo;
        }
    
        /**
         * @return the productNo
         */
        public String getProductNo() {
            return productNo;
        }

        /**
         * @return the size
         */
        public String getSize() {
            return size;
        }
    
        /**
         * @param size the size to set
         */
        public void setSize(String size) {
            this.size = size;
        }
    
        /**
         * @return the stock
         */
        public int getStock() {
            return stock;
        }
    
        /**
         * @param sizeCode the sizeCode to set
         */
        public void setSizeCode(String sizeCode) {
            // sizeCode is stored alongside size, and neither is derived from the other.
            this.sizeCode = sizeCode;
        }
    }
}
