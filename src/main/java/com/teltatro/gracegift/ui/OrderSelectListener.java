/*
 * Callback the host activity implements to receive the order the user tapped in the list.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.Order;

public interface OrderSelectListener {

    void onOrderSelected(Order order);
}
