/*
 * Contract for running a cart search with given criteria and a refresh flag.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.CartCriteria;

public interface CartCriteriaListener {
    void search(CartCriteria criteria, boolean refresh);
}
