/*
 * Pairs each account-change reason with a fixed integer code from 1 to 4, returned by getValue.
 */
package com.teltatro.gracegift.constant;

public enum AccountReason {

    USED(1),
    CASH(2),
    RETURN(3),
    BACK(4);

    private final int value;

    AccountReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
