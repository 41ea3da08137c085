/*
 * Builds and posts the catalogue requests: shops, categories, product details, searches, filtered
 * listings, favorites, browsing history, keyword lookups and arrival notices. Each method returns
 * the raw response string from HttpRequester. Four listing calls map ProductCriteria onto the same
 * six keys in the same way, so a change to that mapping has to be made in each of them. Only
 * listFavorProduct and the optional fields of requestArrivalNotice carry member credentials.
 */
package com.teltatro.gracegift.api;

import com.teltatro.gracegift.bean.ProductCriteria;
import com.teltatro.gracegift.util.HttpRequester;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductApi extends ApiParams {
    
    /**
     * No parameters: the map is posted empty.
     */
    public static String listShop() {
        HashMap<String, String> params = new HashMap<String, String>();
        
        return HttpRequester.post(baseUrl + "/product/listShop", params);
    }
    
    /**
     * The shop id is sent as-is under shop_id.
     */
    public static String listMainCategory(String shopId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", shopId);

        return HttpRequester.post(baseUrl + "/product/listMainCategory", params);
    }

    /**
     * currency is left out when currencyId is 0.
     */
    public static String getProductInfo(String productModelColorNo, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_model_color_no", productModelColorNo);
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/product/getProductInfo", params);
    }

    /**
     * type is always "name" here, and page is always sent. sort is left out when null or empty.
     */
    public static String searchProduct(String word, int page, int currencyId, String sort, ProductCriteria criteria) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("word", word);
        params.put("type", "name");
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);
        putIfNotEmpty(params, "sort", sort);
        // A null criteria sends no filter keys. Otherwise each set is joined, for example sizes
        // {"36", "37"} become size="36,37", and the joined order follows the set's iteration
        // order. A price bound of 0 is left out, so priceLow 0 with priceHigh 500 sends only
        // price_high=500.
        if (criteria != null) {
            putJoined(params, "size", criteria.getSizeSet());
            putJoined(params, "color", criteria.getColorSet());
            putJoined(params, "heels", criteria.getHeelSet());
            putJoined(params, "material", criteria.getMaterialSet());
            putIfNotZero(params, "price_high", criteria.getPriceHigh());
            putIfNotZero(params, "price_low", criteria.getPriceLow());
        }

        return HttpRequester.post(baseUrl + "/product/searchProduct", params);
    }
    
    /**
     * Both ids are put unfiltered.
     */
    public static String listSubCategory(String shopId, String categoryId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", shopId);
        params.put("category_id", categoryId);

        return HttpRequester.post(baseUrl + "/product/listSubCategory", params);
    }
    
    /**
     * Both id and type are required; the criteria mapping matches searchProduct.
     */
    public static String listCategoryProduct(String id, String type, int page, int currencyId, String sort, ProductCriteria criteria) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);
        putIfNotEmpty(params, "sort", sort);
        // Empty sets and zero prices are left out here just as in searchProduct.
        if (criteria != null) {
            putJoined(params, "size", criteria.getSizeSet());
            putJoined(params, "color", criteria.getColorSet());
            putJoined(params, "heels", criteria.getHeelSet());
            putJoined(params, "material", criteria.getMaterialSet());
            putIfNotZero(params, "price_high", criteria.getPriceHigh());
            putIfNotZero(params, "price_low", criteria.getPriceLow());
        }

        return HttpRequester.post(baseUrl + "/product/listCategoryProduct", params);
    }
    
    /**
     * type is always sent, while id and word are optional and each is left out when empty.
     */
    public static String listProductFilter(String type, String id, String word, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        putIfNotEmpty(params, "id", id);
        putIfNotEmpty(params, "word", word);
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/product/listProductFilter", params);
    }
    
    /**
     * The list type is sent under the key "type".
     */
    public static String listFavorProduct(String memberId, String token, String type, int page, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("member_id", memberId);
        params.put("token", token);
        params.put("type", type);
        // page is always sent, even 0, and currency only when non-zero.
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);

        return HttpRequester.post(baseUrl + "/product/listFavorProduct", params);
    }
    
    /**
     * product_no and email are always sent. member_id and token are left out when empty, so the
     * call can be made without a session.
     */
    public static String requestArrivalNotice(String productNo, String email, String memberId, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_no", productNo);
        params.put("email", email);
        putIfNotEmpty(params, "member_id", memberId);
        putIfNotEmpty(params, "token", token);
        
        return HttpRequester.post(baseUrl + "/product/arriveNotice", params);
    }
    
    /**
     * type is fixed to "history". A null or empty list leaves out "no", so only type and possibly
     * currency are posted.
     */
    public static String listProductHistory(List<String> productNos, int currencyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "history");
        putJoined(params, "no", productNos);
        putIfNotZero(params, "currency", currencyId);
        
        return HttpRequester.post(baseUrl + "/product/listProductHistory", params);
    }
    
    /**
     * No parameters: the map is posted empty.
     */
    public static String listHotKeyword() {
        HashMap<String, String> params = new HashMap<String, String>();
        
        return HttpRequester.post(baseUrl + "/product/listHotKeyword", params);
    }
    
    /**
     * The search word goes under "word" unfiltered.
     */
    public static String searchCategory(String word) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("word", word);

        return HttpRequester.post(baseUrl + "/product/searchCategory", params);
    }
    
    /**
     * The parameter layout is the same as listCategoryProduct, posted to the recommendation path.
     */
    public static String productRecommend(String id, String type, int page, int currencyId, String sort, ProductCriteria criteria) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);
        putIfNotEmpty(params, "sort", sort);
        // The criteria mapping here must stay in line with the other three listing methods.
        if (criteria != null) {
            putJoined(params, "size", criteria.getSizeSet());
            putJoined(params, "color", criteria.getColorSet());
            putJoined(params, "heels", criteria.getHeelSet());
            putJoined(params, "material", criteria.getMaterialSet());
            putIfNotZero(params, "price_high", criteria.getPriceHigh());
            putIfNotZero(params, "price_low", criteria.getPriceLow());
        }

        return HttpRequester.post(baseUrl + "/product/productRecommend", params);
    }
    
    /**
     * keyword is sent under "word", not "keyword".
     */
    public static String queryKeyword(String keyword) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("word", keyword);

        return HttpRequester.post(baseUrl + "/product/queryKeyword", params);
    }
    
    /**
     * productModelColorNo goes under "id", and the list type under "type".
     */
    public static String productMatch(String productModelColorNo, String type, int page, int currencyId, String sort, ProductCriteria criteria) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", productModelColorNo);
        params.put("type", type);
        params.put("page", String.valueOf(page));
        putIfNotZero(params, "currency", currencyId);
        putIfNotEmpty(params, "sort", sort);
        // A null criteria sends no filter keys. Otherwise the keys are filled as in searchProduct,
        // with empty sets and zero prices left out.
        if (criteria != null) {
            putJoined(params, "size", criteria.getSizeSet());
            putJoined(params, "color", criteria.getColorSet());
            putJoined(params, "heels", criteria.getHeelSet());
            putJoined(params, "material", criteria.getMaterialSet());
            putIfNotZero(params, "price_high", criteria.getPriceHigh());
            putIfNotZero(params, "price_low", criteria.getPriceLow());
        }

        return HttpRequester.post(baseUrl + "/product/productMatch", params);
    }

}
