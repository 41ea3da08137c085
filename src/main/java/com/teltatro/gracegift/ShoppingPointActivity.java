/*
 * Lists the member's shopping point records and opens the detail of the tapped one. The activity
 * is the list's item-click listener: it reads the record from the tapped row view and pushes the
 * detail on the back stack.
 */
package com.teltatro.gracegift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.teltatro.gracegift.bean.ShoppingPointObtain;
import com.teltatro.gracegift.ui.ShoppingPointDetailFragment;
import com.teltatro.gracegift.ui.ShoppingPointFragment;
import com.teltatro.gracegift.ui.ShoppingPointItemClickListener;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Hosts ShoppingPointFragment with the intent's extras ("data" is the member's PersonalInfo); a
 * tapped row opens ShoppingPointDetailFragment with that row's ShoppingPointObtain as "data".
 */
public class ShoppingPointActivity extends FragmentActivity implements ShoppingPointItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);
        if (savedInstanceState == null) {
            // Only on first creation; the intent extras, including data, reach the list as its
            // arguments.
            FragmentNavigator.addFragment(this, R.id.view, new ShoppingPointFragment(), getIntent());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // ShoppingPointObtainAdapter tags each row with its ShoppingPointObtain.
        data.putExtra("data", (ShoppingPointObtain) view.getTag());
        // position and id go unused, because the record comes only from the tapped view's tag.
        FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, new ShoppingPointDetailFragment(), data, true);
    }
}
