/*
 * Lists return-progress states with codes 1 to 5; no getter exposes the codes.
 */
package com.teltatro.gracegift.constant;

@Deprecated
public enum ReturnStatus {

    RETURN(1),
    NOTIFY(2),
    RECEIVE(3),
    DONE(4),
    CANCEL(5);

    private final int value;

    ReturnStatus(int value) {
        this.value = value;
    }
}
