/*
 * Drives the stub server over HTTP as a second patient, beside the screen under test. The
 * constructor logs in with a phone number and keeps the token. call then sends that token with
 * every request, and publish, comment, follow and the read methods build on call. The static
 * helpers wait for route-started screens and open a post's detail screen by way of the square.
 */
package com.beldavio.plaza;

import com.beldavio.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.SignUtils;

/** Another patient's app talking to the stand-in: posts, comments and follows made outside the screen under test. */
public final class PlazaClient {
    /**
     * Path prefix shared by every plaza endpoint below; each endpoint path is appended to it.
     */
    private static final String BBS = "/beldavio-zyxq-api/edocyundtx-bbs/";
    private final StubServer server;
    public final String token;

    /**
     * The login happens here, so each instance is one logged-in patient, keyed by the phone
     * number.
     */
    public PlazaClient(StubServer server, String phone) {
        this.server = server;
        this.token = server.logIn(phone);
    }

    /** Waits (at most five seconds) for a screen started by a route: ARouter starts it from its interceptor thread. */
    @SuppressWarnings("unchecked")
    public static <T extends android.app.Activity> T awaitScreen(com.beldavio.ScreenDriver driver, Class<T> screen) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, which is the five-second limit. The loop stops
        // as soon as the driver's current screen has the wanted class.
        for (int i = 0; i < 100 && !screen.isInstance(driver.current()); i++) {
            Thread.sleep(50);
            driver.settle(0);
        }
        // After the limit the screen is still not shown, so the test fails with the driver's
        // description of what is on screen.
        if (!screen.isInstance(driver.current())) throw new AssertionError(screen.getSimpleName() + " not shown:\n" + driver.describe());
        return (T) driver.current();
    }

    /** Opens the square by its route and taps the post with this text: its detail screen. */
    public static com.beldavio.plaza.ui.PlazaDetailActivity openPost(com.beldavio.ScreenDriver driver, String text) throws InterruptedException {
        return openPost(driver, text, false);
    }

    /** The same, the square opened as the task list opens it (isFromTaskList) or not. */
    public static com.beldavio.plaza.ui.PlazaDetailActivity openPost(com.beldavio.ScreenDriver driver, String text, boolean fromTaskList) throws InterruptedException {
        // The square is opened by its route rather than by an explicit intent, and the flag is
        // passed through as an extra.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/plaza/MindSquareActivity").withBoolean("isFromTaskList", fromTaskList).navigation();
        awaitScreen(driver, com.beldavio.plaza.ui.square.MindSquareActivity.class);
        // The square's list fills from the server asynchronously, so the post's text is awaited
        // before it can be tapped.
        com.beldavio.ServerRule.await(() -> driver.find(text) != null);
        driver.tap(text);
        return awaitScreen(driver, com.beldavio.plaza.ui.PlazaDetailActivity.class);
    }

    public JsonObject call(String method, String path, String json, String sign) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl().replaceAll("/$", "") + path).openConnection();
        c.setRequestMethod(method);
        // The raw token is sent as the Authorization value; callers never add a scheme to it.
        c.setRequestProperty("Authorization", token);
        // The sign header is set only when one is given; reads and follow pass null.
        if (sign != null) c.setRequestProperty("sign", sign);
        // A body is written only for calls that pass JSON, and those are sent as UTF-8
        // application/json.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The whole response is parsed as one JSON object. An HTTP error status makes
        // getInputStream throw an IOException, so only responses that arrive as JSON bodies reach
        // the parser.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void publish(String content) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("images", "");
        body.addProperty("templateNo", "");
        body.addProperty("type", "1");
        body.addProperty("thumbnails", "");
        // The sign is computed over "1" and two empty strings, alongside a body with type "1" and
        // empty template and image fields. The stub rejects requests whose sign does not match
        // what they send.
        call("POST", BBS + "bbs/publish", body.toString(), SignUtils.sign("1", "", ""));
    }

    /** The posts the stand-in holds, newest first, as this patient sees them. */
    public com.google.gson.JsonArray allPosts() throws IOException {
        // Only the first page of at most 50 posts is read, so tests that index into it assume
        // fewer posts than that.
        return call("GET", BBS + "bbs/pageExcludeClose?current=1&size=50", null, null)
                .getAsJsonObject("data").getAsJsonArray("records");
    }

    public com.google.gson.JsonArray comments(String bbsId) throws IOException {
        // Like allPosts, this reads only the first page of up to 50 comments, for the given post
        // id.
        return call("GET", BBS + "bbs/comment/page?current=1&size=50&bbsId=" + bbsId, null, null)
                .getAsJsonObject("data").getAsJsonArray("records");
    }

    /** type "1": on the post target; "2": a reply under the main comment target. */
    public void comment(String target, String text, String type) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("bbsCommentId", target);
        body.addProperty("comment", text);
        body.addProperty("refSubCommentId", "");
        body.addProperty("type", type);
        // The sign covers the comment text, the target, the type and an empty string, which
        // matches the empty refSubCommentId in the body.
        call("POST", BBS + "bbs/comment", body.toString(), SignUtils.sign(text, target, type, ""));
    }

    public void follow(String patientId) throws IOException {
        // The body is concatenated by hand with status "1" and carries no sign header.
        call("POST", BBS + "relation/focus", "{\"staredPatientId\":\"" + patientId + "\",\"status\":\"1\"}", null);
    }

    public String patientId() throws IOException {
        // The patient's id comes from the patient service rather than the plaza prefix. Tests pass
        // it to SPManager and to follow.
        return call("GET", "/beldavio-zyxq-api/edocyundtx-patient/patient/getPatientInfo", null, null)
                .getAsJsonObject("data").get("patientId").getAsString();
    }
}
