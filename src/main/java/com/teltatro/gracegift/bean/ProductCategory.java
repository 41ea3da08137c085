package com.teltatro.gracegift.bean;

import java.io.Serializable;

/**
 * 产品分类
 * 类名：ProductCategory </br>
 * 描述：产品分类(父/子) </br>
 */
public class ProductCategory implements Serializable{

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 1L;
    
    /** id */
    private String id;
    /** 父类id*/
    private String parentId;
    /** 分类名称*/
    private String name;
    /** 子分类id*/
    private String childId;
    /** 分类产品数*/
    private String productSum;
    /** 分类创建时间*/
    private String createTime;
    /** 分类更新时间*/
    private String updateTime;
    /** 排序*/
    private String sort;
    /** 列表缩略图*/
    private String imgUrl;
    
    /**
     * 获取id
     * @return
     */
    public String getId() {
        // id, parentId and childId are strings stored as given, and nothing here links a parent to
        // its children.
        return id;
    }
    
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * 子类ID
     * @return
     */
    public String getChildId() {
        // childId holds a single id, not a list.
        return childId;
    }
    
    /**
     * @param parentId the parentId to set
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    
    /**
     * 获取分类名称
     */
    public String getName() {
        return name;
    }
    
    /**
     * @param childId the childId to set
     */
    public void setChildId(String childId) {
        this.childId = childId;
    }
    
    /**
     * 获取产品数
     * @return
     */
    public String getProductSum() {
        // productSum is a count kept as a string, so parse it before doing arithmetic.
        return productSum;
    }
    
    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    
    /**
     * 获取列表小图
     * @return
     */
    public String getImgUrl() {
        return imgUrl;
    }
    
    /**
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    
    /**
     * @param sort the sort to set
     */
    public void setSort(String sort) {
        // sort is text, so ordering by it compares characters unless parsed first; for example
        // "10" sorts before "9".
        this.sort = sort;
    }
    
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @param productSum the productSum to set
     */
    public void setProductSum(String productSum) {
        this.productSum = productSum;
    }
    
    /**
     * @param imgUrl the imgUrl to set
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    
}
