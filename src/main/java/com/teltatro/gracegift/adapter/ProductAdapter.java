/*
 * Renders products as rows or cells from a chosen layout, showing name, price, a sale marker and a
 * small category image loaded with Glide. The layout id is fixed per adapter, and the currency
 * abbreviation is read once at construction. setImageHeight lets the host force one image height
 * on every cell.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.image.ImageDisplayer;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * 商品列表适配器
 * 
 */
public class ProductAdapter extends BaseListAdapter<Product> {

	/**
	 * Layout inflated for each new cell; protected so subclasses can read it.
	 */
	protected final int layoutRes;
	private String currency;
	private Context context;

	/**
	 * Zero means the layout's own image height is kept.
	 */
	private int imageHeight = 0;

	public ProductAdapter(Context context) {
		this(context, R.layout.list_item_product);
	}

	public ProductAdapter(Context context, int layoutId) {
		super(context);
		this.context = context;
		this.layoutRes = layoutId;
		this.currency = PrefsStore.getCurrencyAbbreviation(context);
	}

	public ProductAdapter(Context context, ImageDisplayer imageLoader) {
		this(context, imageLoader, R.layout.list_item_product);
	}

	public ProductAdapter(Context context, ImageDisplayer imageLoader, int layoutId) {
		super(context);
		this.context = context;
		this.layoutRes = layoutId;
		this.currency = PrefsStore.getCurrencyAbbreviation(context);
	}

	/**
	 * Redraws only when the height actually changes, so repeated calls with the same value do
	 * nothing.
	 */
	public void setImageHeight(int height) {
		if (this.imageHeight != height) {
			this.imageHeight = height;
			notifyDataSetChanged();
		}
	}

	public int getImageHeight() {
		return this.imageHeight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutRes, null);
		}
		Product product = getItem(position);
		ImageView imageProduct = (ImageView) convertView.findViewById(R.id.image_product);
		TextView textName = (TextView) convertView.findViewById(R.id.text_name);
		TextView textSale = (TextView) convertView.findViewById(R.id.text_sale);
		TextView textPrice = (TextView) convertView.findViewById(R.id.text_price);
		textName.setText(product.getModel().getName());
		CurrencyFormatter.setCurrencyText(context, currency, textPrice, product.getModel().getPrice());
		// The sale marker is hidden when the price equals the original price; INVISIBLE keeps its
		// space, so cells line up.
		if (product.getModel().getPrice().equals(product.getModel().getOriginalPrice())) {
			textSale.setVisibility(View.INVISIBLE);
		} else {
			textSale.setVisibility(View.VISIBLE);
		}

		// Set only when non-zero; a height set this way stays on the layout params of a recycled
		// cell.
		if (imageHeight != 0) {
			imageProduct.getLayoutParams().height = imageHeight;
		}
		Glide.with(convertView.getContext()).load(product.getModel().getCategorySmallImg()).centerCrop().crossFade()
				.placeholder(R.drawable.bg_loading).into(imageProduct);
		convertView.setTag(product);
		return convertView;
	}

}
