/*
 * Names list sort orders, each carrying the lowercase snake-case string that getValue returns.
 */
package com.teltatro.gracegift.constant;

public enum ListSort {

    UPDATE_TIME("update_time"),
    PRICE_DESC("price_desc"),
    PRICE_ASC("price_asc");

    private final String value;

    ListSort(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
