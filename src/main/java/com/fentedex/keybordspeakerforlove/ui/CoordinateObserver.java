/*
 * Parses the observed string as a fastjson object and reads its integer x and y fields.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 解析坐标消息中的 x、y 值。
 */
public final class CoordinateObserver implements Observer {

    public final VirtualChatFragment host;

    public CoordinateObserver(VirtualChatFragment virtualChatFragment) {
        this.host = virtualChatFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String s = (String) obj;
        JSONObject json = JSON.parseObject(s);
        // Both fields must exist, because intValue on the null that a missing field gives would
        // throw.
        json.getInteger("x").intValue();
        json.getInteger("y").intValue();
    }
}
