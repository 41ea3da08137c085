/*
 * Maps shop JSON to Shop beans for ListParser. arrayKey supplies "shop_list", and parseItem
 * forwards each item string to parseShop, which reads every field as a string.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Shop;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopParser extends ListParser {

    public Shop parseShop(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        Shop shop=new Shop();
        shop.setId(getString(jsonObject, "id"));
        shop.setName(getString(jsonObject, "name"));
        shop.setSort(getString(jsonObject, "sort"));
        shop.setCreateTime(getString(jsonObject, "create_time"));
        shop.setUpdateTime(getString(jsonObject, "update_time"));
        shop.setProductSum(getString(jsonObject, "product_sum"));
        return shop;
    }

    @Override
    protected String arrayKey() {
        return "shop_list";
    }

    @Override
    public Object parseItem(String jsonStr) throws JSONException {
        return parseShop(jsonStr);
    }

    @Deprecated
    @Override
    public DataSet<Shop> parsePage(String jsonStr) {
        throw new UnsupportedOperationException();
    }
}
