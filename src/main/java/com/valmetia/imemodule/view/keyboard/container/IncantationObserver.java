/*
 * Handles the result of an incantation request for the polish container. On code 1 it stores the
 * returned description on the container and logs both the prompt and the description. On any other
 * code it shows the message in a short toast and logs it as an error. A null result is ignored.
 */
package com.valmetia.imemodule.view.keyboard.container;

import androidx.appcompat.app.ErrorReporter;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;
import com.valmetia.imemodule.entity.AiIncantationEntity;

public final class IncantationObserver implements Observer<Object> {
    public final AiKbPolishContentContainerV3 container;
    public IncantationObserver(AiKbPolishContentContainerV3 container) {
        this.container = container;
    }

    @Override
    public final void onChanged(Object obj) {
        final AiKbPolishContentContainerV3 container = this.container;
        HttpResult httpResult = (HttpResult) obj;
        if (httpResult != null) {
            if (httpResult.code == 1) {
                // Code 1 is expected to carry an AiIncantationEntity; its incantation is only
                // logged, while its description is kept on the container.
                AiIncantationEntity aiIncantationEntity = (AiIncantationEntity) httpResult.result;
                container.incantationDescription = aiIncantationEntity.description;
                StringBuilder sb = new StringBuilder();
                sb.append("获取到解码后的提示词 incantation = ");
                sb.append(aiIncantationEntity.incantation);
                ErrorReporter.log(sb.toString());
                ErrorReporter.log("获取到解码后的提示词 description = " + container.incantationDescription);
            } else {
                // msg goes straight to the toast, so any code other than 1 shows the server's text
                // to the user.
                String message = httpResult.msg;
                Toast.makeText(container.context, message, Toast.LENGTH_SHORT).show();
                androidx.appcompat.app.ErrorReporter.logError("获取帮润色数据异常 msg = " + message);
            }
        }
    }
}
