/*
 * Loads one page of products, picking one of four ProductApi endpoints from the search text and
 * list type, and parses the reply as a DataSet of Product. Every branch shares the page number,
 * saved currency id, sort order and criteria. Only the keyword search branch leaves out categoryId
 * and listType.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.bean.ProductCriteria;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductParser;
import com.teltatro.gracegift.util.PrefsStore;

public class ProductSearchTask extends ApiLoader {

    private String categoryId;
    private String searchText;
    private int pageNo;
    private String sortOrder;

    /**
     * Used only when searchText is empty, and then it must be non-null, since the fallback branch
     * calls getValue on it.
     */
    private ListType listType;

    private ProductCriteria criteria;

    private ProductParser productParser;

    public ProductSearchTask(Context context, ListType listType, String categoryId, String searchText,
                             int pageNo, String sortOrder, ProductCriteria criteria) {
        super(context);
        this.listType = listType;
        this.categoryId = categoryId;
        this.searchText = searchText;
        this.pageNo = pageNo;
        this.sortOrder = sortOrder;
        this.criteria = criteria;
        productParser = new ProductParser();
    }


    @Override
    protected Object parse(String raw) {
        return fetchProducts(raw);
    }

    protected DataSet<Product> fetchProducts(String jsonStr) {
        return productParser.parsePage(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        int currencyId = PrefsStore.getCurrencyId(getContext());

        // Non-empty searchText takes priority: searchProduct runs, and categoryId and listType are
        // ignored. With null or empty text, RECOMMEND and MATCH each get their own endpoint, and
        // any other type goes to listCategoryProduct with its own value. For example, text "" with
        // MATCH calls productMatch, while text "shoes" with MATCH calls searchProduct.
        return TextUtils.isEmpty(searchText)
            ? ((ListType.RECOMMEND == listType)
            ? ProductApi.productRecommend(categoryId, ListType.RECOMMEND.getValue(), pageNo, currencyId, sortOrder, criteria)
			: ((ListType.MATCH == listType)
			? ProductApi.productMatch(categoryId, ListType.MATCH.getValue(), pageNo, currencyId, sortOrder, criteria)
			: ProductApi.listCategoryProduct(categoryId, listType.getValue(), pageNo, currencyId, sortOrder, criteria)))
            : ProductApi.searchProduct(searchText, pageNo, currencyId, sortOrder, criteria);
    }
}
