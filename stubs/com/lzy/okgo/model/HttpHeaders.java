// Stand-in for the OkGo library's HttpHeaders (com.lzy.okgo), which no registry serves: headers added to one request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    public final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }
}
