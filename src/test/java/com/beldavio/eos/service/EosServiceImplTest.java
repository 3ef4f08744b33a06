/*
 * Gets the EOS service through its ARouter route, configures it, uploads a temporary file, and
 * checks the returned URL against the bytes the test server then serves there. It also checks that
 * an upload of a missing file ends in onFailure. ServerRule starts the server and points the app's
 * HTTP client at it. TemporaryFolder supplies the files and removes them afterwards. upload()
 * turns the callback into a returned string by polling with await while the main looper idles.
 */
package com.beldavio.eos.service;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ServerRule;
import com.beldavio.mycommon.service.EosService;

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

import unnamed.UploadCallback;

/**
 * The EOS service, looked up by route, stores a file in its bucket and directory and answers its URL; a file
 * that can't be read answers through the failure method.
 */
@RunWith(RobolectricTestRunner.class)
public class EosServiceImplTest {
    /**
     * For the test's duration, requests go to the server started by this rule.
     */
    @Rule
    public final ServerRule serverRule = new ServerRule();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anUploadedFileIsServedBackAtTheAnsweredUrl() throws Exception {
        // navigation() resolves the route to the service instance, which is then used through its
        // interface.
        EosService eos = (EosService) ARouter.getInstance().build("/eosservice/Eos").navigation();
        eos.configure("ak", "sk", "https://eos.example.com", "https://eos.example.com/records", "records", "/reports/");
        assertTrue(eos.isConfigured());
        byte[] report = "a report".getBytes(StandardCharsets.UTF_8);
        File file = folder.newFile("week.pdf");
        Files.write(file.toPath(), report);

        // The expected URL is the test server's base URL followed by the bucket, the directory and
        // the file name, not the endpoint given to configure: base + "records/reports/week.pdf".
        assertEquals(serverRule.server.baseUrl() + "records/reports/week.pdf", upload(eos, file.getPath()));
        // Reading the URL back shows the server stored exactly the uploaded bytes.
        try (InputStream in = new URL(serverRule.server.baseUrl() + "records/reports/week.pdf").openStream()) {
            assertArrayEquals(report, in.readAllBytes());
        }
        // gone.pdf is never written in the folder, so the upload fails and the answer carries the
        // "failed: " prefix.
        assertTrue(upload(eos, new File(folder.getRoot(), "gone.pdf").getPath()).startsWith("failed: "));
    }

    private static String upload(EosService eos, String path) throws InterruptedException {
        // Holds null until a callback answers; await polls it from the test thread.
        AtomicReference<String> answer = new AtomicReference<>();
        eos.uploadFile(path, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                answer.set(url);
            }

            @Override
            public void onFailure(String failedPath, String error) {
                // The prefix keeps failure answers apart from URLs in the single returned string.
                answer.set("failed: " + error);
            }
        });
        // await gives up after 500 rounds of about 10 ms, and the method then returns null.
        await(() -> answer.get() != null);
        return answer.get();
    }
}
