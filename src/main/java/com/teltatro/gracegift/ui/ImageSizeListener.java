/*
 * Sizes the home banner images once the banner layout has a width. Wide banners span the width
 * less two spacings; square banners take half of what is left after three spacings.
 */
package com.teltatro.gracegift.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 讓Banner LinearLayout的寬度為最大，再手動調整Top banner的高度比例
 */
class ImageSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment fragment;
    
    ImageSizeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int width = fragment.bannerLayout.getWidth();
        int topWidth = width - fragment.spacing * 2;
        // Keeps a 624:295 aspect ratio. For example, a 1080 px layout with spacing 20 gives a
        // width of 1040 and a height of floor(1040 / 624 * 295) = 491.
        int topHeight = (int) Math.floor(topWidth / 624f * 295f);
        // With the same numbers, (1080 - 60) / 2 = 510 for both sides of each square banner.
        int bottomWidth = (width - fragment.spacing * 3) / 2;
        int bottomHeight = bottomWidth;
        
        // 設定top banner的大小
        for (ImageView view : fragment.wideBanners) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = topWidth;
            params.height = topHeight;
        }
        
        for (ImageView view : fragment.squareBanners) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = bottomWidth;
            params.height = bottomHeight;
        }
        // Removing the listener after the first pass keeps the sizing from running again on every
        // later layout.
        fragment.bannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
