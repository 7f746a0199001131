/*
 * Shows one page of a guide, chosen by the page position passed in the fragment arguments: a
 * muted, looping demo video, three typewriter text lines and a reveal of option content.
 * createLayout builds the view binding, initViews sets up the handler, the reporter, the intro
 * fades and the click targets, and playGuideVideo picks the video and texts for positionId, starts
 * playback and starts typing after 1.5 s. The printers run first, third, second through
 * PrintChainCallback before contentLayout fades in. Hiding the page pauses the video and clears
 * the typed text, so showing it again replays everything, and tapping any of three views asks
 * AppConfig.guideCallback for the next position.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;
import com.fentedex.keybordspeakerforlove.R;

import adapter.BaseMvpFragment;
import app.ui.binding.GuideViewBinding;
import com.fentedex.baselib.utils.AppConfig;
import content.GuideVideo;
import views.ViewFinder;

import java.io.File;

public class GuideFragment extends BaseMvpFragment<BasePresenter> {
    public static final int INITIAL_STATE = 0;

    /**
     * Holds the required child views; it is assigned in createLayout and read by every listener
     * class in this package, so it must be set before any of them fires.
     */
    public GuideViewBinding binding;

    /**
     * Main-looper handler created in initViews; playGuideVideo uses it to delay the first printer
     * and VideoPreparedListener uses it to hide the icon, so playGuideVideo depends on initViews
     * having run first.
     */
    public Handler handler;

    /**
     * Funnel reporter singleton assigned in initViews; playGuideVideo reports through it for
     * positions 3, 5 and 7.
     */
    public FunnelReporter eventReporter;

    /**
     * Page index read from the AI_GUIDE_POSITION_ID argument; 3, 5 and 7 select their own video
     * and texts, any other value falls back to the position-3 content, and onClick requests
     * positionId + 1.
     */
    public int positionId;

    /**
     * Runs when the fragment is hidden or shown without being destroyed, so this path, not
     * onResume, restarts the page on re-show.
     */
    @Override
    public final void onHiddenChanged(final boolean hidden) {
        if (hidden) {
            binding.videoView.pause();
            //更新打字机布局-重新打字
            binding.contentLayout.setVisibility(View.INVISIBLE);
            // With all three printers empty and contentLayout invisible, the next playGuideVideo
            // call types every line from the start and PrintChainCallback fades the content in
            // again.
            binding.firstPrinter.setText("");
            binding.thirdPrinter.setText("");
            binding.secondPrinter.setText("");
            return;
        }
        // The position is read again before each replay, so the video and texts follow the current
        // argument value.
        positionId = requireArguments().getInt("AI_GUIDE_POSITION_ID");
        //恢复播放
        playGuideVideo();
        binding.videoView.start();
    }

    /**
     * Plays only while visible; a fragment that resumes hidden gets its playback from
     * onHiddenChanged(false) when it is shown.
     */
    @Override
    public final void onResume() {
        // super.onResume() runs before the isHidden() check, so it runs even when the method
        // returns early without playing.
        super.onResume();
        if (isHidden()) {
            return;
        }
        playGuideVideo();
    }

    @Override
    public final BasePresenter createPresenter() {
        // Supplies a plain BasePresenter bound to this fragment; initData calls BasePresenter
        // through its static method.
        return new BasePresenter(this);
    }

    /**
     * Each of the three registered views advances the guide in the same way; for example,
     * positionId 3 calls goToPosition(4). Nothing happens when AppConfig.guideCallback is null.
     */
    @Override
    public final void onClick(final View v) {
        if ((v == binding.mainPrinter) || (v == binding.textButton2) || (v == binding.textButton1)) {
            if (AppConfig.guideCallback != null) {
                int nextPageIndex = positionId + 1;
                AppConfig.guideCallback.goToPosition(nextPageIndex);
            }
        }
    }

    /**
     * Inflates fragment_guided without attaching it to container and looks up each required child
     * in a fixed order, each lookup running only if the previous one found its view. id always
     * holds the identifier of the last lookup attempted, so a missing view falls through to the
     * exception, which names that view.
     */
    @Override
    public final ConstraintLayout createLayout(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_guided, container, false);
        int id = R.id.first_printer;
        AiBoxPrinterEditText firstText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(id, rootView);
        if (firstText != null) {
            id = R.id.second_printer;
            AiBoxPrinterEditText secondText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(id, rootView);
            if (secondText != null) {
                id = R.id.third_printer;
                AiBoxPrinterEditText thirdText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(id, rootView);
                if (thirdText != null) {
                    id = R.id.videoContainer;
                    CardView videoContainerLayout = (CardView) ViewFinder.findChildViewById(id, rootView);
                    if (videoContainerLayout != null) {
                        id = R.id.videoIconImage;
                        ImageView iconImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
                        if (iconImage != null) {
                            id = R.id.contentLayout;
                            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
                            if (contentLayout != null) {
                                id = R.id.optionLayout1;
                                LinearLayout optionLayout1 = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                                if (optionLayout1 != null) {
                                    id = R.id.optionLayout2;
                                    LinearLayout optionLayout2 = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                                    if (optionLayout2 != null) {
                                        id = R.id.introLottieView;
                                        LottieAnimationView introLottieView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
                                        if (introLottieView != null) {
                                            id = R.id.mainLottieView;
                                            LottieAnimationView mainLottieView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
                                            if (mainLottieView != null) {
                                                id = R.id.button1;
                                                TextView button1 = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                if (button1 != null) {
                                                    id = R.id.button2;
                                                    TextView button2 = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                    if (button2 != null) {
                                                        id = R.id.descriptionText;
                                                        TextView descriptionText = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                        if (descriptionText != null) {
                                                            id = R.id.titleText;
                                                            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                            if (titleText != null) {
                                                                id = R.id.videoView;
                                                                VideoView videoView = (VideoView) ViewFinder.findChildViewById(id, rootView);
                                                                if (videoView != null) {
                                                                    id = R.id.tall_screen_view_A;
                                                                    View tallScreenViewA = ViewFinder.findChildViewById(id, rootView);
                                                                    if (tallScreenViewA != null) {
                                                                        id = R.id.tall_screen_view_B;
                                                                        View tallScreenViewB = ViewFinder.findChildViewById(id, rootView);
                                                                        if (tallScreenViewB != null) {
                                                                            // Reached only when every looked-up child exists;
                                                                            // the root must be a ConstraintLayout or the cast
                                                                            // throws ClassCastException.
                                                                            binding = new GuideViewBinding(
                                                                                    (ConstraintLayout) rootView,
                                                                                    firstText,
                                                                                    secondText,
                                                                                    thirdText,
                                                                                    iconImage,
                                                                                    contentLayout,
                                                                                    optionLayout1,
                                                                                    optionLayout2,
                                                                                    introLottieView,
                                                                                    mainLottieView,
                                                                                    button1,
                                                                                    button2,
                                                                                    descriptionText,
                                                                                    titleText,
                                                                                    videoView,
                                                                                    tallScreenViewA,
                                                                                    tallScreenViewB
                                                                            );
                                                                            return (ConstraintLayout) rootView;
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
        // Reached only after a failed lookup; for example, a missing videoView yields this prefix
        // followed by the full resource name of R.id.videoView.
        String errorMsg = "Missing required view with ID: ";
        errorMsg = errorMsg.concat((rootView.getResources().getResourceName(id)));
        throw new NullPointerException(errorMsg);
    }

    @Override
    public final void initData() {
        BasePresenter basePresenter = getPresenter();
        FragmentActivity fragmentActivity = this.fragmentActivity;
        // Reports the hosting activity as an active user, with the flag set to true.
        BasePresenter.reportActiveUser(fragmentActivity, true);
    }

    /**
     * Prepares the state that playGuideVideo and the listeners rely on, then starts the intro
     * fade, wires the clicks and adjusts the layout for the screen height.
     */
    @Override
    public final void initViews() {
        handler = new Handler(Looper.getMainLooper());
        eventReporter = FunnelReporter.getInstance();
        positionId = requireArguments().getInt("AI_GUIDE_POSITION_ID");
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        // The listener chains the 300 ms description fade after this one, so the two appear one
        // after the other, 600 ms in total.
        fadeInAnimation.setAnimationListener(new FadeInAnimationListener5(this));
        fadeInAnimation.setDuration(300L);

        // 设置布局为可见
        binding.introLottieView.setVisibility(View.VISIBLE);
        binding.introLottieView.startAnimation(fadeInAnimation);

        // All three views route to onClick, which handles them identically.
        binding.mainPrinter.setOnClickListener(this);
        binding.textButton1.setOnClickListener(this);
        binding.textButton2.setOnClickListener(this);

        // The spacer views take layout space only on tall screens; GONE removes them from the
        // layout everywhere else.
        if (ScreenUtils.isTallScreen(fragmentActivity)) {
            //超长屏适配
            binding.tallScreenViewA.setVisibility(View.VISIBLE);
            binding.tallScreenViewB.setVisibility(View.VISIBLE);
        } else {
            //正常屏幕不显示填充
            binding.tallScreenViewA.setVisibility(View.GONE);
            binding.tallScreenViewB.setVisibility(View.GONE);
        }
        // The page starts with the first option group shown and the second removed from the
        // layout.
        binding.optionLayout1.setVisibility(View.VISIBLE);
        binding.optionLayout2.setVisibility(View.GONE);
    }

    /**
     * 播放视频
     */
    @SuppressLint("SetTextI18n")
    public final void playGuideVideo() {
        //视频路径 网络|缓存 二选一
        String videoSaveDir = FileUtils.getKeyboardCacheDir(fragmentActivity, "ai_guide_video");
        // Each branch starts from the GuideVideo online URL and switches to the absolute path of a
        // cached file when one exists in the ai_guide_video cache directory under the name
        // FileUtils.getFileNameWithoutQuery derives from that URL.
        String videoPath;
        int currentId;
        // positionId 3, 5 and 7 each select a GuideVideo constant; any other value uses Guide_bnh,
        // the same as 3. currentId takes that constant's placeholder icon resource.
        if (positionId == 3) {
            //对话模型
            GuideVideo guideVideo = GuideVideo.Guide_bnh;
            int videoIconRes = guideVideo.video_icon_res;
            String videoOnlineAddress = guideVideo.video_url;
            videoPath = videoOnlineAddress;

            String filename = FileUtils.getFileNameWithoutQuery(videoOnlineAddress);
            File videoFileTemp = new File(videoSaveDir + "/" + filename);
            if (videoFileTemp.exists()) {
                //有缓存视频
                videoPath = videoFileTemp.getAbsolutePath();
            }
            currentId = videoIconRes;
        } else if (positionId == 5) {
            //AI 深度思考
            GuideVideo guideVideo = GuideVideo.Guide_Test_brs;
            int videoIconRes = guideVideo.video_icon_res;
            String videoOnlineAddress = guideVideo.video_url;
            videoPath = videoOnlineAddress;

            String filename = FileUtils.getFileNameWithoutQuery(videoOnlineAddress);
            File videoFileTemp = new File(videoSaveDir + "/" + filename);
            if (videoFileTemp.exists()) {
                //有缓存视频
                videoPath = videoFileTemp.getAbsolutePath();
            }

            currentId = videoIconRes;
        } else if (positionId == 7) {
            //开场白
            GuideVideo guideVideo = GuideVideo.Guide_kcb;
            int videoIconRes = guideVideo.video_icon_res;
            String videoOnlineAddress = guideVideo.video_url;
            videoPath = videoOnlineAddress;

            String filename = FileUtils.getFileNameWithoutQuery(videoOnlineAddress);
            File videoFileTemp = new File(videoSaveDir + "/" + filename);
            if (videoFileTemp.exists()) {
                //有缓存视频
                videoPath = videoFileTemp.getAbsolutePath();
            }
            currentId = videoIconRes;
        } else {
            //对话模型
            GuideVideo guideVideo = GuideVideo.Guide_bnh;
            int videoIconRes = guideVideo.video_icon_res;
            String videoOnlineAddress = guideVideo.video_url;
            videoPath = videoOnlineAddress;

            String filename = FileUtils.getFileNameWithoutQuery(videoOnlineAddress);
            File videoFileTemp = new File(videoSaveDir + "/" + filename);
            if (videoFileTemp.exists()) {
                //有缓存视频
                videoPath = videoFileTemp.getAbsolutePath();
            }
            currentId = videoIconRes;
        }
        //设置默认图标
        binding.iconImage.setImageResource(currentId);
        // The icon stays visible over the video until VideoPreparedListener hides it 400 ms after
        // the player is prepared.
        binding.iconImage.setVisibility(View.VISIBLE);

        // A cached path chosen above is an absolute file path, so it fails this test and plays
        // directly; only an uncached URL reaches this branch.
        if (videoPath.startsWith("https") || videoPath.startsWith("http")) {
            String videoSaveDir2 = FileUtils.getKeyboardCacheDir(fragmentActivity, "ai_guide_video");
            String path2 = videoPath;
            String filename2 = FileUtils.getFileNameWithoutQuery(path2);
            File videoFile2 = new File(videoSaveDir2, filename2);
            // The cache is checked once more here; when the file is still absent, the video
            // streams from the URL while downloadAsync is asked to fetch it into the cache
            // directory, and later calls look for the cached file again.
            if (videoFile2.exists()) {
                //指定播放本地视频
                binding.videoView.setVideoPath(videoFile2.getPath());
            } else {
                //下载到缓存，同时在线播放
                FileUtils.downloadAsync(path2, videoSaveDir2, null);
                binding.videoView.setVideoPath(path2);
            }
        } else {
            binding.videoView.setVideoPath(videoPath);
        }
        binding.videoView.start();

        // 设置 MediaPlayer 的监听器
        // 当 MediaPlayer 准备好时触发
        binding.videoView.setOnPreparedListener(new VideoPreparedListener(this));

        // 设置播放完成时的监听器
        binding.videoView.setOnCompletionListener(new VideoReplayListener(this));

        //////////////////////////////////////////////
        //打字机功能
        //////////////////////////////////////////////
        if (positionId == 3) {
            //记录页面初始打开次数
            eventReporter.reportFunnelEvent(5, FunnelReporter.funnelId1776);
            // Each branch sets the description, its background and the three strings to type. The
            // funnel events just above report steps 5, 7 and 9 for positions 3, 5 and 7 on every
            // call, so each re-show reports again.
            binding.descriptionText.setText("我能够通过AI对话推理模型，理解她的潜在意思，帮你生成最佳回复");
            binding.descriptionText.setBackgroundResource(2131689532);
            // The strings are typed in the order first, third, second, because PrintChainCallback
            // starts the third printer after the first and the second after the third.
            binding.firstPrinter.setTextNeedPrint("是否为您开启");
            binding.thirdPrinter.setTextNeedPrint("DS V3对话推理模型");
            binding.secondPrinter.setTextNeedPrint("提升回复生成速度与质量");
        } else if (positionId == 5) {
            //记录页面初始打开次数
            eventReporter.reportFunnelEvent(7, FunnelReporter.funnelId1776);
            binding.descriptionText.setText("我能够通过AI深度思考模型，一键润色你想给他说的话");
            // Position 5 uses a background resource different from the one shared by positions 3,
            // 7 and the fallback.
            binding.descriptionText.setBackgroundResource(2131689531);
            binding.firstPrinter.setTextNeedPrint("是否为您开启");
            binding.thirdPrinter.setTextNeedPrint("千亿参数深度思考模型");
            binding.secondPrinter.setTextNeedPrint("理解您语意更精确");
        } else if (positionId == 7) {
            //记录页面初始打开次数
            eventReporter.reportFunnelEvent(9, FunnelReporter.funnelId1776);
            binding.descriptionText.setText("我能够通过DeepSeek大语言模型，生成多种场景开场白供你选择");
            binding.descriptionText.setBackgroundResource(2131689532);
            binding.firstPrinter.setTextNeedPrint("是否为您开启");
            binding.thirdPrinter.setTextNeedPrint("DeepSeek大语言模型");
            binding.secondPrinter.setTextNeedPrint("生成开场白更快更精彩");
        } else {
            // The fallback repeats the position-3 texts and background but reports no funnel
            // event.
            binding.descriptionText.setText("我能够通过AI对话推理模型，理解她的潜在意思，帮你生成最佳回复");
            binding.descriptionText.setBackgroundResource(2131689532);
            binding.firstPrinter.setTextNeedPrint("是否为您开启");
            binding.thirdPrinter.setTextNeedPrint("DS V3对话推理模型");
            binding.secondPrinter.setTextNeedPrint("提升回复生成速度与质量");
        }
        // 开始第一段打字
        binding.firstPrinter.setOnPrintCallback(new PrintChainCallback(this));
        // Posted on the main-looper handler, so the first printer starts 1500 ms after
        // playGuideVideo returns, while the video and the icon are already showing.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                binding.firstPrinter.startPrinting();
            }
        }, 1500L);
    }

    /**
     * Empty: the fragment frees nothing here.
     */
    @Override
    public final void releaseResources() {

    }
}
