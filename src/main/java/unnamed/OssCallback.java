package unnamed;

/** Result of one OSS-service upload: the stored file's URL, or the local path and a status on failure. */
public interface OssCallback<T> {
    void onSuccess(T url);

    void onFailure(String path, String status);

    void onProgress(long currentSize, long totalSize);
}
