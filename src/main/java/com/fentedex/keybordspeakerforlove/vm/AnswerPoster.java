/*
 * A delayed task that finishes a preset guide answer: it posts the prepared reply map to the view
 * model's answerResult as JSON and then saves the answer text to guide history with type 2.
 */
package com.fentedex.keybordspeakerforlove.vm;

import com.fentedex.baselib.utils.AppConfig;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class AnswerPoster implements Runnable {
    public final AiKbVirtualChatViewModel viewModel;
    public final Map answerMap;
    public final String answerText;

    public AnswerPoster(AiKbVirtualChatViewModel viewModel, HashMap answerMap, String answerText) {
        this.viewModel = viewModel;
        this.answerMap = answerMap;
        this.answerText = answerText;
    }

    @Override
    public void run() {
                viewModel.answerResult.postValue(JSON.toJSONString(answerMap));
                AppConfig.addFixGuideHistory(2, answerText);
    }
}
