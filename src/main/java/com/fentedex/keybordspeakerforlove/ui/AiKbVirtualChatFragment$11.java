/*
 * Captures the generic type List<ChatHistoryEntity> so that Gson can deserialize JSON into that
 * list type.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.ChatHistoryEntity;

import java.util.List;

class AiKbVirtualChatFragment$11 extends TypeToken<List<ChatHistoryEntity>> {
    public AiKbVirtualChatFragment$11() {}
}
