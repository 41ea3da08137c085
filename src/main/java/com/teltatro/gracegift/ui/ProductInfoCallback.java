/*
 * Fetches full product details for the fragment's product model-color number. The footer is hidden
 * and loading is shown while the request runs. On success the result is stored in productInfo, the
 * footer reappears and bindProduct is called. onFinished hides the loading bar.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.ProductInfo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.ProductDetailTask;

class ProductInfoCallback extends ApiLoaderCallbacks<ProductInfo> {

	final ProductDetailFragment fragment;

	ProductInfoCallback(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onFinished() {
		fragment.cartActions.hideLoading();
	}

	@Override
	protected void onSuccess(ProductInfo data) {
		fragment.logger.debug("ProductInfo :: Success >> ");

		fragment.productInfo = data;
		fragment.cartActions.setFooterVisible(true);
		fragment.bindProduct();
	}

	@Override
	public Loader<ApiResult<ProductInfo>> onCreateLoader(int id, Bundle args) {
		fragment.cartActions.showLoading();
		fragment.cartActions.setFooterVisible(false);
		return new ProductDetailTask(fragment.getActivity(), fragment.product.getProductModelColorNo());
	}

}
