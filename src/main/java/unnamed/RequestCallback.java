package unnamed;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import okhttp3.Request;

/**
 * The global callback set with HttpClient2.execute(...): it sees every exchange and logs it. With
 * setConfig("PRETTY_LOGGER", true) a JSON body is logged pretty-printed.
 */
public class RequestCallback {
    private static final String TAG = "HttpClient";

    public void onResponse(Request request, int status, String body) {
        Log.d(TAG, request.method() + " " + request.url() + " -> " + status + "\n" + format(body));
    }

    public void onFailure(Request request, Exception e) {
        Log.w(TAG, request.method() + " " + request.url() + " failed: " + e);
    }

    private String format(String body) {
        if (!HttpClient2.getInstance().getConfig("PRETTY_LOGGER")) {
            return body;
        }
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(body));
        } catch (RuntimeException notJson) {
            return body;
        }
    }
}
