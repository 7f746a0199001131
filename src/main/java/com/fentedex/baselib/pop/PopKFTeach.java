/*
 * Shows a tutorial video in a popup and holds back a copy-and-contact flow until a short countdown
 * ends. When the player reports state 3, the loading animation stops and startCountdown moves the
 * button label down once per second through the shared Handler. At zero it shows the hint, the
 * user ID line and the active button style. From then on the button's own text acts as the state:
 * one tap copies the user ID and relabels the button, and the next tap dismisses and opens
 * customer service.
 */
package com.fentedex.baselib.pop;

import android.util.Log;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import app.init.AppInitializer;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.WeChatHelper;
import com.fentedex.keybordspeakerforlove.widgets.ServiceTeachPopListener;

import com.fentedex.baselib.utils.AppConfig;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class PopKFTeach extends BasePopupWindow implements View.OnClickListener {

    public ImageView closeImage;//关闭按钮

    public VideoView videoView; //视频
    public TextView copyButton; // 复制按钮

    public TextView hintContent; //提示语

    public TextView userCodeText;//用户ID
    public LottieAnimationView loadingView;//加载动画

    public TeachCallback callback;
    /**
     * Created in onViewCreated with no Looper argument, so it is bound to the thread running that
     * method and countdown ticks post back there; startCountdown needs it to be set first.
     */
    public Handler handler;


    /**
     * The listener is stored as callback, and onClick opens customer service only when it is
     * non-null; both outside taps and back press dismiss the popup.
     */
    public PopKFTeach(Context context, ServiceTeachPopListener listener) {
        super(context);
        this.callback = listener;
        setOutSideDismiss(true);
        setBackPressEnable(true);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_kf_teach);
    }

    @Override
    public final void onViewCreated(View contentView) {
        handler = new Handler();
        closeImage = contentView.findViewById(R.id.img_close);
        videoView = contentView.findViewById(R.id.v_video_play);
        copyButton = contentView.findViewById(R.id.tv_btn);
        hintContent = contentView.findViewById(R.id.tv_hint_content);
        userCodeText = contentView.findViewById(R.id.tv_user_code);
        loadingView = contentView.findViewById(R.id.lottie_loading);
        copyButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        hintContent.setVisibility(View.GONE);
        userCodeText.setVisibility(View.GONE);
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // 3: playback started
                if (playState == 3) {
                    Log.d("PopKFTeach", "zqh 开始播放");
                    copyButton.setBackground(AppInitializer.getCurrentActivity().getDrawable(R.drawable.shape_corner_solid_d6d6d6_22dp));
                    loadingView.setVisibility(View.GONE);
                    loadingView.cancelAnimation();
                    startCountdown(PopKFTeach.this, 3);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
        videoView.setScreenScaleType(5);
        videoView.setUrl("https://iv.demo.example/aibox/Support/keybord.mp4");
        // The clip loops until dismiss releases the player; the countdown is not started here but
        // by the play-state listener above.
        videoView.setLooping(true);
        videoView.start();
    }


    /**
     * Static entry point used by the play-state listener and by each delayed tick; it only
     * forwards to the instance countdown.
     */
    public static void startCountdown(PopKFTeach popup, int duration) {
        popup.startCountdown(duration);
    }

    /**
     * A recursive countdown: each call with duration above 0 shows the remaining seconds and posts
     * itself again with duration - 1 after 1000 ms. Starting at 3 shows 3, 2 and 1 at 0, 1 and 2
     * seconds and reaches the final state at 3 seconds; 0 or less goes straight to that state.
     */
    private void startCountdown(int duration) {
        Log.d("PopKFTeach", "zqh watchVideo_second=" + duration);
        //倒计时结束 显示复制提示
        if (duration <= 0) {
            hintContent.setVisibility(View.VISIBLE);
            hintContent.setText("点击下方按钮\n复制【用户ID】");
            userCodeText.setVisibility(View.VISIBLE);
            copyButton.setTextColor(AppInitializer.getCurrentActivity().getColor(R.color.white));
            copyButton.setBackground(AppInitializer.getCurrentActivity().getDrawable(R.drawable.gradient_42cbff_to_7868ff_round6));
            // onClick matches this exact label to run the copy step, so the two strings must stay
            // identical.
            copyButton.setText("复制用户ID");
            return;
        }
        copyButton.setText("请仔细观看视频  " + duration);
        handler.postDelayed(() -> startCountdown(this, duration - 1), 1000L);
    }

    @Override
    public final void onClick(View v) {

        if (v == copyButton) {
            // The label is read once, so after the copy step relabels the button the second check
            // still sees the old text and a single tap cannot run both steps. While the countdown
            // label is showing, neither check matches and the tap does nothing.
            String btnText = copyButton.getText().toString();
            if ("复制用户ID".equals(btnText)) {
                hintContent.setText("点击下方按钮，联系客服\n并发送【用户ID】");
                copyButton.setText("已知晓，联系客服");
                ClipboardManager struct = (ClipboardManager) AppInitializer.getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("translate", AppConfig.getUserId("PersonalCenterActivity"));
                struct.setPrimaryClip(data);
                Toast.makeText(AppInitializer.getCurrentActivity(), "复制成功", Toast.LENGTH_SHORT).show();
            }

            if ("已知晓，联系客服".equals(btnText)) {
                // Dismisses first, which also releases the player, then opens customer service
                // through WeChatHelper.
                dismiss();
                if (callback != null) {
                    WeChatHelper.getInstance().openWeChatCustomerService();
                }
            }

        } else if (v == closeImage) {
            dismiss();
        }
    }

    public interface TeachCallback {
    }

    /**
     * Dismisses the popup and releases the player, so audio stops and the decoder is
     * freed as soon as the window closes.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        VideoView videoView = this.videoView;
        videoView.pause();
        // release() stops the player, frees the decoder and render view, gives back audio focus
        // and clears keep-screen-on; an idle player has nothing acquired and is left as it is.
        videoView.release();
    }
}
