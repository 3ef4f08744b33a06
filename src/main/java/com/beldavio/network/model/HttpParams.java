package com.beldavio.network.model;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters (query string for GET, form fields for POST); HttpClient2 holds the global ones. */
public class HttpParams implements Iterable<Map.Entry<String, String>> {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        return params.entrySet().iterator();
    }
}
