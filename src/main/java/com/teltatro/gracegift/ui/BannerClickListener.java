/*
 * Opens a category product list when a home banner is tapped. The clicked view's tag must hold a
 * Banner. If it holds something else the cast fails, and a missing tag fails at getCategoryId. The
 * banner's category id and name go along with the CATEGORY list type.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.ProductListActivity;
import com.teltatro.gracegift.bean.Banner;
import com.teltatro.gracegift.constant.ListType;

class BannerClickListener implements View.OnClickListener {
    
    final HomeFragment fragment;
    
    BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final Banner banner = (Banner) view.getTag();
        Intent intent = new Intent(fragment.getActivity(), ProductListActivity.class);
        intent.putExtra("id", banner.getCategoryId());
        intent.putExtra("type", ListType.CATEGORY);
        intent.putExtra("text", banner.getName());
        fragment.startActivity(intent);
    }
}
