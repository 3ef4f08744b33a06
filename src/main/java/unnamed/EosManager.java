package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The EOS client the EOS service uploads through: a signed PUT of the file to endpoint/bucket/dir/name (the
 * S3-style object API the EOS stores speak), over the app's OkHttp client. init keeps the keys, the endpoint, the
 * resource URL the stored objects are served under, the bucket and the directory; upload answers the object's URL
 * under the resource URL, on the main thread. The app.api.base setting takes the place of the endpoint's and the
 * resource URL's host, as it does for the app's other absolute URLs.
 */
public class EosManager {
    private static final EosManager INSTANCE = new EosManager();
    private static final String CONTENT_TYPE = "application/octet-stream";

    private OkHttpClient client;
    private String accessKey;
    private String secretKey;
    private String endpoint;
    private String resourceUrl;
    private String bucketName;
    private String defaultDir;

    public static EosManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String accessKey, String secretKey, String endpoint,
                                  String resourceUrl, String bucketName, String defaultDir) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.endpoint = ObsManager.local(endpoint);
        this.resourceUrl = ObsManager.local(resourceUrl);
        this.bucketName = bucketName;
        this.defaultDir = defaultDir;
        client = HttpClient2.getInstance().getOkHttpClient();
    }

    public synchronized OkHttpClient getClient() {
        return client;
    }

    /** Stores the file as dir/name in the bucket; callback gets its URL, or the path and the error. */
    public synchronized void upload(String path, UploadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (client == null) {
            main.post(() -> callback.onFailure(path, "EOS client not configured"));
            return;
        }
        String key = ObsManager.objectKey(defaultDir, new File(path).getName());
        String object = "/" + bucketName + "/" + key;
        String url = ObsManager.trimEnd(resourceUrl) + "/" + key;
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        Request request = new Request.Builder()
                .url(ObsManager.trimEnd(endpoint) + object)
                .header("Date", date)
                .header("Authorization", "AWS " + accessKey + ":"
                        + sign("PUT\n\n" + CONTENT_TYPE + "\n" + date + "\n" + object))
                .put(RequestBody.create(new File(path), MediaType.get(CONTENT_TYPE)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(path, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                response.close();
                main.post(() -> {
                    if (code / 100 == 2) {
                        callback.onSuccess(url);
                    } else {
                        callback.onFailure(path, "HTTP " + code);
                    }
                });
            }
        });
    }

    /** The request's signature: HMAC-SHA1 of the string to sign under the secret key, in Base64. */
    private String sign(String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
