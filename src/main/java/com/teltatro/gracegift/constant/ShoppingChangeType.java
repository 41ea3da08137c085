/*
 * Pairs each shopping-point change direction with the integer code that getValue returns.
 */
package com.teltatro.gracegift.constant;

/**
 *  1: Income
 *  2: Expend
 */
public enum ShoppingChangeType {

    INCOME(1),
    EXPEND(2);

    private final int value;

    ShoppingChangeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
