/*
 * A consent dialog for the user agreement and privacy policy that the user must answer with a
 * button, because outside taps and back press are disabled. When its views are built, the
 * description gets link spans whose targets come from ApiConstant, with the two bracketed titles
 * coloured and made bold. Agreeing runs the app's post-consent setup through the SplashActivity
 * held in protocolListener and stores the protocol_agree flag; disagreeing finishes the host
 * activity. Show and dismiss animations are built from AnimationBuilder presets into an
 * AnimationSet.
 */
package com.fentedex.baselib.pop;

import android.util.Log;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;


import anim.AnimationBuilder;
import anim.AnimationConfig;
import anim.AnimationPreset;

import app.init.AppInitializer;

import base.ConfigBuilder;

import click.ClickDebouncer;

import com.fentedex.baselib.R;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.utils.LinkTextBuilder;
import com.fentedex.baselib.utils.SpUtils;
import com.fentedex.keybordspeakerforlove.SplashActivity;

import com.fentedex.baselib.utils.AppConfig;

import java.util.concurrent.Executors;

import oppo.OppoAIA;

import razerdp.basepopup.BasePopupWindow;

import state.LaunchState;

public class PopProtocol extends BasePopupWindow implements View.OnClickListener {

    public TextView agreeButton, descText, disagreeButton;

    /**
     * Must be set before agree is tapped and must be the SplashActivity instance: onClick casts
     * it, so any other implementation throws ClassCastException, and when it is null agree does
     * nothing.
     */
    public PopProtocol.ProtocolListener protocolListener;

    public SpUtils preferences;


    public PopProtocol(Context context) {
        super(context);
    }

    /**
     * Shows the consent dialog.
     */
    public final void show() {
        showPopupWindow();
    }

