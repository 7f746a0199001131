/*
 * Listener for a streamed chat reply: onStart when reading begins, onResult per chunk or error,
 * onDone at the end marker.
 */
package com.valmetia.imemodule.mgr;

import com.valmetia.imemodule.entity.AiDouBaoChatApiStreamResult;

public interface ChatStreamCallback {

    void onStart();

    /**
     * result is null whenever resultType is a failure or network-error code.
     */
    void onResult(int resultType, AiDouBaoChatApiStreamResult.ChoicesBean result);

    void onDone();
}
