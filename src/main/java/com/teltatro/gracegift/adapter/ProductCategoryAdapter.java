/*
 * Lists product categories in the shared list_item_product_menu row, showing name, product sum and
 * an optional image. Views are looked up on every call rather than kept in a holder. Each row's
 * tag is set to its category.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.ProductCategory;
import com.teltatro.gracegift.image.ImageDisplayer;

public class ProductCategoryAdapter extends BaseListAdapter<ProductCategory> {

	private ImageDisplayer imageLoader;

    public ProductCategoryAdapter(Context context, ImageDisplayer imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_product_menu, null);
        }

        ProductCategory category = getItem(position);
        ImageView imageCategory = (ImageView) view.findViewById(R.id.image_category);
        TextView textName = (TextView) view.findViewById(R.id.text_name);
        TextView textProductSum = (TextView) view.findViewById(R.id.text_product_sum);

        textName.setText(category.getName());
        textProductSum.setText(category.getProductSum());

        // With no ImageDisplayer the image is hidden. Visibility is set in both branches because a
        // recycled row keeps the state left by its previous item.
        if(imageLoader == null) {
	        imageCategory.setVisibility(View.GONE);
        } else {
	        imageCategory.setVisibility(View.VISIBLE);
	        imageLoader.display(category.getImgUrl(), imageCategory);
        }

        // The tag is the bound item itself, so the category can be read back from the row view.
        view.setTag(category);

        return view;
    }
}
