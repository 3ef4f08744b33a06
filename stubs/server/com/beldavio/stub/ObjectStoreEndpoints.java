// Stands in for the cloud object stores the OBS and EOS upload services write to (not part of this project), on the
// REST stand-in's port, path-style: a PUT stores its body under its path (/bucket/key), a GET of a stored path
// serves it back. Every other request goes on to the REST endpoints.
package com.beldavio.stub;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ObjectStoreEndpoints extends Filter {
    /** The stored objects by path, /bucket/key. */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    @Override
    public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("PUT")) {
            objects.put(path, exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        byte[] data = exchange.getRequestMethod().equals("GET") ? objects.get(path) : null;
        if (data == null) {
            chain.doFilter(exchange);
            return;
        }
        String type = Files.probeContentType(Path.of(path));
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(data);
        }
    }

    @Override
    public String description() {
        return "object store stand-in";
    }
}