    @Override
    public final boolean onBackPressed() {
        // Returns false without calling super, so the base class's back handling never runs.
        return false;
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_protocol);
    }

    /**
     * Turns each config in the builder's SparseArray into an exit animation and adds it to a set
     * that does not share interpolators, so each child keeps its own. A fill flag on any child is
     * raised on the whole set; for example, one child with fillAfter true makes the set keep its
     * end state. Configs marked resetAfterBuild go back to default duration and interpolator with
     * zero values, and those marked releaseAfterBuild are released, both after their animation is
     * built.
     */
    @Override
    public final Animation onCreateDismissAnimation() {
        ConfigBuilder propertyAnimConfig = new AnimationBuilder();
        propertyAnimConfig.addConfig(AnimationPreset.OUT);
        AnimationSet set = new AnimationSet(false);
        if ((SparseArray) propertyAnimConfig.configs != null) {
            for (int i = 0; i < ((SparseArray) propertyAnimConfig.configs).size(); i++) {
                AnimationConfig animConfig = (AnimationConfig) ((SparseArray) propertyAnimConfig.configs).valueAt(i);
                animConfig.prepare();
                Animation animation = animConfig.buildAnimation(false);
                if (animConfig.resetAfterBuild) {
                    animConfig.interpolator = AnimationConfig.DEFAULT_INTERPOLATOR;
                    animConfig.duration = AnimationConfig.DEFAULT_DURATION;
                    animConfig.toValue = 0.0F;
                    animConfig.fromValue = 0.0F;
                    animConfig.offset = 0.0F;
                    animConfig.isReset = true;
                }
                if (animConfig.releaseAfterBuild) {
                    animConfig.release();
                }
                if (animation.isFillEnabled()) {
                    set.setFillEnabled(true);
                }
                if (animation.getFillBefore()) {
                    set.setFillBefore(true);
                }
                if (animation.getFillAfter()) {
                    set.setFillAfter(true);
                }
                set.addAnimation(animation);
            }
        }
        return set;
    }

    /**
     * Built the same way as the dismiss animation, but from the IN preset and with
     * buildAnimation(true).
     */
    @Override
    public final Animation onCreateShowAnimation() {
        ConfigBuilder propertyAnimConfig = new AnimationBuilder();
        propertyAnimConfig.addConfig(AnimationPreset.IN);
        int i = 0;
        AnimationSet set = new AnimationSet(false);
        if ((SparseArray) propertyAnimConfig.configs != null) {
            for (; i < ((SparseArray) propertyAnimConfig.configs).size(); i++) {
                AnimationConfig animConfig = (AnimationConfig) ((SparseArray) propertyAnimConfig.configs).valueAt(i);
                animConfig.prepare();
                Animation animation = animConfig.buildAnimation(true);
                if (animConfig.resetAfterBuild) {
                    animConfig.interpolator = AnimationConfig.DEFAULT_INTERPOLATOR;
                    animConfig.duration = AnimationConfig.DEFAULT_DURATION;
                    animConfig.toValue = 0.0F;
                    animConfig.fromValue = 0.0F;
                    animConfig.offset = 0.0F;
                    animConfig.isReset = true;
                }
                if (animConfig.releaseAfterBuild) {
                    animConfig.release();
                }
                if (animation.isFillEnabled()) {
                    set.setFillEnabled(true);
                }
                if (animation.getFillBefore()) {
                    set.setFillBefore(true);
                }
                if (animation.getFillAfter()) {
                    set.setFillAfter(true);
                }
                set.addAnimation(animation);
            }
        }
        return set;
    }

    @Override
    public final void onViewCreated(View contentView) {
        agreeButton = contentView.findViewById(R.id.tv_protocol_agree);
        descText = contentView.findViewById(R.id.tv_protocol_desc);
        disagreeButton = contentView.findViewById(R.id.tv_protocol_disagree);
        // Sets the highlight colour shown while a link span is pressed.
        descText.setHighlightColor(getContext().getColor(R.color.color_trans_0));
        preferences = SpUtils.getInstance();
        String desc = descText.getText().toString();
        // The link context and the keyword colour come from the current activity, not from this
        // popup's context.
        Context context = AppInitializer.getCurrentActivity();
        LinkTextBuilder builder = new LinkTextBuilder();
        builder.context = context;
        builder.targetView = descText;
        builder.setSourceText(desc);
        builder.firstKeyword = "《用户协议》";
        builder.secondKeyword = "《隐私政策》";
        int configType = AppConfig.configType;

        builder.setLinkSpans(ApiConstant.USER_PROTOCOL, ApiConstant.PRIVACY_POLICY);
        builder.setKeywordColor(context.getColor(R.color.color_6782FF));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
        int indexLink1 = builder.sourceText.indexOf(builder.firstKeyword);
        int indexLink2 = builder.sourceText.indexOf(builder.secondKeyword);
        // indexOf finds only the first occurrence of each title, and bolding needs both titles: if
        // either is missing from the layout text, neither is bolded.
        if (indexLink1 != -1 && indexLink2 != -1) {
            builder.spannedText.setSpan(boldSpan, indexLink1, indexLink1 + builder.firstKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.spannedText.setSpan(boldSpan2, indexLink2, indexLink2 + builder.secondKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.render();
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    public final void onClick(View v) {

        // Any tap that ClickDebouncer flags is dropped before either button is handled, which
        // keeps a repeated agree tap from running the one-time setup again.
        if (ClickDebouncer.isDebounced(v)) {
            return;
        }
        if (v == agreeButton) {
            if (this.protocolListener == null) {
                return;
            }
            SplashActivity activity = (SplashActivity) this.protocolListener;
            // Post-consent order: mark consent in AppInitializer, init OppoAIA with the activity,
            // reset LaunchState.count, start the OAID check on a new single-thread executor, init
            // the IME modules, then store the flag and close. apply() updates the preferences in
            // memory at once and writes to disk in the background.
            AppInitializer.onProtocolAgreed();
            OppoAIA.init(activity, activity);
            Log.d("PopProtocol", "devlan 执行 oppoAIA 接口");
            LaunchState.count = 0;
            Executors.newSingleThreadExecutor().submit(() -> SplashActivity.scheduleOaidCheck(activity));
            SplashActivity.initImeModules();
            SpUtils.getPreferences().edit().putBoolean("protocol_agree", true).apply();
            dismiss();
        } else if (v == disagreeButton) {
            // getContext() returns the host activity here, so declining closes it.
            getContext().finish();
        }
    }

    public interface ProtocolListener {
    }
}
