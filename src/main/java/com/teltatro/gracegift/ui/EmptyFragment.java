/*
 * Provides a blank placeholder screen, also the fallback of FragmentFactory. It registers itself
 * through setBindable in onCreate, and bind stores the layout_empty view found in whatever view it
 * is given.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.view.View;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.ui.base.BaseFormFragment;
import com.teltatro.gracegift.ui2.Bindable;

public class EmptyFragment extends BaseFormFragment implements Bindable {

    protected View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void bind(View view) {
        emptyView = view.findViewById(R.id.layout_empty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBindable(this);
    }
}
