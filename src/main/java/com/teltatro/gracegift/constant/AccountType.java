/*
 * Pairs adding and subtracting with integer codes 1 and 2, read through getValue.
 */
package com.teltatro.gracegift.constant;

public enum AccountType {

    ADD(1),
    SUBTRACT(2);

    private final int value;

    AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
