/*
 * Publishes a free post with a photo picked from the gallery picker and checks the whole round
 * trip through the stub server. A shared helper logs in, grants storage permissions, writes the
 * text and opens the picker. A second helper writes fixed bytes to a temp file and hands it to the
 * driver as the pick. One test publishes the post and fetches the photo back by its URL; the other
 * rotates the device before picking and checks that the photo still reaches the post.
 */
package com.beldavio.plaza.ui;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.beldavio.ScreenDriver;
import com.beldavio.ServerRule;
import com.beldavio.picker.ImagePickerActivity;
import com.beldavio.plaza.PlazaClient;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import unnamed.SPManager;

/**
 * A free post with a photo picked from the gallery; the photo is
 * uploaded, the post published (signed) and the photo served back from the URL the post keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PostActivityTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();
    private final ScreenDriver driver = new ScreenDriver();

    private PlazaClient me;
    /**
     * Fixed bytes that the publish test compares, byte for byte, with what the server serves back.
     */
    private final byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    /** Writes a post's text and opens the gallery from it. */
    private PostActivity writeAndOpenTheGallery() throws Exception {
        me = new PlazaClient(serverRule.server, "13400000001");
        SPManager.INSTANCE.setToken(me.token);
        SPManager.INSTANCE.setPatientId(me.patientId());
        Application app = RuntimeEnvironment.getApplication();
        // The storage permissions are granted up front through the Robolectric shadow, so the
        // picker's permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/plaza/MindSquareActivity").navigation();
        PlazaClient.awaitScreen(driver, com.beldavio.plaza.ui.square.MindSquareActivity.class);
        driver.tap("llPlazaPost");
        driver.tap("civPostFreely");
        PostActivity post = PlazaClient.awaitScreen(driver, PostActivity.class);
        driver.type("ibvContent", "a sunny day");

        // The add tile opens a chooser, and its gallery option starts the image picker.
        driver.tap("flAdd");
        driver.tap("选取照片");
        PlazaClient.awaitScreen(driver, ImagePickerActivity.class);
        return post;
    }

    private boolean pickThePhoto() throws Exception {
        File galleryPhoto = File.createTempFile("photo", ".png");
        Files.write(galleryPhoto.toPath(), photo);
        // The driver's return value is what both tests assert to mean that the picker accepted the
        // file.
        return driver.pick(Collections.singletonList(galleryPhoto));
    }

    @Test
    public void publishATextWithAPickedPhoto() throws Exception {
        PostActivity post = writeAndOpenTheGallery();
        assertTrue("the picker opens the gallery", pickThePhoto());
        // Picking returns to the same post screen instance that holds the typed text.
        assertEquals(post, driver.current());

        driver.tap("llRelease");
        await(() -> post.isFinishing());
        assertTrue(driver.describe(), post.isFinishing());
        JsonObject published = me.allPosts().get(0).getAsJsonObject();
        assertEquals("a sunny day", published.get("content").getAsString());
        String url = published.get("images").getAsString().split("\\?")[0];
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals("the photo is served back", photo, in.readAllBytes());
        }
    }

    /** The device turns while the gallery is open: the photo picked there still comes back to the post. */
    @Test
    public void aPhotoPickedAfterTheDeviceTurnedComesBack() throws Exception {
        PostActivity post = writeAndOpenTheGallery();
        // The device rotates while the picker is on top, so the post screen behind it is recreated
        // before the pick returns.
        driver.rotate();
        driver.settle(0);
        assertTrue("the gallery stays open", pickThePhoto());
        assertEquals(driver.describe(), post, driver.current());
        // The upload list's adapter must report two items after the single pick.
        assertEquals(2, ((RecyclerView) driver.find("rvUploadImage")).getAdapter().getItemCount());
    }
}
