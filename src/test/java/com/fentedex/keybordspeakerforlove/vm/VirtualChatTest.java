/*
 * Drives the virtual-chat view model against the test backend and collects the answers it
 * publishes through answerResult. The test walks every scripted step of the new-user guide, then
 * checks that a message sent after the guide reaches the chat endpoint and costs one free use.
 * setUp resets the backend's recorded calls, clears the config prefs so the guide starts again for
 * each test, and puts the device online.
 */
package com.fentedex.keybordspeakerforlove.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel;
import com.fentedex.keybordspeakerforlove.ui.LoginTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.BackendRunner;
import start.Device;

/** Virtual chat: the new-user guide answers its scripted steps, then each message is answered by the chat. */
@RunWith(BackendRunner.class)
public class VirtualChatTest {

    @Before
    public void setUp() {
        BackendRunner.server().reset();
        // Clearing the prefs must come before the view model is built, because the test asserts
        // that isNewFuncUse is true at the start.
        AppConfig.getConfigPrefs().edit().clear().commit();
        Device.online(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aMessagePastTheGuideIsAnsweredByTheChatAndSpendsAFreeUse() throws Exception {
        AiKbVirtualChatViewModel chat = new AiKbVirtualChatViewModel();
        List<String> answers = new ArrayList<>();
        chat.answerResult.observeForever(s -> {
            // Only payloads whose askOrAnswer is 2 are kept. Their content field is itself a JSON
            // string, so it is parsed a second time to reach result.content.
            if (JSON.parseObject(s).getIntValue("askOrAnswer") == 2) {
                answers.add(JSON.parseObject(JSON.parseObject(s).getString("content")).getJSONObject("result").getString("content"));
            }
        });
        assertTrue(AppConfig.isNewFuncUse());
        // The test sends one message per scripted answer, and later(2000) lets each answer arrive
        // before the next message is sent.
        for (int step = 0; step < AppConfig.FIX_GUIDE_ANSWERS.length; step++) {
            chat.sendMessage("引导里的第" + step + "个问题");
            LoginTest.later(2000);
        }
        assertEquals(List.of(AppConfig.FIX_GUIDE_ANSWERS), answers);
        assertFalse("the guide ended after its steps", AppConfig.isNewFuncUse());
        // The guide's answers all arrived without the virtualChat endpoint being called once.
        assertFalse(BackendRunner.server().calls().contains("/kbapp/virtualChat"));
        int freeBefore = AppConfig.getUser().loveKeyChatFreeNum;

        chat.sendMessage("今天加班好累");
        LoginTest.later(2000);
        assertTrue(BackendRunner.server().calls().contains("/kbapp/virtualChat"));
        assertTrue("answered from the message: " + answers, answers.get(answers.size() - 1).contains("今天加班好累"));
        // The user info is fetched again so the local count matches the server's. For example, a
        // freeBefore of 5 must read 4 afterwards.
        new AiKbUserInfoViewModel().getUserInfo(false);
        LoginTest.later(2000);
        assertEquals(freeBefore - 1, AppConfig.getUser().loveKeyChatFreeNum);
    }
}
