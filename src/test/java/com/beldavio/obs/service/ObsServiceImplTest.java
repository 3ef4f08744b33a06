/*
 * Looks up the OBS upload service by route, initializes it and uploads a temporary file. It then
 * checks that the URL given to the callback points at the fake server and serves back the same
 * bytes.
 */
package com.beldavio.obs.service;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ServerRule;
import com.beldavio.mycommon.service.ObsService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.OssCallback;

/** The OBS service, looked up by route, stores a file in its bucket and directory and answers its URL. */
@RunWith(RobolectricTestRunner.class)
public class ObsServiceImplTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anUploadedFileIsServedBackAtTheAnsweredUrl() throws Exception {
        ObsService obs = (ObsService) ARouter.getInstance().build("/obsservice/Obs").navigation();
        // The answered URL is built from the fake server's base URL followed by the bucket and
        // directory given here, as photos/avatar/me.jpg, not from the endpoint strings.
        obs.initialize("ak", "sk", "https://obs.example.com", "https://obs.example.com/photos", "photos", "avatar");
        assertTrue(obs.isInitialized());
        byte[] photo = "a photo".getBytes(StandardCharsets.UTF_8);
        File file = folder.newFile("me.jpg");
        Files.write(file.toPath(), photo);
        // The callback may run on another thread, so the answer is held in an AtomicReference for
        // the awaiting test thread.
        AtomicReference<String> answer = new AtomicReference<>();

        obs.uploadFile(file.getPath(), new OssCallback<String>() {
            @Override
            public void onSuccess(String url) {
                answer.set(url);
            }

            @Override
            public void onFailure(String path, String status) {
                // Failure also sets a value, so the await ends and the following equality check
                // shows the status instead of waiting.
                answer.set("failed: " + status);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
        await(() -> answer.get() != null);

        assertEquals(serverRule.server.baseUrl() + "photos/avatar/me.jpg", answer.get());
        // Fetching the answered URL and comparing bytes proves that the file was stored, not just
        // that a URL was formed.
        try (InputStream in = new URL(answer.get()).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }
}
