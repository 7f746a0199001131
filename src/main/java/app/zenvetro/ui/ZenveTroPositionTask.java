/*
 * Updates the activity's selected character from a position: the position goes to the adapter's
 * selectCharacterById, and the returned entity becomes selectedCharacter, whose id
 * StreamFinishTask later saves.
 */
package app.zenvetro.ui;

import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

public final class ZenveTroPositionTask implements Runnable {
    /**
     * Passed unchanged to selectCharacterById.
     */
    public final int position;
    public final AiKbBornZenveTroActivity activity;

    @Override public final void run() {
        AiKbBornZenveTroActivity replyActivity = this.activity;
        int characterPosition = this.position;
        AiKbUserCharactersEntity selectedCharacter = replyActivity.adapter.selectCharacterById(characterPosition);
        replyActivity.selectedCharacter = selectedCharacter;
    }

    public ZenveTroPositionTask(AiKbBornZenveTroActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
