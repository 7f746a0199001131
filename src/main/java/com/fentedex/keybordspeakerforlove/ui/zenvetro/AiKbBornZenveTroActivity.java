/*
 * Runs a screen that shows a chat screenshot in a sized card and streams a generated reply for it.
 * The screenshot comes either from a stored database row (when opened from history) or from an
 * audit result passed in the intent, and a new one can be picked from the gallery. Picking a
 * character in the grid clears the previous answer and asks the reply view model to start again
 * for the current screenshot URL. Streamed answers come back through onStreamAnswer and are posted
 * to a main-thread handler. createContentView must run first to build the binding, and initViews
 * must run before initData, because initData uses the view model created there.
 */
package com.fentedex.keybordspeakerforlove.ui.zenvetro;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.db.greendao.ZenveTroDbEntityDao;
import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.baselib.utils.BitmapResizer;
import com.fentedex.baselib.utils.PictureSelectorLauncher;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.FuncUsePermUtil;
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal;
import com.fentedex.keybordspeakerforlove.ui.ZenveTroActionRunnable;
import com.luck.picture.lib.entity.LocalMedia;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;
import com.valmetia.imemodule.view.AiMainContextAnswerPrintView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;
import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;
import com.valmetia.imemodule.vm.AiKbBornViewModelV2;
import com.valmetia.imemodule.vm.AiKbBornViewModelV3;

import adapter.BaseViewHolder;
import app.chat.SelectableCharacterAdapter;
import contracts.ActivityForResultContract;
import com.fentedex.baselib.utils.ActivityStack;
import com.fentedex.baselib.utils.AppConfig;
import base.DaoSessionHolder;
import app.core.DbOpenHelper;
import databinding.ContextReplyBinding;
import app.payment.RequestResult;
import app.zenvetro.ui.AuditObserver;
import app.zenvetro.ui.CharactersObserver;
import app.zenvetro.ui.ChatHistoryObserver;
import app.zenvetro.ui.ZenveTroScrollListener;
import app.zenvetro.ui.ScannerShowBackCallback;
import app.zenvetro.ui.StreamFinishTask;
import runnables.ShowEmptyResultRunnable;
import callbacks.ScreenshotCallback;
import app.init.AppInitializer;
import tasks.ShowMessageTask;
import viewmodel.AuditViewModel;
import factory.ViewModelFactory;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screen's state as public fields shared with the observer, runnable and callback
 * objects that receive this activity. It also serves as the grid's item click listener and the
 * screenshot callback.
 */
public class AiKbBornZenveTroActivity extends BaseBindVmActivity implements BaseViewHolder.ItemClickListener, ScreenshotCallback {
    /**
     * Used as the default for the KEY_DB_ID extra, so a dbId of 0 means no row id was supplied.
     */
    public static final int DEFAULT_VALUE = 0;
    public ContextReplyBinding binding;
    public ImageView backButton;
    public CardView cardView;
    public ImageView previewButton;
    public AiKbScannerShowBackView scannerView;
    public AiMainContextAnswerPrintView answerPrintView;
    public RecyclerView recyclerView;
    public ConstraintLayout stateLayout;
    public SelectableCharacterAdapter adapter;
    public AiKbUserCharactersEntity selectedCharacter;
    public String screenShotUrl;
    public AiKbBornViewModelV2 viewModel;
    /**
     * Cleared to false each time showResultLayout runs.
     */
    public boolean resultShown;
    public Handler handler;
    public FunnelReporter settings;
    /**
     * True when the screen was opened from a stored history row; a character click sets it back to
     * false.
     */
    public boolean fromHistory;
    public String screenShotFilePath;
    /**
     * Task that may be posted on handler; character clicks and releaseResources both cancel it and
     * null the field.
     */
    public StreamFinishTask pendingTask;
    public TextView scanStatusText;
    public AuditViewModel helperViewModel;
    public PopScreenShotIllegal illegalPopup;
    /**
     * Set in initViews and later passed to the picture selector when the scan status text is
     * clicked.
     */
    public androidx.activity.result.d_2 pickImageLauncher;
    /**
     * Row id of the stored record; onClick replaces a 0 with the rid of the last stored row before
     * opening the preview.
     */
    public long dbId;
    public AiKbBornViewModelV3 replyViewModel;
    public List<AiKbChatLocationEntity> chatLocations;

