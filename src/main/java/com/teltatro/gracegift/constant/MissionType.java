/*
 * Names mission kinds, each paired with the lowercase snake-case string returned by getValue.
 */
package com.teltatro.gracegift.constant;

public enum MissionType {

    PRODUCT("product"),
    DISCOUNT("discount"),
    SHOPPING_POINT("shopping_point");

    private final String value;

    MissionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
