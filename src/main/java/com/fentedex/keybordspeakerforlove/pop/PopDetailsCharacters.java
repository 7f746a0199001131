/*
 * Shows one character's photo, name, intro and an add-to-keyboard button in a sliding popup that
 * closes on an outside tap or the close icon. The character is fixed at construction, and its
 * fields are written into the views on each show. An add tap, when both a listener and a character
 * exist, takes one of three paths chosen by bind status and VIP flags. An already-bound character
 * gets a toast. A non-VIP user picking a VIP character gets a payment page launched through the
 * fragment's result launcher. Otherwise the fragment shows loading and sends a select request to
 * its view model.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import anim.AnimatorBuilder;
import animation.SlideConfig;

import com.fentedex.baselib.entities.CharacterBean;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharStoresFragment;
import com.fentedex.keybordspeakerforlove.ui.CharacterDetailsListener;
import com.fentedex.keybordspeakerforlove.ui.VipPayActivity;
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;

import app.init.AppInitializer;
import app.locale.ImageLoader;
import app.payment.PayPageEnterType;
import com.fentedex.baselib.utils.AppConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 展示推荐人设详情 弹窗
 */
public class PopDetailsCharacters extends BasePopupWindow implements View.OnClickListener {

    /**
     * Kept so showPopupWindow can load the avatar image.
     */
    public final Context context;

    // 标题
    public TextView nameText;
    // 介绍
    public TextView introText;
    // 按钮
    public TextView addButton;

    /**
     * notice may be null; then showPopupWindow() shows the popup without filling in any fields.
     */
    public PopDetailsCharacters(Activity context, CharacterBean.ResultBean.CharactersListBean notice) {
        super(context);
        this.context = context;
        this.character = notice;
        setBackgroundColor(context.getColor(2131099984));
        setOutSideDismiss(true);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493172);
    }

    public ImageView avatarImage;
    public ImageView closeButton;

    @Override
    public final void onViewCreated(View contentView) {
        avatarImage = contentView.findViewById(R.id.avatarImage);
        nameText = contentView.findViewById(R.id.nameText);
        introText = contentView.findViewById(R.id.introText);
        addButton = contentView.findViewById(R.id.addButton);
        closeButton = contentView.findViewById(R.id.btnClose);
        addButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * When null, the add button does nothing either.
     */
    public final CharacterBean.ResultBean.CharactersListBean character;

    @Override
    public final void showPopupWindow() {
        // Fields are filled after super.showPopupWindow(), each time the popup is shown, so a reused popup
        // reflects the current bind status.
        super.showPopupWindow();
        if (character != null) {
            ImageLoader.load(context, avatarImage, character.getPhoto());
            nameText.setText(character.getName());
            introText.setText(character.getIntroduce());
            // Status 1 selects both the added-state label and its background; any other value
            // shows the add state.
            addButton.setText(character.getBindStatus() == 1 ? "已添加至键盘" : "添加至键盘");
            addButton.setBackgroundResource(character.getBindStatus() == 1 ? 2131231241 : 2131231240);
        }
    }

    @Override
    public final Animator onCreateShowAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.addConfig(SlideConfig.SHOW);
        return builder.buildInAnimator();
    }

    @Override
    public final Animator onCreateDismissAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.addConfig(SlideConfig.DISMISS);
        return builder.buildOutAnimator();
    }

    public interface OnCharacterActionListener {
    }

    public OnCharacterActionListener listener;

    @Override
    public final void onClick(View v) {
        if (v == addButton) {
            if (listener != null && character != null) {
                // The listener must be a CharacterDetailsListener. Its fragment supplies the toast
                // context, the payment launcher and the view model.
                AiKbCharStoresFragment fragment = ((CharacterDetailsListener) listener).fragment;
                // Checked first, so a bound character shows the toast even when it is a VIP
                // character and the user lacks VIP.
                if (character.getBindStatus() == 1) {
                    Toast.makeText(fragment.fragmentActivity, "已使用，无需添加", Toast.LENGTH_SHORT).show();
                } else if (!AppConfig.isVip() && character.getIsVip() == 1) {
                    // 非会员使用会员人设，先去开通会员
                    if (AppConfig.isPayTestB()) {
                        // Both branches record the same entry type in AppConfig before launching;
                        // only the target payment activity differs, chosen by the pay test flag.
                        PayPageEnterType enterType = PayPageEnterType.Characters_ENTER;
                        ActivityResultLauncher<Intent> launcher = fragment.mVipResultLauncher;
                        AppConfig.setPayFromType(enterType.fromType);
                        Activity activity = AppInitializer.getCurrentActivity();
                        // The result goes to the fragment's launcher, not to this popup, which
                        // stays open on this path.
                        launcher.launch(new Intent(activity, VipPayTestBActivity.class));
                    } else {
                        PayPageEnterType enterType = PayPageEnterType.Characters_ENTER;
                        ActivityResultLauncher<Intent> launcher = fragment.mVipResultLauncher;
                        AppConfig.setPayFromType(enterType.fromType);
                        Activity activity = AppInitializer.getCurrentActivity();
                        launcher.launch(new Intent(activity, VipPayActivity.class));
                    }
                } else {
                    // Loading is shown before the select request; nothing here hides it or closes
                    // the popup.
                    fragment.showLoading();
                    fragment.mTabViewModel.selectCharacter(character.getId());
                }
            }
        } else if (v == closeButton) {
            dismiss();
        }
    }
}
