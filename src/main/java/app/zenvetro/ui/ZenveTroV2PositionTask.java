/*
 * Applies a position to AiKbBornZenveTroActivityV2: characterAdapter's selectById receives the
 * position, and the entity it returns becomes the activity's selectedCharacter.
 */
package app.zenvetro.ui;

import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

public final class ZenveTroV2PositionTask implements Runnable {
    public final int position;
    public final AiKbBornZenveTroActivityV2 activity;

    @Override public final void run() {
        AiKbBornZenveTroActivityV2 replyActivity = this.activity;
        int characterPosition = this.position;
        // Whatever selectById returns is stored as is, so a null return leaves selectedCharacter
        // null.
        AiKbUserCharactersEntity selectedCharacter = replyActivity.characterAdapter.selectById(characterPosition);
        replyActivity.selectedCharacter = selectedCharacter;
    }

    public ZenveTroV2PositionTask(AiKbBornZenveTroActivityV2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
