package unnamed;

import com.beldavio.network.model.HttpHeaders;

/**
 * Entry point of the app's network layer: {@code HttpClient.get(path).params(k, v).execute(callback)},
 * {@code HttpClient.post(path).upJson(json).execute(callback)}. Paths are joined to HttpClient2's base URL.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static HttpRequest get(String path) {
        return new HttpRequest("GET", path);
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }

    /** A request whose verb the caller doesn't name: a GET. */
    public static HttpRequest request(String path) {
        return get(path);
    }

    /** The header carrying a request signature (SignUtils.sign). */
    public static HttpHeaders buildHeaders(String sign) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("sign", sign);
        return headers;
    }
}
