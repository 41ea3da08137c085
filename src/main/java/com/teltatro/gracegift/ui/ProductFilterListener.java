package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.ProductCriteria;
import com.teltatro.gracegift.bean.ProductFilter;

/**
 * Asked to open the filter screen with the loaded filter and the current criteria.
 */
public interface ProductFilterListener {
	
	void openFilter(ProductFilter filter, ProductCriteria criteria);

}
