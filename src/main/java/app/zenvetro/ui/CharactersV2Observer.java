/*
 * Receives the character list for AiKbBornZenveTroActivityV2, resets the adapter's selection to
 * the first item and stores that character on the activity. A null or empty list shows a toast and
 * closes the page; the branch below chooses between showing the characters and requesting a reply.
 */
package app.zenvetro.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.chat.SelectableCharacterAdapter;

import com.fentedex.baselib.net.HttpResult;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;


import java.util.List;

public final class CharactersV2Observer implements Observer {
    public final AiKbBornZenveTroActivityV2 activity;

    @Override
    public final void onChanged(Object httpResult) {
        HttpResult liveDataResult = (HttpResult) httpResult;
        AiKbBornZenveTroActivityV2 thiz = this.activity;
        int i = AiKbBornZenveTroActivityV2.DEFAULT_ID;
        thiz.getClass();
        // Only code 1 counts; a null result or any other code leaves the page unchanged.
        if (liveDataResult == null || liveDataResult.code != 1) return;
        List<AiKbUserCharactersEntity> items = (List<AiKbUserCharactersEntity>) liveDataResult.result;
        if (items == null || items.isEmpty()) {
            Toast.makeText(thiz, "您还没有人设哦，请到人设市场添加人设", Toast.LENGTH_SHORT).show();
            thiz.finish();
            return;
        }
        SelectableCharacterAdapter adapter = thiz.characterAdapter;
        // Position 0 is set before setItems so the highlighted row and selectedCharacter agree.
        adapter.selectedPosition = 0;
        adapter.setItems(items);

        // items is known to be non-empty here, so get(0) cannot fail.
        AiKbUserCharactersEntity first = items.get(0);
        thiz.selectedCharacter = first;

        // A page reopened from history shows the character list at once; a new page asks for the
        // reply first.
        if (thiz.pageFromHistory) {
            thiz.runOnUiThread(thiz::showCharacterView);
        } else {
            thiz.requestReply();
        }
    }

    public CharactersV2Observer(AiKbBornZenveTroActivityV2 activity) {
        this.activity = activity;
    }
}
