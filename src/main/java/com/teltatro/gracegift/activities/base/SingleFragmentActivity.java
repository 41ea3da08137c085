/*
 * Hosts a single fragment in the container R.id.view and lets subclasses swap it for another. A
 * subclass names its first fragment through getFragmentName. initFragment creates and adds that
 * fragment, and showFragment replaces it with one named at run time and records the swap on the
 * back stack. Both go through FragmentFactory and FragmentNavigator and record the result in
 * currentFragment. onCreate itself only builds the logger, so the fragment appears only once
 * initFragment is invoked.
 */
package com.teltatro.gracegift.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.controller.factory.FragmentFactory;
import com.teltatro.gracegift.controller.factory.FragmentName;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.TaggedLogger;

public abstract class SingleFragmentActivity extends FragmentActivity {
    
    /**
     * Set only by initFragment and showFragment, so after a restore it stays null until
     * showFragment runs.
     */
    private Fragment currentFragment;
    
    protected TaggedLogger logger;

    /**
     * Nothing is created when the activity is being restored or the container already holds a
     * fragment, which keeps the container from getting a second, stacked fragment. If the factory
     * returns null for the subclass's name, the fallback name is tried. The activity's launch
     * intent is handed to the navigator with the new fragment.
     */
    protected void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null
                && !FragmentNavigator.hasFragmentWithId(this, R.id.view)) {
            currentFragment = FragmentFactory.createFragment(getFragmentName());
            if (currentFragment == null) {
                currentFragment = FragmentFactory.createFragment(getFallbackFragmentName());
            }
            FragmentNavigator.addFragment(this, R.id.view, currentFragment, getIntent());
        }
    }

    /**
     * Every call builds a new fragment instance and pushes the swap onto the back stack, so Back
     * returns to the previous fragment; data is handed over as the fragment's input.
     */
    protected void showFragment(FragmentName fragmentName, Intent data) {
        currentFragment = FragmentFactory.createFragment(fragmentName);
        FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, currentFragment, data, true);
    }

    protected abstract FragmentName getFragmentName();

    protected Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Default fallback used by initFragment when the primary fragment cannot be created;
     * subclasses may override it.
     */
    protected FragmentName getFallbackFragmentName() {
        return FragmentName.FRAGMENT_EMPTY;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = TaggedLogger.forClass(getClass());
    }

}
