package unnamed;

import android.app.Application;
import android.content.Context;

import com.beldavio.network.cache.model.CacheMode;
import com.beldavio.network.model.HttpHeaders;
import com.beldavio.network.model.HttpParams;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Global configuration of the app's network layer (set up once in MainModuleInit) and the OkHttp client
 * built from it.
 *
 * Base URL: the Java system property {@code app.api.base} (e.g. {@code http://127.0.0.1:PORT/}), when set,
 * replaces the configured base URL and the host of any absolute request URL, so runs and tests reach the
 * stand-in server instead of an address the code names.
 */
public class HttpClient2 {
    public static final String BASE_URL_PROPERTY = "app.api.base";

    /** Gives the stored login token; sent as the Authorization header. Set by the Application. */
    public static Supplier<String> tokenSupplier;

    private static final HttpClient2 INSTANCE = new HttpClient2();
    private static Context context;

    private final Map<String, Boolean> config = new HashMap<>();
    private String baseUrl;
    private long connectTimeout = 10000L;
    private long readTimeout = 10000L;
    private long writeTimeout = 10000L;
    private int retryCount;
    private HttpHeaders headers = new HttpHeaders();
    private HttpParams params = new HttpParams();
    private JsonConverter converter = new JsonConverter();
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private RequestCallback requestCallback;
    private OkHttpClient client;

    public static void init(Application app) {
        context = app.getApplicationContext();
    }

    /** The application context given to init, or null before it. */
    public static Context getContext() {
        return context;
    }

    public static HttpClient2 getInstance() {
        return INSTANCE;
    }

    public HttpClient2 setConfig(String key, Boolean value) {
        config.put(key, value);
        return this;
    }

    public boolean getConfig(String key) {
        return Boolean.TRUE.equals(config.get(key));
    }

    public HttpClient2 baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public synchronized HttpClient2 connectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public synchronized HttpClient2 readTimeout(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    public synchronized HttpClient2 writeTimeout(long millis) {
        writeTimeout = millis;
        client = null;
        return this;
    }

    /** How many times a request that fails with an I/O error is sent again. */
    public HttpClient2 retryCount(int count) {
        retryCount = count;
        return this;
    }

    /** Headers sent with every request. */
    public HttpClient2 headers(HttpHeaders headers) {
        this.headers = headers;
        return this;
    }

    public HttpClient2 converter(JsonConverter converter) {
        this.converter = converter;
        return this;
    }

    public HttpClient2 cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** Parameters sent with every request. */
    public HttpClient2 params(HttpParams params) {
        this.params = params;
        return this;
    }

    /** Sets the global callback that sees every exchange. */
    public HttpClient2 execute(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return headers;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public HttpParams getCommonParams() {
        return params;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public JsonConverter getConverter() {
        return converter;
    }

    public RequestCallback getRequestCallback() {
        return requestCallback;
    }

    /** The base URL requests go to: the {@code app.api.base} property if set, else the configured one. */
    public String getBaseUrl() {
        String override = System.getProperty(BASE_URL_PROPERTY);
        return override != null && !override.isEmpty() ? override : baseUrl;
    }

    /** The token to send as Authorization, or null. */
    public String getToken() {
        Supplier<String> supplier = tokenSupplier;
        return supplier == null ? null : supplier.get();
    }

    /** baseUrl + path; a path that is already an absolute URL is kept unless {@code app.api.base} is set. */
    public HttpUrl url(String path) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            if (override == null || override.isEmpty()) {
                return HttpUrl.get(path);
            }
            HttpUrl absolute = HttpUrl.get(path);
            String query = absolute.encodedQuery();
            path = absolute.encodedPath() + (query != null ? "?" + query : "");
        }
        String base = getBaseUrl();
        if (base == null) {
            throw new IllegalStateException("No base URL: call HttpClient2.getInstance().baseUrl(..) or set -D"
                    + BASE_URL_PROPERTY);
        }
        String head = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String tail = path.startsWith("/") ? path : "/" + path;
        return HttpUrl.get(head + tail);
    }

    /** A web page's address: an http(s) one goes to the {@code app.api.base} server when that is set, as requests do. */
    public String webUrl(String url) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        boolean web = url != null && (url.startsWith("http://") || url.startsWith("https://"));
        return web && override != null && !override.isEmpty() ? url(url).toString() : url;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }
}
