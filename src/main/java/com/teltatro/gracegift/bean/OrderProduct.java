package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 类名：OrderProduct </br>
 * 描述：订单产品 </br>
 */
public class OrderProduct implements Serializable{

    /**
     * 序列化标识
     */
    private static final long serialVersionUID = 1L;
    /** 商品ID*/
	private String id;
    /** 产品商品编号*/
    private String no;
    /** 产品数量*/
    private int num;
    /** 购物点数*/
    private String shoppingPoint;
    /** 现价*/
    private String price;
    /** 总重量*/
    private String weight;
    /** 折扣*/
    private String discount;
    /** 成本*/
    private String cost;
    /** 达额优惠*/
    private String reachAmountDiscount;
    /** 产品图片*/
    private String image;
    /** 产品名称*/
    private String name;
    /** 产品尺寸*/
    private String size;
    /** 尺寸Code*/
    private String sizeCode;
    /** 产品颜色*/
    private String color;
    /** 颜色图片*/
    private String colorImg;
    /** 新台币价格*/
    private String ntdPrice;
    /** 任务码集合*/
    private List<String> mission;
    /** 商品类型*/
    private int type;
    
    /**
     * @return the price
     */
    public String getPrice() {
        // Price and the other amounts here are strings, so this class applies no number format,
        // parsing or rounding.
        return price;
    }
    /**
     * @param price the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @param discount the discount to set
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }
    /**
     * @return the image
     */
    public String getImage() {
        return image;
    }
    /**
     * @return the size
     */
    public String getSize() {
        return size;
    }
    /**
     * @param image the image to set
     */
    public void setImage(String image) {
        this.image = image;
    }
    /**
     * @return the mission
     */
    public List<String> getMission() {
        return mission;
    }
    /**
     * @param color the color to set
     */
    public void setColor(String color) {
        this.color = color;
    }
    /**
     * 设置商品ID
     * @param id
     */
    public void setId(String id) {
    	// id and no are separate fields; setting one never changes the other.
    	this.id = id;
    }
    /**
     * 获取商品类型
     * @return
     */
    public int getType() {
    	return type;
    }
    /**
     * 设置商品类型
     * @param type
     */
    public void setType(int type) {
    	// type defaults to 0 until set, and any int is accepted.
    	this.type = type;
    }
    /**
     * @param weight the weight to set
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
    /**
     * @return the colorImg
     */
    public String getColorImg() {
        return colorImg;
    }
    /**
     * @param size the size to set
     */
    public void setSize(String size) {
        this.size = size;
    }
    /**
     * @param sizeCode the sizeCode to set
     */
    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }
	/**
	 * @return the num
	 */
	public int getNum() {
		return num;
	}
	/**
	 * @param num the num to set
	 */
	public void setNum(int num) {
		// Quantity is an int that defaults to 0 and is not range-checked, so negative values are
		// stored as given.
		this.num = num;
	}
	/**
	 * @param no the no to set
	 */
	public void setNo(String no) {
		this.no = no;
	}
	/**
	 * @return the no
	 */
	public String getNo() {
		return no;
	}
	/**
	 * @param cost the cost to set
	 */
	public void setCost(String cost) {
		this.cost = cost;
	}
	/**
	 * @param reachAmountDiscount the reachAmountDiscount to set
	 */
	public void setReachAmountDiscount(String reachAmountDiscount) {
		this.reachAmountDiscount = reachAmountDiscount;
	}
	/**
	 * @param shoppingPoint the shoppingPoint to set
	 */
	public void setShoppingPoint(String shoppingPoint) {
		this.shoppingPoint = shoppingPoint;
	}
	/**
	 * @param ntdPrice the ntdPrice to set
	 */
	public void setNtdPrice(String ntdPrice) {
		// ntdPrice is stored apart from price, and nothing here keeps the two in step.
		this.ntdPrice = ntdPrice;
	}
	/**
	 * @param mission the mission to set
	 */
	public void setMission(List<String> mission) {
		// The mission list is stored by reference, and getMission returns that same list, so
		// changes made through either side are shared.
		this.mission = mission;
	}
	/**
	 * @param colorImg the colorImg to set
	 */
	public void setColorImg(String colorImg) {
		this.colorImg = colorImg;
	}
	
    
}
