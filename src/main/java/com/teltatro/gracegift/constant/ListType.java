/*
 * Names the sources a product list can be built from, each carrying the lowercase string that
 * getValue returns.
 */
package com.teltatro.gracegift.constant;

public enum ListType {

    SHOP("shop"),
    CATEGORY("category"),
    NAME("name"),
    RECOMMEND("recommend"),
    MATCH("match"),
    FAVOR("favor");

    private final String value;

    ListType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
