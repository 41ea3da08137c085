/*
 * Maps invoice delivery kinds to the string codes "0", "1" and "2", read through getValue.
 */
package com.teltatro.gracegift.constant;

public enum InvoicePaperType {

    PAPER("0"),
    MOBILE("1"),
    NATURAL("2");

    private final String value;


    InvoicePaperType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
