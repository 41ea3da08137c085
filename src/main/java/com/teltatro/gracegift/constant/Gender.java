/*
 * Maps each sex to its one-letter wire value; two getters return the same field. MALE and FEMALE
 * are the only constants.
 */
package com.teltatro.gracegift.constant;

/**
 * A member's sex as the server sends it. The profile screens compare getCode and the payment
 * form getValue against the same field, so both give the one wire value.
 */
public enum Gender {

    MALE("M"),
    FEMALE("F");

    private final String value;

    Gender(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return value;
    }
}
