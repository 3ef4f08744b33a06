package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;

import java.io.File;

/**
 * The OBS client the OBS service uploads through (the OBS SDK). init keeps the keys, the endpoint, the resource
 * URL the stored objects are served under, the bucket and the directory; upload stores a file in that bucket and
 * directory and answers its URL under the resource URL, on the main thread. The app.api.base setting takes the
 * place of the endpoint's and the resource URL's host, as it does for the app's other absolute URLs.
 */
public class ObsManager {
    private static final ObsManager INSTANCE = new ObsManager();

    private ObsClient client;
    private String resourceUrl;
    private String bucketName;
    private String defaultDir;

    public static ObsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String accessKey, String secretKey, String endpoint,
                                  String resourceUrl, String bucketName, String defaultDir) {
        ObsConfiguration config = new ObsConfiguration();
        config.setEndPoint(local(endpoint));
        client = new ObsClient(accessKey, secretKey, config);
        this.resourceUrl = local(resourceUrl);
        this.bucketName = bucketName;
        this.defaultDir = defaultDir;
    }

    public synchronized ObsClient getClient() {
        return client;
    }

    /** Stores the file as dir/name in the bucket; callback gets its URL, or the path and the error. */
    public synchronized void upload(String path, OssCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (client == null) {
            main.post(() -> callback.onFailure(path, "OBS client not initialized"));
            return;
        }
        ObsClient obs = client;
        String bucket = bucketName;
        String key = objectKey(defaultDir, new File(path).getName());
        String url = trimEnd(resourceUrl) + "/" + key;
        new Thread(() -> {
            try {
                obs.putObject(bucket, key, new File(path));
                main.post(() -> callback.onSuccess(url));
            } catch (RuntimeException e) {
                main.post(() -> callback.onFailure(path, String.valueOf(e.getMessage())));
            }
        }, "obs-upload").start();
    }

    /** dir/name, without the directory's leading or trailing slashes (just name without a directory). */
    static String objectKey(String dir, String name) {
        String d = dir == null ? "" : dir.replaceAll("^/+|/+$", "");
        return d.isEmpty() ? name : d + "/" + name;
    }

    /** The URL, its host replaced by the app.api.base setting's when that is set (a bare host counts as https). */
    static String local(String url) {
        String absolute = url.contains("://") ? url : "https://" + url;
        return HttpClient2.getInstance().url(absolute).toString();
    }

    static String trimEnd(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
