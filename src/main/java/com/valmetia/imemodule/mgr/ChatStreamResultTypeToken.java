/*
 * Captures AiDouBaoChatApiStreamResult as a Gson TypeToken so the stream parser can pass its full
 * Type to fromJson.
 */
package com.valmetia.imemodule.mgr;

import com.google.gson.reflect.TypeToken;
import com.valmetia.imemodule.entity.AiDouBaoChatApiStreamResult;

class ChatStreamResultTypeToken extends TypeToken<AiDouBaoChatApiStreamResult> {
    public ChatStreamResultTypeToken() {
    }
}
