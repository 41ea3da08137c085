/*
 * Stand-in for the shop's back-end (which can't be had): one path's handler. It gets the form
 * parameters of the POST and returns the data keys of the flat OK envelope, or throws ApiError.
 */
package com.teltatro.gracegift.host;

import org.json.JSONObject;

import java.util.Map;

public interface Endpoint {
    JSONObject handle(Map<String, String> params) throws Exception;
}
