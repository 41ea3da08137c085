package com.teltatro.gracegift.ui;

import android.widget.AdapterView;

/**
 * Public interface for callbacks when ShoppingPointFragment's item is selected.
 */
public interface ShoppingPointItemClickListener extends AdapterView.OnItemClickListener {

}
