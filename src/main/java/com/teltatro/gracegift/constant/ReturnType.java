/*
 * Distinguishes a return (1) from an exchange (2), with the code read through getValue.
 */
package com.teltatro.gracegift.constant;

public enum ReturnType {

    RETURN(1),
    EXCHANGE(2);

    private final int value;

    ReturnType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
