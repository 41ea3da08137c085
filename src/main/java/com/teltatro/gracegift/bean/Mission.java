/*
 * Serializable bean for one mission: its id, name, type, gift name, a price and an ntdPrice as
 * strings, a product string, and a map from String keys to Integer values. Setters store values as
 * given, and the map is kept by reference, so changes the caller makes after setMatchProductMap
 * appear through getMatchProductMap.
 */
package com.teltatro.gracegift.bean;

import java.io.Serializable;
import java.util.Map;

public class Mission implements Serializable {
    private static final long serialVersionUID = 1L;
    // mission id
    private String id;
    // mission name
    private String name;
    // ntdPrice
    private String ntdPrice;
    // mission type
    private String type;
    // gift name
    private String giftName;
    // price
    private String price;
    // product
    private String product;
    // match product map
    private Map<String, Integer> matchProductMap;

    public void setId(String id){
        this.id = id;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setNtdPrice(String ntdPrice){
        this.ntdPrice = ntdPrice;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setGiftName(String giftName){
        this.giftName =  giftName;
    }

    public void setPrice(String price){
        this.price = price;
    }

    public void setProduct(String product){
        this.product = product;
    }

    /**
     * Keeps the caller's map itself, not a copy; null is accepted and is then returned by the
     * getter.
     */
    public void setMatchProductMap(Map<String, Integer> matchProductMap){
        this.matchProductMap = matchProductMap;
    }

    public String getName(){
        return this.name;
    }

    public String getType(){
        return this.type;
    }

    public String getGiftName(){
        return this.giftName;
    }

    public String getPrice(){
        return this.price;
    }

    public Map<String, Integer> getMatchProductMap(){
        return this.matchProductMap;
    }
}
