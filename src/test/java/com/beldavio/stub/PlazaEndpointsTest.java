/*
 * Drives the stub server directly, without the app, to check its delete rule. A request whose sign
 * covers other values is refused with code "403". A correctly signed request from a non-author is
 * also refused, and only the author's signed request removes the post. The server is started and
 * stopped around each test by hand, with no rule.
 */
package com.beldavio.stub;

import static org.junit.Assert.assertEquals;

import com.beldavio.plaza.PlazaClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import unnamed.SignUtils;

/** The plaza server's rules: a request must carry the sign of what it sends, and only a post's author may delete it. */
public class PlazaEndpointsTest {
    private final StubServer server = new StubServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signsAndOwnershipAreChecked() throws Exception {
        PlazaClient author = new PlazaClient(server, "13400000001");
        PlazaClient other = new PlazaClient(server, "13400000002");
        author.publish("mine");
        String bbsId = author.allPosts().get(0).getAsJsonObject().get("id").getAsString();
        String delete = "/beldavio-zyxq-api/edocyundtx-bbs/bbs/delete";
        String body = "{\"bbsId\":\"" + bbsId + "\"}";

        // The refusal arrives as a "403" code inside a JSON body, which is why call can parse it.
        assertEquals("a sign of other values", "403",
                author.call("POST", delete, body, SignUtils.sign("another id")).get("code").getAsString());
        assertEquals("someone else's post", "403",
                other.call("POST", delete, body, SignUtils.sign(bbsId)).get("code").getAsString());
        // After both refusals the post must still exist.
        assertEquals(1, author.allPosts().size());

        // The author's request with the sign over the post's own id is accepted, and the list
        // becomes empty.
        assertEquals("200", author.call("POST", delete, body, SignUtils.sign(bbsId)).get("code").getAsString());
        assertEquals(0, author.allPosts().size());
    }
}
