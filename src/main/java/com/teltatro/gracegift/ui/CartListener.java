/*
 * Host activities implement this so cart screens can rerun a search or close.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.CartCriteria;

public interface CartListener {

    void search(CartCriteria criteria, boolean reload);

    void onCancel();
}
