package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 * 保存尺码信息
 */
public class ProductInfo$Size implements Serializable {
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
