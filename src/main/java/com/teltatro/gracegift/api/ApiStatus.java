/*
 * Holds the status block of a server reply: a status word, an error code, a detail text and an
 * exception text. isOk and isErr match the status word without regard to case. The ERR_ constants
 * are code strings of the same form as errCode.
 */
package com.teltatro.gracegift.api;

import java.io.Serializable;

public class ApiStatus implements Serializable {
    
    /**
     * Error codes are kept as strings, so they must be compared with equals against errCode, not
     * parsed.
     */
    public final static String ERR_TOKEN_INCORRECT = "109";
    
    public final static String ERR_CART_EMPTY = "550";
    
    public final static String ERR_USER_INFO_INCOMPLETE = "501";
    
    public final static String ERR_DUPLICATED_ACCOUNT = "102";

    public final static String ERR_NOT_ENABLED_ACCOUNT = "117";

    private static final String STATUS_OK = "OK";

    private static final String STATUS_ERR = "ERR";

    private static final long serialVersionUID = 1L;
    
    private String status;

    private String errCode;
    
    private String detail;
    
    private String exception;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
    
    /**
     * A null status or any word other than OK or ERR makes both isOk and isErr false, so the two
     * are not opposites of each other.
     */
    public boolean isOk() {
        return STATUS_OK.equalsIgnoreCase(status);
    }
    
    public boolean isErr() {
        return STATUS_ERR.equalsIgnoreCase(status);
    }

}
