/*
 * Receives the chat locations parsed from a screenshot for AiKbBornZenveTroActivity. On code 1 it
 * stores the list on the activity, then either closes the page when nothing was found or hands the
 * locations to the scanner view. Any other code shows the server's msg in a toast.
 */
package app.zenvetro.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;
import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;

import java.util.List;

public final class ChatHistoryObserver implements Observer {
    public final AiKbBornZenveTroActivity activity;

    @Override
    public final void onChanged(Object httpResult) {
        HttpResult liveDataResult = (HttpResult) httpResult;
        if (liveDataResult == null) return;
        if (liveDataResult.code == 1) {
            AiKbBornZenveTroActivity thiz = this.activity;
            List<AiKbChatLocationEntity> chatLocations = (List<AiKbChatLocationEntity>) liveDataResult.result;
            // Stored before the empty check, so the activity's field also holds null or an empty
            // list when the page closes; StreamFinishTask later iterates this field.
            thiz.chatLocations = chatLocations;
            if (chatLocations == null || chatLocations.isEmpty()) {
                Toast.makeText(activity, "没有扫描到聊天内容哦", Toast.LENGTH_SHORT).show();
                thiz.finish();
                return;
            }
            AiKbScannerShowBackView adapter = thiz.scannerView;
            adapter.imageView.mode = 1;
            adapter.setLocations(thiz.chatLocations);
            thiz.viewBinding.scanTipText.setText("聊天截图解析中");
            return;
        }
        String message = liveDataResult.msg;
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }

    public ChatHistoryObserver(AiKbBornZenveTroActivity activity) {
        this.activity = activity;
    }
}
