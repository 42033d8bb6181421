/*
 * Stand-in replacement for OkGo 3.x's HttpHeaders (com.lzy.okgo.model), written from the app's callers:
 * a set of named header values handed to OkGo.addCommonHeaders.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders(String key, String value) {
        headersMap.put(key, value == null ? "" : value);
    }
}
