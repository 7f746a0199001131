/*
 * Shows a guide video page for positions 3, 5 and 7, with a default video for any other position,
 * read from the AI_GUIDE_POSITION_ID argument. loadGuideVideo picks one GuideVideo entry for the
 * position. It plays the entry from the ai_guide_video cache directory when a copy is there,
 * otherwise streams it while downloading it, and loops it. It also sets a description and three
 * typed captions and reports a funnel step. The method runs from onResume while the page is
 * visible and from onHiddenChanged when the page is shown again. Hiding pauses the video and
 * clears the captions, and three option views each ask AppConfig.guideCallback to advance by one
 * position.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.GuideVideoBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;
import com.fentedex.keybordspeakerforlove.R;

import adapter.BaseMvpFragment;
import com.fentedex.baselib.utils.AppConfig;
import callback.GuideActivityCallback;
import content.GuideVideo;
import views.ViewFinder;

import java.io.File;

public class GuideVideoFragment extends BaseMvpFragment<BasePresenter> 
{
    /**
     * Read from the arguments in initViews and again each time the page is shown; loadGuideVideo
     * branches on it.
     */
    public int guidePosition;
    public static final int DEFAULT_POSITION = 0;
    public GuideVideoBinding binding;

    /**
     * Set only in initViews; loadGuideVideo posts its delayed panel reset and typing-dots fade-out
     * through it.
     */
    public Handler mainHandler;
    /**
     * Set only in initViews; loadGuideVideo reports funnel steps through it.
     */
    public FunnelReporter tracker;


    @Override
    public void onResume() {
        super.onResume();
        // 隐藏状态下不刷新
        if (isHidden()) {
            return;
        }
        // 重新加载视频
        loadGuideVideo();
    }

    public void loadGuideVideo() 
    {
        // 获取引导视频缓存目录
        String recordVideoDir = FileUtils.getKeyboardCacheDir(fragmentActivity, "ai_guide_video");
        // Each branch starts from the entry's remote URL. It replaces the URL with the absolute
        // path of a file in the cache directory named after the URL without its query, when such a
        // file exists.
        String targetUrl;
        String fileName;
        File tempFile;
        int targetIconRes; // 目标图标资源ID

        // 根据引导位置选择视频和图标
        if (guidePosition == 3) {
            // Position 3 uses Guide_bnh, 5 uses Guide_Test_brs and 7 uses Guide_kcb. Any other
            // value, such as 0 from a missing argument, uses Guide_sxwh.
            targetUrl = GuideVideo.Guide_bnh.video_url;
            targetIconRes = GuideVideo.Guide_bnh.video_icon_res; // 位置3的图标
            fileName = FileUtils.getFileNameWithoutQuery(targetUrl);
            tempFile = new File(recordVideoDir + "/" + fileName);
            if (tempFile.exists()) {
                targetUrl = tempFile.getAbsolutePath();
            }
        } else if (guidePosition == 5) {
            targetUrl = GuideVideo.Guide_Test_brs.video_url;
            targetIconRes = GuideVideo.Guide_Test_brs.video_icon_res; // 位置5的图标
            fileName = FileUtils.getFileNameWithoutQuery(targetUrl);
            tempFile = new File(recordVideoDir + "/" + fileName);
            if (tempFile.exists()) {
                targetUrl = tempFile.getAbsolutePath();
            }
        }else if (guidePosition == 7) {
            // 处理位置7的视频URL
            targetUrl = GuideVideo.Guide_kcb.video_url;
            targetIconRes = GuideVideo.Guide_kcb.video_icon_res; // 位置7的图标
            fileName = FileUtils.getFileNameWithoutQuery(targetUrl);
            tempFile = new File(recordVideoDir + "/" + fileName);
            if(tempFile.exists()) {
                targetUrl = tempFile.getAbsolutePath();
            }
        } else {
            targetUrl = GuideVideo.Guide_sxwh.video_url; //默认视频
            targetIconRes = GuideVideo.Guide_sxwh.video_icon_res; // 默认图标
            fileName = FileUtils.getFileNameWithoutQuery(targetUrl);
            tempFile = new File(recordVideoDir + "/" + fileName);
            if (tempFile.exists()) {
                targetUrl = tempFile.getAbsolutePath();
            }
        }

        // 设置视频封面图标
        binding.videoIcon.setImageResource(targetIconRes);
        // The cover icon stays visible until the prepared listener below hides it.
        binding.videoIcon.setVisibility(View.VISIBLE);
        // 本地文件直接播放；网络地址优先使用缓存，否则边下载边播放
        if (!targetUrl.startsWith("https") && !targetUrl.startsWith("http")) {
            // Any path not starting with http is treated as local, meaning a cache hit from above,
            // and is played directly.
            binding.videoView.setVideoPath(targetUrl);
        } else {
            // For a remote URL the same directory and file name are checked again. On a miss the
            // file is downloaded in the background into that directory while the player streams
            // the URL, so a later load can play the local copy.
            String keyboardCacheDir = FileUtils.getKeyboardCacheDir(fragmentActivity, "ai_guide_video");
            String videoFileName = FileUtils.getFileNameWithoutQuery(targetUrl);
            File videoFile = new File(keyboardCacheDir, videoFileName);
            if (videoFile.exists()) {
                binding.videoView.setVideoPath(videoFile.getPath());
            } else {
                FileUtils.downloadAsync(targetUrl, keyboardCacheDir, null);
                binding.videoView.setVideoPath(targetUrl);
            }
        }

        // Each load registers new prepared and completion listeners on the same VideoView,
        // replacing those set by the previous load.
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(mp -> {
            // The cover stays 100 ms past preparation before it is hidden.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.videoIcon.setVisibility(View.GONE);
                }
            }, 100);

        });
        binding.videoView.setOnCompletionListener(mp -> {
            // Restarting on completion loops the video for as long as it keeps playing.
            binding.videoView.start();
        });




        // Funnel steps are 5, 7 and 9 for positions 3, 5 and 7, and 10 for any other position. The
        // description background alternates between two drawables.
        if (guidePosition == 3) {
            tracker.reportFunnelEvent(5, FunnelReporter.funnelId1776);
            binding.descriptionText.setText("我能够通过AI对话推理模型，理解她的潜在意思，帮你生成最佳回复");
            binding.descriptionText.setBackgroundResource(R.drawable.text_oppotite_alt);
            // Captions are set through setTextNeedPrint, so they wait to be typed rather than
            // appearing at once.
            binding.firstText.setTextNeedPrint("是否为您开启");
            binding.thirdText.setTextNeedPrint("DS V3对话推理模型");
            binding.secondText.setTextNeedPrint("提升回复生成速度与质量");


        } else if (guidePosition == 5) {
            tracker.reportFunnelEvent(7, FunnelReporter.funnelId1776);
            binding.descriptionText.setText("我能够通过AI深度思考模型，一键润色你想给他说的话");
            binding.descriptionText.setBackgroundResource(R.drawable.text_oppotite);
            binding.firstText.setTextNeedPrint("是否为您开启");
            binding.thirdText.setTextNeedPrint("千亿参数深度思考模型");
            binding.secondText.setTextNeedPrint("理解您语意更精确");

        }
        else if (guidePosition == 7) {
            tracker.reportFunnelEvent(9, FunnelReporter.funnelId1776);
            binding.descriptionText.setText("我能够通过DeepSeek大语言模型，生成多种场景开场白供你选择");
            binding.descriptionText.setBackgroundResource(R.drawable.text_oppotite_alt);
            binding.firstText.setTextNeedPrint("是否为您开启");
            binding.thirdText.setTextNeedPrint("DeepSeek大语言模型");
            binding.secondText.setTextNeedPrint("生成开场白更快更精彩");

        } else {
            tracker.reportFunnelEvent(10, FunnelReporter.funnelId1776);
            binding.descriptionText.setText("我能扫描聊天记录并根据上下文做出合适回复，读懂TA的心");
            binding.descriptionText.setBackgroundResource(R.drawable.text_oppotite);
            binding.firstText.setTextNeedPrint("是否为您开启");
            binding.thirdText.setTextNeedPrint("CNN神经网络");
            binding.secondText.setTextNeedPrint("智能识别对话语义");

        }

        // Only firstText gets a print callback, and it receives this fragment.
        binding.firstText.setOnPrintCallback(new PrintChainListener(this));
        // 1.5 s after each load, the left panel is shown and the right one hidden again. This
        // resets any panel swap that happened during the previous showing.
        // At the same time the typing dots fade out, and HideOnAnimatorEndListener starts typing
        // the captions.
        mainHandler.postDelayed(() -> {
            binding.leftPanel.setVisibility(View.VISIBLE);
            binding.rightPanel.setVisibility(View.GONE);
            ViewAnimator animator = new ViewAnimator();
            animator.init(fragmentActivity);
            animator.view = binding.leftLottie;
            // Fades leftLottie out over 200 ms; HideOnAnimatorEndListener runs when the fade ends.
            animator.alpha(200, 1f, 0f);
            animator.listener = new HideOnAnimatorEndListener(this);
            animator.startAnimation(0);
        }, 1500);  // 延迟1500毫秒




    }




    @Override
    public void releaseResources() {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Pausing keeps the playback position. The three captions are cleared so that the next
        // load types them again.
        if(hidden) {
            // 隐藏时暂停视频并清空文字

            binding.videoView.pause();
            binding.overlayLayout.setVisibility(View.INVISIBLE);
            binding.firstText.setText("");
            binding.thirdText.setText("");
            binding.secondText.setText("");

        } else {
            // 重新显示时刷新引导内容
            guidePosition = requireArguments().getInt("AI_GUIDE_POSITION_ID");
            // getInt yields 0 for a missing key, which selects the default video. loadGuideVideo
            // sets a fresh path and starts it before the extra start() below.
            loadGuideVideo();
            binding.videoView.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Any of the three options advances one position; for example, from position 3 the guide
        // goes to 4.
        if(view == binding.optionOne||view == binding.optionThree ||view == binding.optionTwo)
        {
            GuideActivityCallback callback = AppConfig.guideCallback;
            if (callback != null) {
                callback.goToPosition(guidePosition+1);
            }
        }
    }
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public ConstraintLayout createLayout(LayoutInflater inflater, ViewGroup container) {
        // missingId is set before each lookup, so the exception below names the first absent view.
        View root = inflater.inflate(2131492975, container, false);
        int missingId = 2131296279;
        AiBoxPrinterEditText firstText = (AiBoxPrinterEditText) ViewFinder.find(2131296279, root);
        if (firstText != null) {
            missingId = 2131296280;
            AiBoxPrinterEditText secondText = (AiBoxPrinterEditText) ViewFinder.find(2131296280, root);
            if (secondText != null) {
                missingId = 2131296281;
                AiBoxPrinterEditText thirdText = (AiBoxPrinterEditText) ViewFinder.find(2131296281, root);
                if (thirdText != null) {
                    missingId = 2131296487;
                    // The CardView is only checked for presence and is not kept in the binding.
                    if ((CardView) ViewFinder.find(2131296487, root) != null) {
                        missingId = 2131296806;
                        ImageView videoIcon = (ImageView) ViewFinder.find(2131296806, root);
                        if (videoIcon != null) {
                            missingId = 2131296953;
                            RelativeLayout overlayLayout = (RelativeLayout) ViewFinder.find(2131296953, root);
                            if (overlayLayout != null) {
                                missingId = 2131296981;
                                LinearLayout leftPanel = (LinearLayout) ViewFinder.find(2131296981, root);
                                if (leftPanel != null) {
                                    missingId = 2131296982;
                                    LinearLayout rightPanel = (LinearLayout) ViewFinder.find(2131296982, root);
                                    if (rightPanel != null) {
                                        missingId = 2131296997;
                                        LottieAnimationView leftLottie = (LottieAnimationView) ViewFinder.find(2131296997, root);
                                        if (leftLottie != null) {
                                            missingId = 2131297005;
                                            LottieAnimationView fadeView = (LottieAnimationView) ViewFinder.find(2131297005, root);
                                            if (fadeView != null) {
                                                missingId = 2131297482;
                                                TextView optionOne = (TextView) ViewFinder.find(2131297482, root);
                                                if (optionOne != null) {
                                                    missingId = 2131297569;
                                                    TextView optionTwo = (TextView) ViewFinder.find(2131297569, root);
                                                    if (optionTwo != null) {
                                                        missingId = 2131297570;
                                                        TextView optionThree = (TextView) ViewFinder.find(2131297570, root);
                                                        if (optionThree != null) {
                                                            missingId = 2131297634;
                                                            TextView descriptionText = (TextView) ViewFinder.find(2131297634, root);
                                                            if (descriptionText != null) {
                                                                missingId = 2131297717;
                                                                VideoView videoView = (VideoView) ViewFinder.find(2131297717, root);
                                                                if (videoView != null) {
                                                                    missingId = 2131297723;
                                                                    // extraViewA and extraViewB are plain Views whose
                                                                    // visibility initViews sets from the tall-screen
                                                                    // check.
                                                                    View extraViewA = ViewFinder.find(2131297723, root);
                                                                    if (extraViewA != null) {
                                                                        missingId = 2131297725;
                                                                        View extraViewB = ViewFinder.find(2131297725, root);
                                                                        if (extraViewB != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // root must be a ConstraintLayout.
                                                                            ConstraintLayout layout = (ConstraintLayout) root;
                                                                            binding = new GuideVideoBinding(layout, firstText, secondText, thirdText,
                                                                                    videoIcon, overlayLayout, leftPanel, rightPanel, leftLottie,
                                                                                    fadeView, optionOne, optionTwo, optionThree, descriptionText,
                                                                                    videoView, extraViewA, extraViewB);
                                                                            return layout;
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
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void initViews() {
        // Must exist before loadGuideVideo posts its delayed runnable.
        mainHandler = new Handler(Looper.getMainLooper());
        tracker = FunnelReporter.getInstance();
        // getInt returns 0 for a missing key, which loadGuideVideo treats as the default video.
        guidePosition = requireArguments().getInt("AI_GUIDE_POSITION_ID");



        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // A 300 ms fade from transparent to opaque on fadeView, which is made visible before the
        // animation starts.
        fadeIn.setAnimationListener(new FadeInAnimationListener3(this));
        fadeIn.setDuration(300); // 设置动画持续时间300ms
        binding.fadeView.setVisibility(View.VISIBLE);
        binding.fadeView.startAnimation(fadeIn);

        // This fragment listens to all three options; onClick filters by view.
        binding.optionOne.setOnClickListener(this);
        binding.optionTwo.setOnClickListener(this);
        binding.optionThree.setOnClickListener(this);
        // On tall screens both extra views are shown. Otherwise they are set to GONE, so they take
        // no layout space.
        if (ScreenUtils.isTallScreen(fragmentActivity)) {
            binding.extraViewA.setVisibility(View.VISIBLE);
            binding.extraViewB.setVisibility(View.VISIBLE);
        } else {
            binding.extraViewA.setVisibility(View.GONE);
            binding.extraViewB.setVisibility(View.GONE);
        }

        // Initial panel state; loadGuideVideo restores this same state 1.5 s after each load.
        binding.leftPanel.setVisibility(View.VISIBLE);
        binding.rightPanel.setVisibility(View.GONE);

    }

    @Override
    public void initData() {

        // Reports the active user through the presenter built in createPresenter, passing the host
        // activity and true.
        getPresenter().reportActiveUser(fragmentActivity,true);

    }
}
