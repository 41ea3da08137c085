package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartCriteria;

/**
 * Implemented by the activity hosting CartFragment, which casts it in onAttach.
 */
public interface CartActionListener {

    /**
     * @param cart current cart in session
     */
    void onModify(Cart cart);

    /**
     * @param cart   current cart in session
     * @param    criteria current cart criteria
     **/
    void onCheckOut(Cart cart, CartCriteria criteria);

}
