/*
 * Serializable product filter holding a price range and four string sets for size, color, heel and
 * material. The sets are created empty with each instance and never replaced, and their getters
 * hand back the live sets, so callers add or remove entries through them; HashSet drops duplicate
 * values.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 *
 * 类名：ProductCriteria </br>
 * 描述：产品筛选条件 </br>
 */
public class ProductCriteria implements Serializable{

    /**
     * 序列化标识符
     */
    private static final long serialVersionUID = 1L;
    // 价格区间
    private int priceHigh, priceLow ;
    // size集合
    private Set<String> sizeSet = new HashSet<String>();
    // 颜色集合
    private Set<String> colorSet = new HashSet<String>();
    // 鞋跟集合
    private Set<String> heelSet = new HashSet<String>();
    // 材料集合
    private Set<String> materialSet = new HashSet<String>();
    
    /**
     * 取最高价格
     * @return
     */
    public int getPriceHigh() {
        return priceHigh;
    }
    /**
     * 设置最高价格
     * @param priceHigh
     */
    public void setPriceHigh(int priceHigh) {
        // No check ties priceHigh to priceLow, so a high below the low is stored as given; both
        // default to 0.
        this.priceHigh = priceHigh;
    }
    /**
     * 取最低价格
     * @return
     */
    public int getPriceLow() {
        return priceLow;
    }
    /**
     * 设置最低价格
     * @param priceLow
     */
    public void setPriceLow(int priceLow) {
        this.priceLow = priceLow;
    }
    /**
     * 取尺寸集合
     * @return
     */
    public Set<String> getSizeSet() {
        // Returns the live set rather than a copy, and it is never null.
        return sizeSet;
    }
    /**
     * 取颜色集合
     * @return
     */
    public Set<String> getColorSet() {
        return colorSet;
    }
    /**
     * 取鞋跟集合
     * @return
     */
    public Set<String> getHeelSet() {
        return heelSet;
    }
    /**
     * 取材料集合
     * @return
     */
    public Set<String> getMaterialSet() {
        return materialSet;
    }
    
}
