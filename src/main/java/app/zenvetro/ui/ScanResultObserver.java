/*
 * Handles the chat-location scan response for the activity. On code 1 it stores the list, draws it
 * on the scanner view and switches the title to parsing. If that list is null or empty, it shows a
 * toast and closes the activity instead. Any other code shows the server message.
 */
package app.zenvetro.ui;

import android.widget.Toast;

import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;

import java.util.List;

// 扫描结果观察者
public final class ScanResultObserver implements androidx.lifecycle.Observer<HttpResult<List<AiKbChatLocationEntity>>> {
    public final AiKbBornZenveTroActivityV2 activity;
    public ScanResultObserver(AiKbBornZenveTroActivityV2 activity) {
        this.activity = activity;
    }
    @Override
    public final void onChanged(HttpResult<List<AiKbChatLocationEntity>> res) {
        // A null response is ignored and leaves the screen unchanged.
        if (res != null) {
            if (res.code == 1) {
                activity.chatLocations = res.result;
                if (activity.chatLocations != null && !activity.chatLocations.isEmpty()) {
                    activity.scannerView.setLocations(activity.chatLocations);
                    activity.viewBinding.titleText.setText("聊天截图解析中");
                } else {
                    Toast.makeText(activity, "没有扫描到聊天内容哦", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                Toast.makeText(activity, res.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
