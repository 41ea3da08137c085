/*
 * Pairs each shopping-point status with its integer code, read through getValue; declaration order
 * matches the codes, so ordinal() plus one equals getValue for every entry.
 */
package com.teltatro.gracegift.constant;

/**
 *  1: Not Available
 *  2: Available
 *  3: Unavailable
 *  4: Recoverd
 */
public enum ShoppingPointStatus {

    NOT_AVAILABLE(1),
    AVAILABLE(2),
    UNAVAILABLE(3),
    RECOVERD(4);

    private final int value;

    ShoppingPointStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
