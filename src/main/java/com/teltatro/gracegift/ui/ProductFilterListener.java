package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.ProductCriteria;
import com.teltatro.gracegift.bean.ProductFilter;

/**
 * Notified with the filter the user picked and its criteria.
 */
public interface ProductFilterListener {
	
	void onFilterSelected(ProductFilter filter, ProductCriteria criteria);

}
