/*
 * Holds the outcome of one API call: the parsed server status, a typed payload and any exception
 * raised along the way. It is Serializable, so serializing an instance succeeds only if the
 * payload type D is serializable too.
 */
package com.teltatro.gracegift.api;

import java.io.Serializable;

public class ApiResult<D> implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private ApiStatus status;
    
    private D data;
    
    /**
     * Kept separately from status, so a result can hold an error without any server status.
     */
    private Exception exception;
    
    public ApiStatus getStatus() {
        return status;
    }

    public void setStatus(ApiStatus status) {
        this.status = status;
    }
    
    public void setException(Exception exception) {
        this.exception = exception;
    }
    
    public void setData(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }
    
    public Exception getException() {
        return exception;
    }

}
