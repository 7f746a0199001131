/*
 * Holds a top bar and three personal info rows of a settings page, each a final field set once
 * from the constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.AiKbTopBarView;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsPersonalInfoContainer;

public final class PersonalInfoBinding {

    public final AiKbSettingsPersonalInfoContainer firstInfo;
    public final AiKbSettingsPersonalInfoContainer secondInfo;
    public final AiKbSettingsPersonalInfoContainer thirdInfo;
    public final AiKbTopBarView topBar;

    /**
     * The root ConstraintLayout is the first argument but is not stored, so the binding has no
     * root field.
     */
    public PersonalInfoBinding(
        ConstraintLayout rootLayout,
        AiKbSettingsPersonalInfoContainer firstInfo,
        AiKbSettingsPersonalInfoContainer secondInfo,
        AiKbSettingsPersonalInfoContainer thirdInfo,
        AiKbTopBarView topBar
    ) {
        this.firstInfo = firstInfo;
        this.secondInfo = secondInfo;
        this.thirdInfo = thirdInfo;
        this.topBar = topBar;
    }

}
