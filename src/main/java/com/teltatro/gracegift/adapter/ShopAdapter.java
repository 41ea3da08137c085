/*
 * Lists shops in the product-menu row layout, showing the name and product sum with the image
 * hidden, and tags each row with its shop.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Shop;

public class ShopAdapter extends BaseListAdapter<Shop> {

    public ShopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_product_menu, null);
        }

        Shop shop = getItem(position);
        ImageView imageCategory = (ImageView) view.findViewById(R.id.image_category);
        TextView textName = (TextView) view.findViewById(R.id.text_name);
        TextView textProductSum = (TextView) view.findViewById(R.id.text_product_sum);

	    textName.setText(shop.getName());
	    textProductSum.setText(shop.getProductSum());

	    // Always hidden here, unlike the category list, where it shows when an image loader is
	    // given.
	    imageCategory.setVisibility(View.GONE);
	    view.setTag(shop);

	    return view;
    }
}
