package unnamed;

/** Upload progress of PostRequest.addFiles, reported while the request body is written. */
public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