    /** Inflates the layout and binds its child views; throws if a required view is missing. */
    @Override
    public final View createContentView() {
        // missingId is updated just before each lookup, so if any lookup returns null it holds
        // that view's id. For example, if the answer view is found but the scanner view is not,
        // missingId is the scanner id when the exception is thrown.
        View view = getLayoutInflater().inflate(2131492894, null, false);
        int missingId = 2131296365;
        AiMainContextAnswerPrintView answerPrint = (AiMainContextAnswerPrintView) ViewFinder.findChildViewById(2131296365, view);
        if (answerPrint != null) {
            missingId = 2131296402;
            AiKbScannerShowBackView scanner = (AiKbScannerShowBackView) ViewFinder.findChildViewById(2131296402, view);
            if (scanner != null) {
                missingId = 2131296431;
                if ((AppBarLayout) ViewFinder.findChildViewById(2131296431, view) != null) {
                    missingId = 2131296481;
                    CardView card = (CardView) ViewFinder.findChildViewById(2131296481, view);
                    if (card != null) {
                        missingId = 2131296528;
                        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(2131296528, view);
                        if (collapsingToolbar != null) {
                            missingId = 2131296543;
                            ConstraintLayout stateContainer = (ConstraintLayout) ViewFinder.findChildViewById(2131296543, view);
                            if (stateContainer != null) {
                                missingId = 2131296559;
                                ConstraintLayout scanContainer = (ConstraintLayout) ViewFinder.findChildViewById(2131296559, view);
                                if (scanContainer != null) {
                                    missingId = 2131296565;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(2131296565, view) != null) {
                                        missingId = 2131296577;
                                        CoordinatorLayout coordinator = (CoordinatorLayout) ViewFinder.findChildViewById(2131296577, view);
                                        if (coordinator != null) {
                                            missingId = 2131296702;
                                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131296702, view);
                                            if (frameLayout != null) {
                                                missingId = 2131296834;
                                                ImageView backImage = (ImageView) ViewFinder.findChildViewById(2131296834, view);
                                                if (backImage != null) {
                                                    missingId = 2131296841;
                                                    ImageView previewImage = (ImageView) ViewFinder.findChildViewById(2131296841, view);
                                                    if (previewImage != null) {
                                                        missingId = 2131296864;
                                                        if ((ImageView) ViewFinder.findChildViewById(2131296864, view) != null) {
                                                            missingId = 2131296963;
                                                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131296963,
                                                                    view);
                                                            if (linearLayout != null) {
                                                                missingId = 2131296998;
                                                                LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(2131296998,
                                                                        view);
                                                                if (lottieView != null) {
                                                                    missingId = 2131297085;
                                                                    if ((NestedScrollView) ViewFinder.findChildViewById(2131297085, view)
                                                                            != null) {
                                                                        missingId = 2131297202;
                                                                        RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(2131297202,
                                                                                view);
                                                                        if (list != null) {
                                                                            missingId = 2131297635;
                                                                            TextView loadingLabel = (TextView) ViewFinder.findChildViewById(2131297635,
                                                                                    view);
                                                                            if (loadingLabel != null) {
                                                                                missingId = 2131297682;
                                                                                TextView scanLabel = (TextView) ViewFinder.findChildViewById(2131297682,
                                                                                        view);
                                                                                if (scanLabel != null) {
                                                                                    missingId = 2131297749;
                                                                                    View statusBarView = ViewFinder.findChildViewById(2131297749, view);
                                                                                    if (statusBarView != null) {
                                                                                        // Reached only when every lookup above is non-null;
                                                                                        // the inflated root is returned as the content view
                                                                                        // and also stored in the binding.
                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                        binding = new ContextReplyBinding(root, answerPrint, scanner, card,
                                                                                                collapsingToolbar, stateContainer, scanContainer, coordinator,
                                                                                                frameLayout, backImage, previewImage, linearLayout, lottieView,
                                                                                                list, loadingLabel, scanLabel, statusBarView);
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
        // Turns the id into its resource name so the exception message names the view that was
        // missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Reads the launch extras and picks one of two data sources. A missing KEY_PAGE_FROM counts as
     * false, and a missing KEY_DB_ID gives DEFAULT_VALUE (0).
     */
    @Override
    public final void initData() {
        Intent intent = getIntent();
        fromHistory = intent.getBooleanExtra("KEY_PAGE_FROM", false);
        dbId = intent.getLongExtra("KEY_DB_ID", DEFAULT_VALUE);
        viewModel.setKeyboardType(KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY);
        if (fromHistory) {
            // In history mode the stored row supplies the screenshot URL, local file path and chat
            // locations. The scanner is switched to reverse mode and given those locations before
            // the result layout is shown.
            ZenveTroDbEntity entity = getZenveTroDao().load(dbId);
            screenShotUrl = entity.getScreenShotUrl();
            screenShotFilePath = entity.getScreenShotFilePath();
            chatLocations = entity.getChatLocationList();
            scannerView.enableReverseMode();
            scannerView.setLocations(chatLocations);
            showResultLayout();
        } else {
            Intent data = intent;
            AiAuditCheckEntity replyResult;
            // API 33 and later have the typed getSerializableExtra overload; older versions use
            // the untyped call with a cast.
            if (Build.VERSION.SDK_INT >= 33) {
                replyResult = data.getSerializableExtra("KEY_BUNDLE_DATA", AiAuditCheckEntity.class);
            } else {
                replyResult = (AiAuditCheckEntity) data.getSerializableExtra("KEY_BUNDLE_DATA");
            }
            // With no audit result in the intent the method returns early, so the layout is left
            // unchanged and screenShotFilePath stays null.
            if (replyResult == null) return;
            screenShotUrl = replyResult.uploadedUrl;
            screenShotFilePath = replyResult.checkFilePath;
            showResultLayout();
        }
    }

    /**
     * Creates the shared DAO session on first use from a writable database and stores it in a
     * static holder. Later calls, from this or any other screen, reuse that session.
     */
    public final ZenveTroDbEntityDao getZenveTroDao() {
        if (DaoSessionHolder.daoSession == null) {
            Application application = ActivityStack.getInstance().application;
            SQLiteDatabase writableDatabase = new DbOpenHelper(application).getWritableDatabase();
            DaoSessionHolder.daoSession = new DaoMaster(writableDatabase).newSession();
        }
        return DaoSessionHolder.daoSession.zenveTroDbEntityDao;
    }

    /**
     * Result state: hides the scan controls, grid and expand button and sizes the card with the
     * taller result limits. Setting SCROLL_FLAG_NO_SCROLL keeps the app bar fixed, and
     * setLayoutParams is called again so the changed flags take effect.
     */
    public final void showResultLayout() {
        scanStatusText.setVisibility(View.GONE);
        previewButton.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        binding.scanLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        binding.expandButton.setVisibility(View.GONE);
        updateCardSize(true);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        binding.appBarLayout.setLayoutParams(params);
        resultShown = false;
    }

    /**
     * Scanning state: shows the scan layout and character grid, then sizes the card with the
     * shorter limits. The app bar is allowed to scroll away until collapsed and to snap to an
     * edge, and the scan animation starts last, after the card size is set.
     */
    public final void showScanningLayout() {
        binding.resultLayout.setVisibility(View.GONE);
        binding.scanLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // The expand button appears only when the adapter holds more than 9 items. It is never
        // hidden here, so it stays as showResultLayout left it.
        if (adapter.getItemCount() > 9) {
            binding.expandButton.setVisibility(View.VISIBLE);
        }
        updateCardSize(false);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
        params.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        );
        binding.appBarLayout.setLayoutParams(params);
        scannerView.startScan();
    }

    /**
     * Sizes the card from the screenshot's aspect ratio, taken from the bitmap after it has been
     * scaled. Screenshots that AppUtils reports as 9:16, 9:20 or 3:4 are fitted by height; all
     * others are fitted to a width of 280dp.
     */
    public final void updateCardSize(boolean isResultState) {
        Bitmap originalBitmap = BitmapFactory.decodeFile(screenShotFilePath);
        final int maxDpWidth = 264;
        final int maxDpHeight = isResultState ? 466 : 246;
        final int minDpHeight = isResultState ? 210 : 110;
        Bitmap bitmap = BitmapResizer.scaleBitmap(originalBitmap);
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();

        final int maxPxWidth = ScreenUtils.dpToPx(maxDpWidth);
        final int minPxHeight = ScreenUtils.dpToPx(minDpHeight);
        final int maxPxHeight = ScreenUtils.dpToPx(maxDpHeight);

        String imageRatio = AppUtils.getImageRatio(screenShotFilePath);
        ErrorReporter.log("近似哪个尺寸比例 = " + imageRatio);
        int width, height;
        // Example for a tall image in result state: if dpToPx(466) returns 1398 and aspectRatio is
        // 0.5625, the height is 1398 and the width is (int) 786.375 = 786.
        if (imageRatio.equals("9:16") ||
                imageRatio.equals("9:20") ||
                imageRatio.equals("3:4")) {
            height = ScreenUtils.dpToPx(maxDpHeight);
            width = (int) (height * aspectRatio);
        } else {
            // Example for a wide image: if dpToPx(280) returns 840 and aspectRatio is 1.5, the
            // height is 840 / 1.5 = 560.
            width = ScreenUtils.dpToPx(280);
            height = (int) (width / aspectRatio);
        }

        // The transition starts before the card's layout params change, so the size change
        // animates within contentContainer.
        TransitionManager.beginDelayedTransition(binding.contentContainer);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        ErrorReporter.log("cardImg 宽高 = " + width + ":" + height);

        // The scanner is given the same width as the card, so its animation lines up with the
        // resized card. The requestLayout calls apply the changed params, which were edited in
        // place without setLayoutParams.
        scannerView.setupScanAnimation(width, screenShotFilePath);
        scannerView.requestLayout();
        binding.contentContainer.requestLayout();
    }

    /**
     * Acts only on clicks on one specific child view of the item, and only when both the network
     * check and the usage-limit check return false. It then restarts the reply for the current
     * screenshot.
     */
    @Override
    public final void onCharacterItemClick(BaseViewHolder viewHolder, View view, Object data, int position) {
        AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity) data;
        if (view == viewHolder.getViewById(2131297728) && !AppUtils.checkNetworkAndToast(this)
                && !FuncUsePermUtil.checkFuncUseLimit()) {
            // An entity whose id is -1000 leaves the selection unchanged but still runs the reset
            // and reply below. Otherwise the old and new positions are refreshed only when the
            // position actually changes.
            if (entity.id != -1000) {
                selectedCharacter = entity;
                int oldPosition = adapter.selectedPosition;
                if (oldPosition != position) {
                    adapter.notifyItemChangedOnMain(oldPosition);
                    adapter.selectedPosition = position;
                    adapter.notifyItemChangedOnMain(position);
                }
            }
            ((LinearLayoutCompat) answerPrintView.binding.answerContainer).removeAllViews();
            answerPrintView.answerList.clear();
            scannerView.clearLocations();
            showResultLayout();

            // The reply always uses the currently stored screenshotUrl, so re-clicking the same
            // character asks for a new reply. Any pending finish task is cancelled so it cannot
            // act on the new stream.
            replyViewModel.startReply(screenShotUrl);
            fromHistory = false;
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    /**
     * Routes a streamed chunk by its code. A null chunk shows the empty-result state and closes
     * the screen. Success or 1 posts the chunk to the main handler, and Failure or 0 posts its
     * message. Code 2 calls AppConfig.showWatchVideo, and any other code is ignored.
     */
    @Override
    public final void onStreamAnswer(AiKbStreamAnswerEntity replyResult) {
        // 流式结果
        if (replyResult == null) {
            runOnUiThread(new ShowEmptyResultRunnable(1, this));
            finish();
            return;
        }
        int code = replyResult.code;
        if (code == RequestResult.Success.code || code == 1) {
            handler.post(new ZenveTroActionRunnable(1, this, replyResult));
        } else {
            String content = replyResult.msg;
            if (code == RequestResult.Failure.code || code == 0) {
                handler.post(new ShowMessageTask(1, this, content));
            } else if (code == 2) {
                AppConfig.showWatchVideo();
            }
        }
    }

    @Override
    public final void onSignFinished() {

    }

    /**
     * Cancels any posted finish task so it does not run after the screen is torn down.
     */
    @Override
    public final void releaseResources() {
        handler.removeCallbacks(pendingTask);
        pendingTask = null;
    }

    /**
     * The back button closes the screen. The preview button and the scanner open the preview for
     * dbId. The scan status text starts picking a new screenshot.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            finish();
        } else if (view == previewButton || view == scannerView) {
            long id = dbId;
            // When no id was supplied, the preview uses the last row returned by loadAll. This
            // needs at least one stored row.
            if (id == 0L) {
                List<ZenveTroDbEntity> list = getZenveTroDao().loadAll();
                ZenveTroDbEntity entity = list.get(list.size() - 1);
                dbId = entity.getRid();
                id = dbId;
            }
            // Starts the preview from AppInitializer's current activity rather than this one,
            // passing the resolved id under KEY_DB_ID.
            Activity activity = AppInitializer.getCurrentActivity();
            Intent intent = new Intent(activity, AiKbZenveTroPreviewActivity.class);
            intent.putExtra("KEY_DB_ID", id);
            activity.startActivity(intent);
        } else if (view == scanStatusText) {
            // Each check returns early when it returns true, matching the gating in
            // onCharacterItemClick. The loading text is set before the picker opens.
            if (AppUtils.checkNetworkAndToast(this)) return;
            if (FuncUsePermUtil.checkFuncUseLimit()) return;
            binding.loadingText.setText("聊天截图扫描中");
            PictureSelectorLauncher.launchPictureSelector(this, (androidx.activity.result.b_2) pickImageLauncher);
        }
    }

    /**
     * Builds the main-thread handler that later posts stream results, sizes the status-bar spacer
     * to the real status bar height, and caches binding views in fields. It then wires click
     * listeners, the gallery result handler, the character grid and the three view models with
     * their observers.
     */
    @Override
    public final void initViews() {
        handler = new Handler(Looper.getMainLooper());
        settings = FunnelReporter.getInstance();
        StatusBarUtils.setStatusBarStyle(this, 0, true);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        binding.statusBarSpacer.getLayoutParams().height = statusBarHeight;

        backButton = binding.backButton;
        cardView = binding.cardView;
        scannerView = binding.scannerView;
        previewButton = binding.previewButton;
        answerPrintView = binding.answerPrintView;
        recyclerView = binding.recyclerView;
        stateLayout = binding.stateLayout;
        scanStatusText = binding.scanStatusText;

        backButton.setOnClickListener(this);
        scannerView.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        scanStatusText.setOnClickListener(this);
        // The lambda handles the picker result. Only RESULT_OK is processed; other result codes
        // are ignored without a message. A missing intent or a missing media list shows a toast
        // and stops.
        pickImageLauncher = (androidx.activity.result.d_2) y(resultObject -> {
            ActivityResult result = (ActivityResult) resultObject;
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data == null) {
                    Toast.makeText(this, "相册开了个小差，请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<LocalMedia> selectedMedia;
                if (Build.VERSION.SDK_INT >= 33) {
                    selectedMedia = data.getParcelableArrayListExtra("extra_result_media", LocalMedia.class);
                } else {
                    selectedMedia = data.getParcelableArrayListExtra("extra_result_media");
                }
                if (selectedMedia == null) {
                    Toast.makeText(this, "相册开了个小差，请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first selected item is used. Its URI path is resolved to a file path
                // and stored on the media item as its real path.
                LocalMedia media = selectedMedia.get(0);
                String filePathByUri = FileUtils.getFilePathByUri(Uri.parse(media.getPath()));
                media.setRealPath(filePathByUri);
                ErrorReporter.log("选中的图片路径 = " + filePathByUri);
                Bitmap originalBitmap = BitmapFactory.decodeFile(filePathByUri);
                Bitmap bitmap = BitmapResizer.scaleBitmap(originalBitmap);

                // Builds the output path by prefixing "compress_" to the original name inside the
                // keyboard cache directory. For example, IMG_1.jpg becomes
                // <cacheDir>/compress_IMG_1.jpg while the content is saved as PNG.
                String imageFileName = FileUtils.getFileName(filePathByUri);
                String compressedFileName = "compress_" + imageFileName;
                String compressedFilePath = FileUtils.getKeyboardCacheDir(this,
                        "ai_keyboard") + File.separator + compressedFileName;

                // The loading state is shown before the save starts. The callback receives both
                // the original and the scaled bitmap.
                showLoading();
                FileUtils.saveBitmapAsPng(bitmap, compressedFilePath, new ZenveTroV1CompressCallback(this, originalBitmap, bitmap));
            }
        }, new ActivityForResultContract());

        adapter = new SelectableCharacterAdapter(this);
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(3, 0));
        recyclerView.h(new ZenveTroScrollListener(this));

        // All three view models come from one provider scoped to this activity. Each observer is
        // given the activity so it can update the screen's fields and views.
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelFactory());
        viewModel = provider.get(AiKbBornViewModelV2.class);
        viewModel.charactersData.observe(this, new CharactersObserver(this));
        helperViewModel = provider.get(AuditViewModel.class);
        helperViewModel.auditResultData.observe(this, new AuditObserver(this));
        replyViewModel = provider.get(AiKbBornViewModelV3.class);
        replyViewModel.chatHistoryData.observe(this, new ChatHistoryObserver(this));

        scannerView.setOnSignListener(new ScannerShowBackCallback());
    }

}
