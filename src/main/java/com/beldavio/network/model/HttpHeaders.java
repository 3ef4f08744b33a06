package com.beldavio.network.model;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request headers of the app's network layer: the global ones (HttpClient2) or one request's own. */
public class HttpHeaders implements Iterable<Map.Entry<String, String>> {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public String get(String key) {
        return headers.get(key);
    }

    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        return headers.entrySet().iterator();
    }
}
