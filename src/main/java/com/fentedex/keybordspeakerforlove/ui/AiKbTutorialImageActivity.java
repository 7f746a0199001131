/*
 * Shows a tutorial's images in a swipeable pager, with one tab indicator per image, a page
 * counter, and the tutorial's description and author, and puts a VIP lock on every image from the
 * third one onward. start() passes the entity as an intent extra. initViews reads the entity back,
 * builds one AiKbTutorialImageView per material URL into ImagePagerAdapter, sizes the image
 * container, registers the page and tab listeners, and schedules an auto-scroll task on a
 * main-thread handler. initViews depends on binding, which only createContentView assigns.
 * onResume refreshes the lock overlays, and releaseResources detaches the listeners and the
 * pending task that initViews created.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity;
import com.fentedex.keybordspeakerforlove.vm.AiKbLoveTutorialViewModel;
import com.fentedex.keybordspeakerforlove.widgets.AiKbTutorialImageView;

import app.chat.ImagePagerAdapter;
import app.init.AppInitializer;
import bindings.AiKbTutorialImageBinding;
import com.fentedex.baselib.utils.AppConfig;
import listeners.ImageHost;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * AI键盘 - 教学图片视图
 */
public class AiKbTutorialImageActivity extends BaseBindVmActivity implements ImageHost {

    /**
     * 启动图文教学页面
     */
    public static void start(AiKbLoveTutorialEntity tutorialEntity) {
        // The launch context is whatever activity AppInitializer reports as current, so callers
        // need no context of their own.
        Activity activity = AppInitializer.getCurrentActivity();

        Intent intent = new Intent(activity, AiKbTutorialImageActivity.class);
        // The key "KEY_BUNDLE_DATA" must match the one initViews reads back.
        intent.putExtra("KEY_BUNDLE_DATA", tutorialEntity);
        activity.startActivity(intent);
    }

    // 自定义类
    public FunnelReporter utils;
    /**
     * Holds the image views built in initViews; onResume walks its views list to toggle the locks.
     */
    public ImagePagerAdapter adapter;
    public TutorialPageChangeListener pageChangeListener;
    public TutorialTabListener tabSelectListener;

