/*
 * Stand-in for the shop's back-end (which can't be had): an ERR answer, {"status":"ERR","err_code":..,"detail":..}.
 */
package com.teltatro.gracegift.host;

public class ApiError extends Exception {

    final String code;

    public ApiError(String code, String detail) {
        super(detail);
        this.code = code;
    }
}
