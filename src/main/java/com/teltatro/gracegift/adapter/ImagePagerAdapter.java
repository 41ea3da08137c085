/*
 * Pages through a list of image URLs, inflating one image page per position and tagging each page
 * with its URL. getItemPosition uses that tag to find where a page's URL sits now. After clear,
 * addUrls and a notify call, pages whose URL is gone return POSITION_NONE and are rebuilt, while
 * pages for URLs still in the list keep their place.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.image.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片翻页适配器
 * 
 */
public class ImagePagerAdapter extends PagerAdapter {

	private List<String> urls;
	private LayoutInflater inflater;
	private ImageDisplayer imageLoader;

	public ImagePagerAdapter(Context context, ImageDisplayer imageLoader) {
		this.imageLoader = imageLoader;
		this.urls = new ArrayList<String>();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return urls != null ? urls.size() : 0;
	}

	/**
	 * This is a linear search, and with a repeated URL the first index wins.
	 */
	@Override
	public int getItemPosition(Object object) {
		for (int index = 0; index < urls.size(); index++) {
			if (urls.get(index).equals(((View) object).getTag())) {
				return index;
			}
		}
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageLayout = inflater.inflate(R.layout.pager_item_image, null);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		String url = urls.get(position);
		imageLoader.display(url, imageView);
		imageLayout.setTag(url);
		container.addView(imageLayout);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is removed; instantiateItem inflates a new page every time.
		container.removeView((View) object);
	}

	/**
	 * Appends to the current list without a redraw; the caller notifies the pager for the change
	 * to show.
	 */
	public boolean addUrls(List<String> urls) {
		return this.urls.addAll(urls);
	}

	public void clear() {
		urls.clear();
	}

}