    /**
     * Main-looper handler that delays autoScrollTask; releaseResources removes the task from it.
     */
    public Handler mainHandler;
    public AutoScrollRunnable autoScrollTask;
    public AiKbLoveTutorialEntity tutorialEntity;
    public AiKbTutorialImageBinding binding;
    public AiKbLoveTutorialViewModel viewModel;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(2131492901, null, false);
        // id is updated before each lookup, so when a lookup returns null the exception names
        // exactly that missing view.
        int id = 2131296708;
        ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildView(2131296708, view);
        if (container != null) {
            id = 2131296834;
            ImageView back = (ImageView) ViewFinder.findChildView(2131296834, view);
            if (back != null) {
                id = 2131296955;
                // This view and the one checked further down are only tested for presence and are
                // not passed into the binding.
                if (ViewFinder.findChildView(2131296955, view) != null) {
                    id = 2131297353;
                    TabLayout tabs = (TabLayout) ViewFinder.findChildView(2131297353, view);
                    if (tabs != null) {
                        id = 2131297441;
                        TextView describe = (TextView) ViewFinder.findChildView(2131297441, view);
                        if (describe != null) {
                            id = 2131297442;
                            TextView author = (TextView) ViewFinder.findChildView(2131297442, view);
                            if (author != null) {
                                id = 2131297578;
                                TextView pageIndex = (TextView) ViewFinder.findChildView(2131297578, view);
                                if (pageIndex != null) {
                                    id = 2131297739;
                                    ViewPager viewPager = (ViewPager) ViewFinder.findChildView(2131297739, view);
                                    if (viewPager != null) {
                                        id = 2131297749;
                                        View statusBar = ViewFinder.findChildView(2131297749, view);
                                        if (statusBar != null) {
                                            id = 2131297756;
                                            if (ViewFinder.findChildView(2131297756, view) != null) {
                                                // The inflated root is cast, so the layout's top
                                                // element must be a ConstraintLayout.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new AiKbTutorialImageBinding(root, container, back, tabs,
                                                        describe, author, pageIndex, viewPager, statusBar);
                                                return root;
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
        // getResourceName turns the numeric id into its resource name for the error message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void releaseResources() {
        // Removes the same listener and task instances that initViews created, so it relies on
        // initViews having assigned these fields.
        pager.removeOnPageChangeListener(pageChangeListener);
        tabLayout.removeOnTabSelectedListener(tabSelectListener);
        // Cancels any auto-scroll post still waiting on the handler, so it cannot fire after
        // release.
        mainHandler.removeCallbacks(autoScrollTask);
    }

    @Override
    public final void initData() {
    }

    public ImageView backView;
    public ViewPager pager;
    public TextView pageIndexView;
    public TabLayout tabLayout;
    public TextView describeView;
    public TextView authorView;

    @Override
    public final void initViews() {
        utils = FunnelReporter.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());

        // 适配状态栏
        binding.statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        StatusBarUtils.setStatusBarStyle(this, getColor(R.color.statusBarColor), false);

        // Copies the views out of the binding so that onClick and releaseResources can reach them
        // through plain fields.
        backView = binding.backView;
        pager = binding.pager;
        pageIndexView = binding.pageIndexView;
        tabLayout = binding.tabLayout;
        describeView = binding.describeView;
        authorView = binding.authorView;

        // The activity itself handles clicks, and onClick tells the back button apart by identity.
        backView.setOnClickListener(this);

        Intent intent = getIntent();
        // From API 33 the typed overload is used, and older versions cast the untyped result. The
        // extra must be present, because tutorialEntity is dereferenced right after without a null
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            tutorialEntity = intent.getSerializableExtra("KEY_BUNDLE_DATA", AiKbLoveTutorialEntity.class);
        } else {
            tutorialEntity = (AiKbLoveTutorialEntity) intent.getSerializableExtra("KEY_BUNDLE_DATA");
        }
        describeView.setText(tutorialEntity.describe);
        authorView.setText(tutorialEntity.getAuthorName());
        // On short screens the container first gets a fixed 454dp height, which the ratio checks
        // below may override.
        if (ScreenUtils.isShortScreen()) {
            binding.imageContainer.getLayoutParams().height = ScreenUtils.dpToPx(454);
        }
        this.viewModel = AiKbLoveTutorialViewModel.create(this);

        ///////////////////////////////////////////////////////////////////////////////////////////
        // 初始化 ImagePagerAdapter
        ///////////////////////////////////////////////////////////////////////////////////////////
        List<String> materialsUrlList = tutorialEntity.materialsUrlList;
        // The activity is the adapter's ImageHost listener, and that listener is handed to each
        // image view as its unlock-click listener.
        adapter = new ImagePagerAdapter(this);
        adapter.listener = this;
        View imageContainer = binding.imageContainer;
        AiKbLoveTutorialEntity entity = tutorialEntity;
        adapter.paths = materialsUrlList;
        adapter.views = new ArrayList<>();
        int width = entity.width;
        int high = entity.high;
        // On short screens the height depends on the width-to-high ratio. For example, 1080x1920
        // gives 0.5625 and 454dp, and 768x1024 gives 0.75 and 340dp. The comparison is exact, so
        // 1080x1921 matches neither case and keeps the earlier height. A high of 0 gives Infinity
        // or NaN, which also matches neither.
        if (ScreenUtils.isShortScreen()) {
            ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
            float ratio = (float) width / high;
            if (ratio == 0.5625F) {
                layoutParams.height = ScreenUtils.dpToPx(454);
            } else if (ratio == 0.75F) {
                layoutParams.height = ScreenUtils.dpToPx(340);
            }
        }
        // One view is created per URL, in URL order, each using the full width with a wrapped
        // height.
        for (int i = 0; i < materialsUrlList.size(); i++) {
            AiKbTutorialImageView imageView = new AiKbTutorialImageView(adapter.context);
            imageView.setOnTutorialClickUnlockListener(adapter.listener);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            adapter.views.add(imageView);
        }
        pager.setAdapter(adapter);
        // The counter starts at "1/N", where N is adapter.getCount(); five images, for example,
        // show "1/5".
        pageIndexView.setText(String.format(Locale.CHINA, "%s/%s", 1, adapter.getCount()));

        ///////////////////////////////////////////////////////////////////////////////////////////
        // 初始化 ViewPager 滑动事件
        ///////////////////////////////////////////////////////////////////////////////////////////
        pageChangeListener = new TutorialPageChangeListener(this);
        pager.addOnPageChangeListener(pageChangeListener);
        // 显示第一页
        pager.setCurrentItem(0);

        // 设置 ViewPager 的宽高
        boolean fitRatio = true;
        // fitRatio turns false only when one of the two fixed heights was chosen, and the flag
        // goes to fitViewToRatio together with the entity's width and high.
        if (ScreenUtils.isShortScreen()) {
            ViewGroup.LayoutParams layoutParams = binding.imageContainer.getLayoutParams();
            float ratio = (float) tutorialEntity.width / tutorialEntity.high;
            if (ratio == 0.5625F) {
                layoutParams.height = ScreenUtils.dpToPx(454);
                fitRatio = false;
            } else if (ratio == 0.75F) {
                layoutParams.height = ScreenUtils.dpToPx(340);
                fitRatio = false;
            }
        }
        ScreenUtils.fitViewToRatio(binding.imageContainer, pager, tutorialEntity.width, tutorialEntity.high, fitRatio);
        // 容器高度改为自适应
        binding.imageContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 5 秒后执行定时任务
        autoScrollTask = new AutoScrollRunnable(this);
        // Removing before posting leaves at most one pending instance of this task, and it fires
        // after 5000 ms.
        mainHandler.removeCallbacks(autoScrollTask);
        mainHandler.postDelayed(autoScrollTask, 5000L);

        // 动态加载 TabLayout 的标签
        LayoutInflater inflater = LayoutInflater.from(this);
        // Tabs are added by hand rather than bound to the pager, so the tab count is fixed by
        // adapter.getCount() at this moment.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabIndicatorView = inflater.inflate(R.layout.main_multi_page_tab_layout, tabLayout, false);
            // Every tab's indicator starts with the same background tint color.
            tabIndicatorView.findViewById(2131297741)
                    .setBackgroundTintList(ColorStateList.valueOf(getColor(2131099739)));

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabIndicatorView);
            tabLayout.addTab(tab);
        }

        // TabLayout 选中后的效果
        tabSelectListener = new TutorialTabListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectListener);
        // Calling onTabSelected directly gives the first tab its selected look without a user tap.
        // With no images, getTabAt(0) returns null and that null is passed in.
        tabSelectListener.onTabSelected(tabLayout.getTabAt(0));
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first, and then a tap on the back view closes the
        // activity.
        super.onClick(view);

        if (view == backView) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The lock state is recomputed on every resume, so a change in AppConfig.isVip() while the
        // activity was away shows up when it returns.
        boolean vip = AppConfig.isVip();
        ImagePagerAdapter pagerAdapter = adapter;
        boolean locked = !vip;
        androidx.appcompat.app.ErrorReporter.log("\u66f4\u6539VIP\u9501\u5b9a\u72b6\u6001 = " + locked);
        // 前两张图片不加锁
        for (int i = 2; i < pagerAdapter.views.size(); i++) {
            AiKbTutorialImageView view = (AiKbTutorialImageView) pagerAdapter.views.get(i);
            view.setVipLockVisible(locked);
            // Redraws and re-measures each view after its lock overlay visibility changes.
            view.postInvalidate();
            view.requestLayout();
        }
    }
}
