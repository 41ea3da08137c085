/*
 * Shows the launch screen with the app version. Each time it resumes, it checks connectivity and
 * tells the hosting activity either to start the app or to show a network error. The layout id and
 * view binding are supplied through BaseFormFragment, with this fragment registered as its
 * Bindable.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.ui2.Bindable;
import com.teltatro.gracegift.constant.AppConstants;
import com.teltatro.gracegift.ui.base.BaseFormFragment;
import com.teltatro.gracegift.util.NetworkUtil;

public class LaunchFragment extends BaseFormFragment implements
Bindable {

    private LaunchNavigator navigator;

    // views
    private TextView versionText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must implement LaunchNavigator, or this cast throws
        // ClassCastException.
        navigator = (LaunchNavigator) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBindable(this);
    }

    // ------------------------------------------------------------
    // UI Bindable
    // ------------------------------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.fragment_launch;
    }

    @Override
    public void bind(View view) {
        versionText = (TextView) view.findViewById(R.id.text_version_name);
        showVersionName();
    }

    private void showVersionName() {
        // The version shown comes from AppConstants.appVersion and is formatted into the
        // text_version_name string resource.
        String versionName = getString(R.string.text_version_name, AppConstants.appVersion);
        versionText.setText(versionName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to this screen repeats the check. navigator is
        // already set, because onActivityCreated runs before onResume.
        if (NetworkUtil.isNetworkConnected()) {
            logger.debug("Launch Transfer:: Start app procedure");
            navigator.startApp();
        } else {
            logger.debug("Launch Transfer:: Network connection fail");
            navigator.showNetworkError();
        }
    }
}
