/*
 * Collects a request's parameters, headers and optional JSON body, then turns them into one OkHttp
 * call on HttpClient2's shared client and settings. build merges HttpClient2's common parameters
 * and headers with this request's own, resolves the path through HttpClient2.url and adds the
 * login token. send enqueues the call, retries I/O failures, shows each exchange to the global
 * RequestCallback and converts the body with HttpClient2's JsonConverter.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.beldavio.common.http.CommonCallBack;
import com.beldavio.network.callback.CallBackProxy;
import com.beldavio.network.model.HttpHeaders;
import com.beldavio.network.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request, made by HttpClient.get/post/request(path). GET sends the parameters as the query string;
 * POST sends a JSON body if one is set (parameters then go to the query string), otherwise the parameters
 * as a form. execute/enqueue run the call on OkHttp's thread and deliver the callbacks on the main looper:
 * onStart, then onSuccess or onError, then onCompleted.
 */
public class HttpRequest {
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    protected final String method;
    protected final String path;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();
    /**
     * Null means there is no JSON body. Once it is set, build moves all parameters into the query
     * string, even for POST.
     */
    protected String json;

    HttpRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public HttpRequest params(String key, String value) {
        // A null key or value is silently skipped, so callers can pass optional values without
        // checking them.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public HttpRequest addParam(String key, String value) {
        return params(key, value);
    }

    public HttpRequest param(String key, String value) {
        return params(key, value);
    }

    public HttpRequest addHeaders(HttpHeaders headers) {
        for (Map.Entry<String, String> e : headers) {
            this.headers.put(e.getKey(), e.getValue());
        }
        return this;
    }

    /** A JSON request body (POST). */
    public HttpRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public HttpRequest setJsonBody(String json) {
        return upJson(json);
    }

    public HttpRequest jsonBody(String json) {
        return upJson(json);
    }

    public HttpRequest setJson(String json) {
        return upJson(json);
    }

    public HttpRequest json(String json) {
        return upJson(json);
    }

    public HttpRequest body(String json) {
        return upJson(json);
    }

    public <T> void execute(CommonCallBack<T> callback) {
        // The data type is the type argument that the callback's class gives CommonCallBack, as
        // returned by JsonConverter.typeArgument. proxyType stays null, so send uses convert.
        send(callback, JsonConverter.typeArgument(callback.getClass(), CommonCallBack.class, 0), null);
    }

    public <T> void enqueue(CommonCallBack<T> callback) {
        execute(callback);
    }

    /** The response is read as the proxy's envelope type R; the proxied callback gets its data. */
    public <R, T> void execute(CallBackProxy<R, T> proxy) {
        // Here dataType is null and proxyType is the proxy's first type argument, so send takes
        // the convertProxy path and reports to the wrapped callback.
        send(proxy.getCallBack(), null, JsonConverter.typeArgument(proxy.getClass(), CallBackProxy.class, 0));
    }

    public <R, T> void executeProxy(CallBackProxy<R, T> proxy) {
        execute(proxy);
    }

    /** The POST body when no JSON body is set; PostRequest adds files. */
    protected RequestBody formBody(Map<String, String> allParams) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : allParams.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return form.build();
    }

    Request build() {
        HttpClient2 client = HttpClient2.getInstance();
        Map<String, String> allParams = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : client.getCommonParams()) {
            allParams.put(e.getKey(), e.getValue());
        }
        // Request parameters are put after the common ones, so a shared key takes the request's
        // value. For example, common {v=1} and request {v=2, id=7} give v=2, id=7.
        allParams.putAll(params);

        HttpUrl url = client.url(path);
        RequestBody body = null;
        // GET, and any request with a JSON body, carry the parameters in the URL. Any other method
        // without JSON sends them through formBody.
        if ("GET".equals(method) || json != null) {
            HttpUrl.Builder withQuery = url.newBuilder();
            for (Map.Entry<String, String> e : allParams.entrySet()) {
                withQuery.addQueryParameter(e.getKey(), e.getValue());
            }
            url = withQuery.build();
            if (json != null) {
                body = RequestBody.create(json, JSON);
            }
        } else {
            body = formBody(allParams);
        }

        Request.Builder request = new Request.Builder().url(url).method(method, body);
        for (Map.Entry<String, String> e : client.getCommonHeaders()) {
            // Common headers with an empty value are skipped. Request headers are added after them
            // and, since header() replaces, override a common header of the same name.
            if (!e.getValue().isEmpty()) {
                request.header(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : headers) {
            request.header(e.getKey(), e.getValue());
        }
        String token = client.getToken();
        // The token is added only when neither the common nor the request headers already set
        // Authorization, so an explicit header takes precedence.
        if (token != null && !token.isEmpty() && request.build().header("Authorization") == null) {
            request.header("Authorization", token);
        }
        return request.build();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void send(CommonCallBack callback, Type dataType, Type proxyType) {
        HttpClient2 client = HttpClient2.getInstance();
        Request request = build();
        Handler main = new Handler(Looper.getMainLooper());
        // onStart is posted before the call is enqueued, and the main looper runs posts in order,
        // so it runs before the result callbacks.
        main.post(callback::onStart);
        client.getOkHttpClient().newCall(request).enqueue(new Callback() {
            // There is one counter per send, shared by every clone because each retry reuses this
            // same Callback. A retry count of 2 allows three attempts in all.
            private int retriesLeft = client.getRetryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft-- > 0) {
                    // clone() is needed because an OkHttp Call can be executed only once.
                    call.clone().enqueue(this);
                    return;
                }
                RequestCallback global = client.getRequestCallback();
                if (global != null) {
                    global.onFailure(request, e);
                }
                // Only the final failure is reported: first to the global callback, then to the
                // caller as a NETWORK_ERROR ApiException carrying the I/O message.
                deliver(null, new ApiException(ApiException.NETWORK_ERROR, "网络连接失败: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // The body is read and the response closed here. A read error is treated as a
                // network failure and goes through the same retry path.
                try (Response r = response) {
                    body = r.body() == null ? "" : r.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                RequestCallback global = client.getRequestCallback();
                if (global != null) {
                    // The global callback sees every response, including non-2xx ones, with the
                    // body text before any conversion.
                    global.onResponse(request, response.code(), body);
                }
                if (!response.isSuccessful()) {
                    deliver(null, new ApiException(response.code(), "HTTP " + response.code() + " " + response.message()));
                    return;
                }
                try {
                    JsonConverter converter = client.getConverter();
                    Object result = proxyType != null
                            ? converter.convertProxy(body, proxyType)
                            : converter.convert(body, dataType);
                    deliver(result, null);
                } catch (ApiException e) {
                    deliver(null, e);
                }
            }

            private void deliver(Object result, ApiException error) {
                main.post(() -> {
                    // onError or onSuccess, then onCompleted, run in one main-thread task, so
                    // onCompleted follows the result on both paths.
                    if (error != null) {
                        callback.onError(error);
                    } else {
                        callback.onSuccess(result);
                    }
                    callback.onCompleted();
                });
            }
        });
    }
}
