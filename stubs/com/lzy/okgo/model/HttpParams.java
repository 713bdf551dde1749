/*
 * Stand-in for OkGo's HttpParams (see com.lzy.okgo.OkGo): form parameters in insertion order.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams {
    /**
     * A null value is left out, as the form has no way to send it.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
    }
}
