/*
 * Checks that the dialogue service, looked up by route, hands an empty string to its callback when
 * a dialogue step fails, so the chat sees no reply.
 */
package com.beldavio.patient.service;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.ServerRule;
import com.beldavio.mycommon.service.ElfDialogueService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.SPManager;

/** A failed dialogue step answers "", which the chat takes as no reply (it never parses it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ElfDialogueServiceImplTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void aFailedStepAnswersEmpty() throws Exception {
        // A valid session is stored first, so the failure comes from the dialogue request itself
        // and not from a missing login.
        SPManager.INSTANCE.setToken(serverRule.server.logIn("13400000003"));
        ElfDialogueService service = (ElfDialogueService) ARouter.getInstance().build("/elfdialogueservice/ElfDialogue").navigation();
        AtomicReference<String> reply = new AtomicReference<>();

        // The request for this step is expected to fail on the fake server, and the callback
        // stores whatever text it is given.
        service.getElfDialogue("{\"recordId\":\"99\",\"templateId\":\"402\",\"contentType\":\"2\",\"content\":\"没有不舒服\"}", reply::set);
        await(() -> reply.get() != null);
        // An empty string, not null, is what ends the await and what the chat treats as no reply.
        assertEquals("", reply.get());
    }
}
