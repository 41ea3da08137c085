package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.ProductCriteria;

/**
 * Class defines a callback when filter criteria are selected.
 *
 * @see ProductFilterFragment
 */
public interface OnFilterSelectedListener {

    /**
     * Receives a newly built ProductCriteria on each Done press.
     */
    void onCriteriaSelected(ProductCriteria criteria);
}
