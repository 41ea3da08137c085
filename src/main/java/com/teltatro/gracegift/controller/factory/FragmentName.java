/*
 * Identifies the screens FragmentFactory can build, each with an integer id from 0 to 11.
 */
package com.teltatro.gracegift.controller.factory;

public enum FragmentName {

    FRAGMENT_EMPTY(0),
    FRAGMENT_LAUNCH(1),
    FRAGMENT_MEMBER(2),
    FRAGMENT_FAVORITE_LIST(3),
    FRAGMENT_CART(4),
    FRAGMENT_HISTORY(5),
    FRAGMENT_SEARCH(6),
    FRAGMENT_PRODUCT_PAGE(7),
    FRAGMENT_PRODUCT_INFO(8),
    FRAGMENT_SIGN_UP(9),
    FRAGMENT_SIGN_UP_VERIFICATION(10),
    FRAGMENT_SIGN_UP_DUPLICATE(11),
    ;

    /**
     * The ids follow declaration order, so each equals its constant's ordinal.
     */
    private final int fragmentId;

    FragmentName(int fragmentId) {
        this.fragmentId = fragmentId;
    }
}
