package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 类名：ProductFilter </br>
 * 描述：筛选条件 </br>
 */
public class ProductFilter implements Serializable {

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 1L;
    
    // 尺寸
    private List<String> sizeList;
    // 颜色列表
    private List<String> colorList;
    // 鞋跟列表
    private List<String> heelList;
    // 材料列表
    private List<String> materialList;
    
    /**
     * 获取尺寸列表
     * @return
     */
    public List<String> getSizeList() {
        // Unlike ProductCriteria, these lists have no initial value and stay null until set, so
        // check them before iterating.
        return sizeList;
    }
    
    /**
     * @param sizeList the sizeList to set
     */
    public void setSizeList(List<String> sizeList) {
        // The list is stored by reference and returned as is, keeping duplicates and order as
        // given.
        this.sizeList = sizeList;
    }
    
    /**
     * @return the colorList
     */
    public List<String> getColorList() {
        return colorList;
    }
    
    /**
     * @param colorList the colorList to set
     */
    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }
    
    /**
     * @return the heelList
     */
    public List<String> getHeelList() {
        return heelList;
    }
    
    /**
     * @param heelList the heelList to set
     */
    public void setHeelList(List<String> heelList) {
        this.heelList = heelList;
    }
    
    /**
     * @return the materialList
     */
    public List<String> getMaterialList() {
        return materialList;
    }
    
    /**
     * @param materialList the materialList to set
     */
    public void setMaterialList(List<String> materialList) {
        this.materialList = materialList;
    }
    
    
}
