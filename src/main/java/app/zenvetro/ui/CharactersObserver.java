/*
 * Receives the user's character list for AiKbBornZenveTroActivity, fills the selectable adapter
 * and picks the first character. An empty list ends the activity; otherwise the page either
 * continues a history refresh or requests a reply for the screenshot URL.
 */
package app.zenvetro.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.chat.SelectableCharacterAdapter;

import com.fentedex.baselib.net.HttpResult;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

import java.util.List;

import listeners.ServiceOpenListener;

public final class CharactersObserver implements Observer {
    public final AiKbBornZenveTroActivity activity;

    @Override
    public final void onChanged(Object httpResult) {
        HttpResult liveDataResult = (HttpResult) httpResult;
        AiKbBornZenveTroActivity thiz = this.activity;
        int i = AiKbBornZenveTroActivity.DEFAULT_VALUE;
        thiz.getClass();
        // A null result or any code other than 1 is ignored without feedback.
        if (liveDataResult == null || liveDataResult.code != 1) return;
        List<AiKbUserCharactersEntity> items = (List<AiKbUserCharactersEntity>) liveDataResult.result;
        if (items == null || items.isEmpty()) {
            Toast.makeText(thiz, "您还没有人设哦，请到人设市场添加人设", Toast.LENGTH_SHORT).show();
            thiz.finish();
            return;
        }
        SelectableCharacterAdapter adapter = thiz.adapter;
        // Selection is reset to position 0 before the new items arrive, matching the
        // selectedCharacter set just below.
        adapter.selectedPosition = 0;
        adapter.setItems(items);

        AiKbUserCharactersEntity first = items.get(0);
        thiz.selectedCharacter = first;

        // A history refresh posts a ServiceOpenListener built with 2 to the UI thread instead of
        // asking for a new reply.
        if (thiz.refreshHistory) {
            thiz.runOnUiThread(new ServiceOpenListener(2, thiz));
            return;
        }
        String screenShotUrl = thiz.screenShotUrl;
        thiz.replyViewModel.requestReply(screenShotUrl);
    }

    public CharactersObserver(AiKbBornZenveTroActivity activity) {
        this.activity = activity;
    }
}
