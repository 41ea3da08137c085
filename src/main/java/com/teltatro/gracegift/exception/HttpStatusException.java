/*
 * Checked exception that carries only a numeric HTTP status code; it has no message or cause.
 */
package com.teltatro.gracegift.exception;

public class HttpStatusException extends Exception {
    private static final long serialVersionUID = 1L;
    private int status;

    public HttpStatusException(int status) {
        super();
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
