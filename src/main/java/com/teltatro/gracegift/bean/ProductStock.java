package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 * 库存信息
 */
public class ProductStock implements Serializable{

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 1L;

    /** 型号id */
    private String productModelId;

    /** 尺寸 */
    private String size;

    /** 商品号 */
    private String productNo;
    
    /** 库存 */
    private int stock;
    
    /** 预约描述 */
    private String productArrivedNotice;
    
}
