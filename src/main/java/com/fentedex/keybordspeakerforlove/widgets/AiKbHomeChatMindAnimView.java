/*
 * Plays a short animated chat demo: an avatar and an incoming message bubble fade in, and
 * animateBubbleIn brings in single reply bubbles, while a try-use button opens the virtual chat
 * screen. The constructor inflates the layout, finds ten required views, registers itself as
 * AppDataManager.chatMindAnimHost and builds two parallel three-entry scripts. playChatAnimation
 * picks an entry by chatPeopleGender and currentIndex, fills the texts, hides the reply views and
 * starts the first animations. The message bubble's HomeMindAnimEndListener and animateBubbleIn's
 * ChatMindAnimEndListener both receive this view to carry the run on. animStep counts the bubbles
 * started since the last reset.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.ui.binding.AnimSettingsBinding;

import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.widgets.GuideView;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.entities.AiKbHomeChatAnimEntity;
import com.fentedex.keybordspeakerforlove.ui.AiKbVirtualChatActivity;
import com.fentedex.keybordspeakerforlove.ui.MainHomeActivity;

import callback.ChatMindAnimHost;
import appdata.AppDataManager;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import app.ui.HomeMindAnimEndListener;
import app.ui.ChatMindAnimEndListener;

import app.init.AppInitializer;

import views.ViewFinder;

import java.util.ArrayList;

public class AiKbHomeChatMindAnimView extends FrameLayout implements View.OnClickListener, ChatMindAnimHost {
    public final Context context;
    public AnimSettingsBinding binding;
    public Group group;
    public TextView bubbleView;

    public GuideView guideView;


    public static final int START_INDEX = 0;

    public OnTryUseKeyboardClickListener tryUseListener;
    public TextView rightFirstView;
    public TextView leftFirstView;
    public TextView rightSecondView;
    public TextView leftSecondView;
    public TextView tryUseButton;
    public AiKbScaleAnimImageView scaleImage;
    public ImageView avatarView;
    /**
     * Index into whichever script list is chosen; each list holds three entries, so only 0 to 2
     * are valid in playChatAnimation.
     */
    public int currentIndex;
    /**
     * Reply views in the order right-first, left-first, right-second, left-second.
     */
    public ArrayList animViews;
    /**
     * Both script lists hold entries with ids 0 to 2 and the same shape; playChatAnimation uses
     * sleepChatEntities when chatPeopleGender is 1 and washChatEntities otherwise.
     */
    public ArrayList washChatEntities;
    public ArrayList sleepChatEntities;

    public AiKbHomeChatMindAnimView(Context context) {
        this(context, null);
    }

    public AiKbHomeChatMindAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbHomeChatMindAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) Preconditions.checkNotNull(context);

        // The layout is inflated detached and added with addView only after every lookup succeeds.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_anim_settings, this, false);
        // id is updated before each lookup, so the exception below names the first view that could
        // not be found.
        int id = R.id.gp_bubble;
        Group group = (Group) ViewFinder.findView(id, view);
        if (group != null) {
            id = R.id.image_avatar;
            ImageView imageView1 = (ImageView) ViewFinder.findView(id, view);
            if (imageView1 != null) {
                id = R.id.image_decorate_bubble;
                ImageView imageView2 = (ImageView) ViewFinder.findView(id, view);
                if (imageView2 != null) {
                    id = R.id.image_scale;
                    AiKbScaleAnimImageView imageView3 = (AiKbScaleAnimImageView) ViewFinder.findView(id, view);
                    if (imageView3 != null) {
                        id = R.id.tv_bubble_content;
                        TextView textView1 = (TextView) ViewFinder.findView(id, view);
                        if (textView1 != null) {
                            id = R.id.tv_left_first;
                            TextView textView2 = (TextView) ViewFinder.findView(id, view);
                            if (textView2 != null) {
                                id = R.id.tv_left_second;
                                TextView textView3 = (TextView) ViewFinder.findView(id, view);
                                if (textView3 != null) {
                                    id = R.id.tv_right_first;
                                    TextView textView4 = (TextView) ViewFinder.findView(id, view);
                                    if (textView4 != null) {
                                        id = R.id.tv_right_second;
                                        TextView textView5 = (TextView) ViewFinder.findView(id, view);
                                        if (textView5 != null) {
                                            id = R.id.tv_try_use;
                                            TextView textView6 = (TextView) ViewFinder.findView(id, view);
                                            if (textView6 != null) {
                                                binding = new AnimSettingsBinding((ConstraintLayout) view, group, imageView1, imageView2, imageView3, textView1, textView2, textView3, textView4, textView5, textView6);
                                                {
                                                    this.group = group;
                                                    avatarView = imageView1;
                                                    bubbleView = textView1;
                                                    rightFirstView = textView4;
                                                    leftFirstView = textView2;
                                                    rightSecondView = textView5;
                                                    leftSecondView = textView3;
                                                    tryUseButton = textView6;
                                                    scaleImage = imageView3;
                                                    // Clicks come back to onClick, which reacts only to
                                                    // this button.
                                                    tryUseButton.setOnClickListener(this);

                                                    // Registers this instance in a shared static field,
                                                    // so the view constructed most recently is the one
                                                    // held there.
                                                    AppDataManager.chatMindAnimHost = this;
                                                    addView(binding.rootLayout);


                                                    // Runs only after avatarView and bubbleView are
                                                    // assigned, since it writes to both.
                                                    refreshAvatar();
                                                    animViews = new ArrayList<>();
                                                    animViews.add(rightFirstView);
                                                    animViews.add(leftFirstView);
                                                     animViews.add(rightSecondView);
                                                    animViews.add(leftSecondView);

                                                    washChatEntities = new ArrayList<>();
                                                    AiKbHomeChatAnimEntity entity1 = new AiKbHomeChatAnimEntity(0, "在不在", "该怎么回复?", "我该用什么语气?", "怎么让聊天持续?", "是主动还是淡定一点?");
                                                    AiKbHomeChatAnimEntity entity2 = new AiKbHomeChatAnimEntity(1, "我去洗澡了", "不想跟我聊天了?", "要不要让话题继续?", "她心里的真实想法?", "能不能让预期更暧昧?");
                                                    AiKbHomeChatAnimEntity entity3 = new AiKbHomeChatAnimEntity(2, "好吧", "她不会生气了吧?", "对刚才的回复不满意?", "接下来该怎么回?", "要不要换个话题?");
                                                    washChatEntities.add(entity1);
                                                    washChatEntities.add(entity2);
                                                    washChatEntities.add(entity3);

                                                    sleepChatEntities = new ArrayList<>();
                                                    AiKbHomeChatAnimEntity entity4 = new AiKbHomeChatAnimEntity(0, "在不在", "该怎么回复?", "我该用什么语气?", "怎么让聊天持续?", "是主动还是淡定一点?");
                                                    AiKbHomeChatAnimEntity entity5 = new AiKbHomeChatAnimEntity(1, "我去睡觉了", "不想跟我聊天了?", "要不要让话题继续?", "他心里的真实想法?", "能不能让预期更暧昧?");
                                                    AiKbHomeChatAnimEntity entity6 = new AiKbHomeChatAnimEntity(2, "好吧", "他不会生气了吧?", "对刚才的回复不满意?", "接下来该怎么回?", "要不要换个话题?");
                                                    sleepChatEntities.add(entity4);
                                                    sleepChatEntities.add(entity5);
                                                    sleepChatEntities.add(entity6);

                                                    // The scale animation starts here only when
                                                    // hadShowTryGuide is already true.
                                                    if (AppConfig.getUserSettings().hadShowTryGuide) {
                                                        scaleImage.startScaleAnimation();
                                                    }

                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Reads chatPeopleGender on each call, so a changed setting shows on the next play: 1 gives
     * the male avatar and one bubble tint, and any other value gives the female avatar and the
     * other tint.
     */
    public final void refreshAvatar() {
        boolean isMale = AppConfig.getUserSettings().chatPeopleGender == 1;
        if (isMale) {
            avatarView.setImageResource(R.drawable.icon_head_male);
            bubbleView.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_79B2CA)));
        } else {
            avatarView.setImageResource(R.drawable.icon_head_female);
            bubbleView.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.color_C9C3FB)));
        }
    }

    public final void playChatAnimation() {
        refreshAvatar();

        // Uses the same gender test as refreshAvatar, so the chosen script matches the avatar it
        // just set.
        boolean isMale = AppConfig.getUserSettings().chatPeopleGender == 1;
        AiKbHomeChatAnimEntity entity = null;
        if (isMale) {
            // The fields are raw ArrayLists, so the cast gives typed access; get throws if
            // currentIndex is outside 0 to 2.
            entity = (((ArrayList<AiKbHomeChatAnimEntity>) sleepChatEntities).get(currentIndex));
        } else {
            entity = (((ArrayList<AiKbHomeChatAnimEntity>) washChatEntities).get(currentIndex));
        }
        bubbleView.setText(entity.getChatContent());
        rightFirstView.setText(entity.getRightFirstContent());
        leftFirstView.setText(entity.getLeftFirstContent());
        rightSecondView.setText(entity.getRightSecondContent());
        leftSecondView.setText(entity.getLeftSecondContent());
        // The four reply views are hidden before the run so they can be brought in later; the
        // group is hidden and then shown again in the same call.
        group.setVisibility(View.GONE);
        rightFirstView.setVisibility(GONE);
        leftFirstView.setVisibility(GONE);
        rightSecondView.setVisibility(GONE);
        leftSecondView.setVisibility(GONE);
        // animStep restarts at 0 for every run; animateBubbleIn increments it.
        animStep = 0;
        group.setVisibility(VISIBLE);

        // The avatar moves on Y from -30 to 0 and fades from 0 to 1, both with 300 as the first
        // argument, and has no end listener.
        ViewAnimator avatarViewAnimator = new ViewAnimator();
        avatarViewAnimator.init(context);
        avatarViewAnimator.view = avatarView;
        avatarViewAnimator.translationY(300, -30.0F, 0.0F);
        avatarViewAnimator.alpha(300, 0.0F, 1.0F);
        avatarViewAnimator.startAnimation(0);

        ViewAnimator viewAnimator = new ViewAnimator();
        viewAnimator.init(context);
        viewAnimator.view = bubbleView;
        viewAnimator.translationY(300, -30.0F, 0.0F);
        viewAnimator.alpha(300, 0.0F, 1.0F);
        // Only the message bubble's animation carries an end listener, so the rest of the run
        // depends on it finishing; the listener is given this view.
        viewAnimator.listener = new HomeMindAnimEndListener(this);
        viewAnimator.startAnimation(0);

    }

    public int animStep;

    // Slides the given bubble in from below while fading it in
    public static void animateBubbleIn(AiKbHomeChatMindAnimView view, View bubble) {
        // The counter is raised before the animation starts, so by the time the end listener runs
        // the count already includes this bubble.
        view.animStep += 1;
        ViewAnimator viewAnimator = new ViewAnimator();
        viewAnimator.init(view.context);
        viewAnimator.view = bubble;
        // Starts at +30 on Y and ends at 0, the opposite direction from the -30 used for the
        // avatar and message.
        viewAnimator.translationY(300, 30.0F, 0.0F);
        viewAnimator.startVisible = true;
        viewAnimator.alpha(300, 0.0F, 1.0F);
        // Each bubble's end hands control to a new ChatMindAnimEndListener that holds the view.
        viewAnimator.listener = new ChatMindAnimEndListener(view);
        viewAnimator.startAnimation(0);

    }

    @Override
    public final void onClick(View v) {
        // Nothing happens unless a try-use listener is set.
        if (v == tryUseButton) {
            // Precondition: the listener must be a MainHomeActivity, since it is cast to that type
            // to reach its eventReporter; the funnel event is reported before the activity starts.
            if (tryUseListener != null) {
                ((MainHomeActivity) tryUseListener).eventReporter.report(1, FunnelReporter.TRY_KEYBOARD);
                // The launch goes through AppInitializer's current activity rather than this
                // view's context, with request code 1046 for the result.
                Activity activity = AppInitializer.getCurrentActivity();
                activity.startActivityForResult(new Intent(activity, AiKbVirtualChatActivity.class), 1046);
            }
        }
    }

    public void setOnTryUseKeyboardClickListener(OnTryUseKeyboardClickListener listener) {
        this.tryUseListener = listener;
    }

    public interface OnTryUseKeyboardClickListener {

    }
}
