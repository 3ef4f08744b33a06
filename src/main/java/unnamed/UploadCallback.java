package unnamed;

/** Result of one EOS-service upload: the stored object's URL, or the local path and the error. */
public interface UploadCallback {
    void onSuccess(String url);

    void onFailure(String path, String error);
}
