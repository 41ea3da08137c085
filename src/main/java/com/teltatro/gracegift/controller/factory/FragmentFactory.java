/*
 * Turns a FragmentName into a new fragment through a chain of equality checks. Each call builds a
 * fresh instance and nothing is cached. FRAGMENT_EMPTY, null and any name without a branch fall
 * through to EmptyFragment, so a FragmentName constant added without a matching branch here yields
 * an empty screen rather than an error.
 */
package com.teltatro.gracegift.controller.factory;

import android.support.v4.app.Fragment;

import com.teltatro.gracegift.ui.CartFragment;
import com.teltatro.gracegift.ui.DuplicatedAccountFragment;
import com.teltatro.gracegift.ui.EmptyFragment;
import com.teltatro.gracegift.ui.FavoriteFragment;
import com.teltatro.gracegift.ui.LaunchFragment;
import com.teltatro.gracegift.ui.MemberFragment;
import com.teltatro.gracegift.ui.ProductDetailFragment;
import com.teltatro.gracegift.ui.ProductHistoryFragment;
import com.teltatro.gracegift.ui.ProductInfoFragment;
import com.teltatro.gracegift.ui.SearchFragment;
import com.teltatro.gracegift.ui.SignUpFragment;
import com.teltatro.gracegift.ui.VerificationFragment;

public class FragmentFactory {

    /**
     * Uses == because enum constants are singletons; a null argument matches no branch and returns
     * EmptyFragment without throwing.
     */
    public static Fragment createFragment(FragmentName fragmentName) {
        if (fragmentName == FragmentName.FRAGMENT_LAUNCH) {
            return new LaunchFragment();
        }
        else if (fragmentName == FragmentName.FRAGMENT_CART) {
            return new CartFragment();
        }
        else if (fragmentName == FragmentName.FRAGMENT_FAVORITE_LIST) {
            return new FavoriteFragment();
        }
        else if (fragmentName == FragmentName.FRAGMENT_HISTORY) {
            return new ProductHistoryFragment();
        }
        else if (fragmentName == FragmentName.FRAGMENT_MEMBER) {
            return new MemberFragment();
        }
        else if (fragmentName == FragmentName.FRAGMENT_SEARCH) {
            return new SearchFragment();
        }
        else if (fragmentName == FragmentName.FRAGMENT_PRODUCT_PAGE) {
            return new ProductDetailFragment();
        }
        else if (fragmentName == FragmentName.FRAGMENT_PRODUCT_INFO) {
            return new ProductInfoFragment();
        } else if (fragmentName == FragmentName.FRAGMENT_SIGN_UP) {
            return new SignUpFragment();
        } else if (fragmentName == FragmentName.FRAGMENT_SIGN_UP_VERIFICATION) {
            return new VerificationFragment();
        } else if (fragmentName == FragmentName.FRAGMENT_SIGN_UP_DUPLICATE) {
            return new DuplicatedAccountFragment();
        } else {
            return new EmptyFragment();
        }
    }
}
