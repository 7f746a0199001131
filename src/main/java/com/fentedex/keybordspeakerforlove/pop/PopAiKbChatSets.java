/*
 * Chat style popup with two character cards. The left card records style 2 and the right card
 * style 1, each with a fixed style name. Opening it restores the saved choice from
 * AppConfig.getAiType(). Checking either box runs the matching select method, which clears and
 * enables the other box, locks the chosen one and animates the chosen card larger. Confirm passes
 * styleType and styleName to CharacterSettingsApplyTask on the host activity's UI thread.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharactersBasicSettingsActivity;
import com.fentedex.keybordspeakerforlove.ui.CharacterSettingsApplyTask;

import com.fentedex.baselib.utils.AppConfig;

import android.transition.TransitionManager;

import app.locale.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

//聊天设置
public class PopAiKbChatSets extends BasePopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Cast to AiKbCharactersBasicSettingsActivity on confirm. While it is null, confirm only
     * dismisses.
     */
    public ChatSetsListener listener;
    public interface ChatSetsListener {}
    public ImageView closeButton;

    public FrameLayout leftCard;
    public ImageView leftAvatar;
    public CheckBox leftCheckBox;
    public TextView leftName;

    public FrameLayout rightCard;
    public ImageView rightAvatar;
    public CheckBox rightCheckBox;
    public TextView rightName;

    public TextView confirmButton;

    public String styleName; /* 霸道总裁 | 高冷御姐 */
    public int styleType; /* 1：霸道总裁 | 2：高冷御姐 */

    public PopAiKbChatSets(AiKbCharactersBasicSettingsActivity context) {
        super(context);
        setBackgroundColor(context.getColor(2131099983));
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493166);
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeButton = contentView.findViewById(2131296839);
        leftCard = contentView.findViewById(2131296700);
        leftAvatar = contentView.findViewById(2131296794);
        leftCheckBox = contentView.findViewById(2131296494);
        leftName = contentView.findViewById(2131297460);
        rightCard = contentView.findViewById(2131296705);
        rightAvatar = contentView.findViewById(2131296830);
        rightCheckBox = contentView.findViewById(2131296497);
        rightName = contentView.findViewById(2131297461);
        confirmButton = contentView.findViewById(2131297482);

        leftCheckBox.setOnCheckedChangeListener(this);
        rightCheckBox.setOnCheckedChangeListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        ImageLoader.load(mContext, leftAvatar, 2131689569); //左边头像
        ImageLoader.load(mContext, rightAvatar, 2131689568); //右边头像
    }

    /* 锁定上次的选择结果 */
    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        // aiType 1 selects the right card, and every other value selects the left one.
        int aiType = AppConfig.getAiType();
        if (aiType == 1) {
            selectRightOption();
        } else {
            selectLeftOption();
        }
    }

    public final void selectLeftOption() {
        // Clears the other box before checking this one; onCheckedChanged ignores the unchecked
        // event. Disabling the chosen box stops a tap from unchecking it, so after either select
        // method exactly one box is checked.
        rightCheckBox.setChecked(false);
        rightCheckBox.setEnabled(true);
        leftCheckBox.setEnabled(false);
        // When this box was not yet checked, as from showPopupWindow, this fires onCheckedChanged,
        // which re-enters selectLeftOption once. The nested call changes no box state, so it goes
        // no deeper.
        leftCheckBox.setChecked(true);

        applyCardSizes(leftCard, rightCard, leftName, rightName);
        /*选中的是左边item，则记录 高冷御姐*/
        styleName = "高冷御姐";
        styleType = 2;
    }

    public final void selectRightOption() {
        leftCheckBox.setChecked(false);
        leftCheckBox.setEnabled(true);
        rightCheckBox.setEnabled(false);
        rightCheckBox.setChecked(true);

        applyCardSizes(rightCard, leftCard, rightName, leftName);
        /*选中的是右边item，则记录 霸道总裁*/
        styleName = "霸道总裁";
        styleType = 1;
    }

    /**
     * Chosen card becomes 132x168 dp with 16 dp name text, the other 122x154 dp with 14 dp. A null
     * transition makes beginDelayedTransition use its default, so the next layout pass animates
     * the size change.
     */
    public static void applyCardSizes(
            FrameLayout selectedCard,
            FrameLayout otherCard, TextView selectedName, TextView otherName
    ) {
        TransitionManager.beginDelayedTransition(selectedCard, null);
        TransitionManager.beginDelayedTransition(otherCard, null);

        ViewGroup.LayoutParams params = selectedCard.getLayoutParams();
        params.width = ScreenUtils.dpToPx(132);
        params.height = ScreenUtils.dpToPx(168);
        selectedName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        params = otherCard.getLayoutParams();
        params.width = ScreenUtils.dpToPx(122);
        params.height = ScreenUtils.dpToPx(154);
        otherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // The existing layout param objects are edited in place, so these calls are what apply the
        // new sizes.
        selectedCard.requestLayout();
        otherCard.requestLayout();
    }

    @Override
    public final void onClick(View v) {
        // Both buttons dismiss first; only confirm continues, and only when a listener is set.
        dismiss();
        if (v == confirmButton) { /*点击确认按钮*/
            if (null == listener) return;
            AiKbCharactersBasicSettingsActivity activity = (AiKbCharactersBasicSettingsActivity) listener;
            activity.runOnUiThread(new CharacterSettingsApplyTask(activity, styleType, styleName));
        }

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored because clearing the other box inside a select method fires
        // this callback too.
        if (isChecked) {
            if (buttonView.getId() == leftCheckBox.getId()) { /*选中的是 左边*/
                selectLeftOption();
            } else { /*选中的是 右边*/
                selectRightOption();
            }
        }
    }

}
