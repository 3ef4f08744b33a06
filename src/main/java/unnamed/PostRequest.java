/*
 * formBody is overridden: with no files it uses the parent's body, and with files it builds a
 * multipart form holding every parameter first and then every file. When a listener is given, the
 * multipart body is wrapped so each write to the network sink reports the bytes written so far.
 * addFiles has to run before the body is built, because formBody reads the files, the key and the
 * listener at that point.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** A POST request; besides a JSON body or form parameters it can upload files as multipart form data. */
public class PostRequest extends HttpRequest {
    private static final MediaType FILE = MediaType.get("application/octet-stream");

    private final List<File> files = new ArrayList<>();
    private String fileKey;
    private ProgressListener progressListener;

    PostRequest(String path) {
        super("POST", path);
    }

    /** Each file goes as a part named {@code key}; the listener hears how much of the body is written. */
    public PostRequest addFiles(String key, List<File> files, ProgressListener listener) {
        // A second call replaces the key and the listener but adds to the file list, so all files
        // are sent under the last key.
        this.fileKey = key;
        this.files.addAll(files);
        this.progressListener = listener;
        return this;
    }

    @Override
    protected RequestBody formBody(Map<String, String> allParams) {
        // With no files the parent's body is used, even if a key was set.
        if (files.isEmpty()) {
            return super.formBody(allParams);
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : allParams.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (File file : files) {
            // Each part is named after the file and typed as octet-stream, whatever the file
            // holds.
            multipart.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, FILE));
        }
        RequestBody body = multipart.build();
        return progressListener == null ? body : new ProgressBody(body, progressListener);
    }

    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // OkHttp gives -1 when the length is unknown, and done then never becomes true.
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // For a 1,000-byte body written in chunks of 600 and 400 bytes, this reports
                    // (600, 1000, false) and then (1000, 1000, true).
                    written += byteCount;
                    listener.onProgress(written, total, written == total);
                }
            });
            body.writeTo(counting);
            // Flushing pushes the buffered bytes to the real sink, so the final progress call
            // happens before writeTo returns.
            counting.flush();
        }
    }
}
