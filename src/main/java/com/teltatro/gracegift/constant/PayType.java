/*
 * Maps payment methods to integer codes, with EMPTY as 0, and converts a code back to its
 * constant.
 */
package com.teltatro.gracegift.constant;

public enum PayType {

    CASH(1),
    CREDIT_CARD(2),
    VIRTUAL_ATM(3),
    SEVEN_ELEVEN(4),
    EMPTY(0);

    private final int value;

    PayType(int value) {
        this.value = value;
    }

    /**
     * Scans values() in order; an unknown code such as 9 returns null, so callers must null-check
     * the result.
     */
    public static PayType fromValue(int i) {
        for (PayType type : PayType.values()) {
            if (type.getValue() == i) {
                return type;
            }
        }

        return null;
    }

    public int getValue() {
        return value;
    }
}
