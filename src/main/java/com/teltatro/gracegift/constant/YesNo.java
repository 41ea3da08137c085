/*
 * Pairs each answer with a letter form and a digit form, so one constant serves fields of either
 * style: YES is Y and 1, NO is N and 0.
 */
package com.teltatro.gracegift.constant;

/**
 * A yes/no flag as the server sends it: getValue is the letter form (linked_gracegift,
 * data_complete, product_arrived_notice, invoice radios), getCode the digit form (epaper).
 */
public enum YesNo {

    YES("Y", "1"),
    NO("N", "0");

    private final String value;
    private final String code;

    YesNo(String value, String code) {
        this.value = value;
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}
