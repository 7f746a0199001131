/*
 * Shows a chat screenshot, lets the user pick a character, and streams an AI reply built from that
 * screenshot and character. The intent supplies either a saved record id (history mode, loaded
 * through greenDAO) or an audit entity holding an uploaded URL and a local path. A newly picked
 * image is scaled, saved as a PNG, and passed by ZenveTroV2CompressCallback to replyViewModel;
 * results come back through the LiveData observers registered in initViews. Reply chunks arrive in
 * onStreamAnswer, which switches between result and character layouts and schedules
 * ChatHistorySaver. initViews must run before initData, which uses the views and view models it
 * creates.
 */
package com.fentedex.keybordspeakerforlove.ui.zenvetro;

import androidx.appcompat.app.ErrorReporter;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.db.greendao.ZenveTroDbEntityDao;
import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.AiAuditCheckEntity;
import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.BitmapResizer;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FuncUsePermUtil;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.PictureSelectorLauncher;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal;
import com.luck.picture.lib.entity.LocalMedia;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;
import com.valmetia.imemodule.view.AiMainContextAnswerPrintView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;
import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;
import com.valmetia.imemodule.vm.AiKbBornViewModelV2;
import com.valmetia.imemodule.vm.AiKbBornViewModelV3;

import adapter.BaseViewHolder;

import app.init.AppInitializer;

import app.ui.binding.MainContentBinding;

import callbacks.ScreenshotCallback;

import app.chat.SelectableCharacterAdapter;

import contract.StartForResultContract;

import com.fentedex.baselib.utils.ActivityStack;
import com.fentedex.baselib.utils.AppConfig;
import base.DaoSessionHolder;
import app.core.DbOpenHelper;


import app.zenvetro.ui.AuditV2Observer;
import app.zenvetro.ui.CharactersV2Observer;
import app.zenvetro.ui.ChatHistorySaver;
import app.zenvetro.ui.ZenveTroV2ScrollListener;
import app.zenvetro.ui.ScanResultObserver;

import app.payment.RequestResult;


import viewmodel.ContextReplyViewModel;
import factory.ViewModelFactory;
import views.ViewFinder;

import java.io.File;
import java.util.List;

/**
 * Acts as click listener for the character grid through onItemClick, and is passed to
 * generateReply so streamed chunks come back through onStreamAnswer.
 */
public class AiKbBornZenveTroActivityV2 extends BaseBindVmActivity implements BaseViewHolder.ItemClickListener, ScreenshotCallback {
    /**
     * Fallback when the intent carries no record id; onClick treats this value as "no record yet"
     * and uses the newest stored row instead.
     */
    public static final int DEFAULT_ID = 0;

    public MainContentBinding viewBinding;
    public ConstraintLayout bottomLayout;
    public AiMainContextAnswerPrintView answerPrintView;
    public CardView cardView;
    public AiKbScannerShowBackView scannerView;
    public TextView screenshotButton;
    public ImageView backButton, previewButton;
    public RecyclerView characterList;
    public SelectableCharacterAdapter characterAdapter;
    /**
     * Remote screenshot URL sent to generateReply; the file path below is the local copy that
     * resizeCard decodes on every layout switch.
     */
    public String screenShotUrl;
    public String screenShotFilePath;
    public long dbId;
    public AiKbBornViewModelV2 viewModel;
    /**
     * False after showResultView and true after the first successful chunk, so the switch to the
     * character layout happens once per request.
     */
    public boolean needsRefresh;
    /**
     * Must be non-null before requestReply runs, since its id is read there; onItemClick returns
     * early on the -1000 entry while this is still null.
     */
    public AiKbUserCharactersEntity selectedCharacter;
    public Handler mainHandler;
    public FunnelReporter appConfig;
    /**
     * One reusable save task; onStreamAnswer reposts it per chunk, and releaseResources and
     * onItemClick cancel it.
     */
    public ChatHistorySaver pendingRunnable;
    /**
     * True when opened for a saved record: requestReply does nothing and resizeCard draws the
     * saved chat locations. The first character tap clears it.
     */
    public boolean pageFromHistory;
    public List<AiKbChatLocationEntity> chatLocations;
    public ContextReplyViewModel replyViewModel;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    public PopScreenShotIllegal illegalPopup;
    public AiKbBornViewModelV3 chatViewModel;

    @Override
    public final View createContentView() {
        LayoutInflater inflater = getLayoutInflater();
        View inflate = inflater.inflate(R.layout.layout_ai_kb_context_reply_v2, null, false);

        // i always holds the id being looked up, so when a lookup fails the exception below names
        // the first missing view.
        int i = R.id.answer_print_view;
        AiMainContextAnswerPrintView answerPrintView = (AiMainContextAnswerPrintView) ViewFinder.findChildViewById(R.id.answer_print_view, inflate);
        if (answerPrintView != null) {
            i = R.id.scanner_view;
            AiKbScannerShowBackView scannerView = (AiKbScannerShowBackView) ViewFinder.findChildViewById(R.id.scanner_view, inflate);
            if (scannerView != null) {
                i = R.id.card_view;
                CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.card_view, inflate);
                if (cardView != null) {
                    i = R.id.first_layout;
                    ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.first_layout, inflate);
                    if (firstLayout != null) {
                        i = R.id.second_layout;
                        ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.second_layout, inflate);
                        if (secondLayout != null) {
                            i = R.id.third_layout;
                            ConstraintLayout thirdLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.third_layout, inflate);
                            if (thirdLayout != null) {
                                i = R.id.fifth_layout;
                                // fifth_layout and fourth_image are only checked for presence;
                                // they are not passed to the binding.
                                if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.fifth_layout, inflate) != null) {
                                    i = R.id.frame_layout;
                                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_layout, inflate);
                                    if (frameLayout != null) {
                                        i = R.id.first_image;
                                        ImageView firstImage = (ImageView) ViewFinder.findChildViewById(R.id.first_image, inflate);
                                        if (firstImage != null) {
                                            i = R.id.second_image;
                                            ImageView secondImage = (ImageView) ViewFinder.findChildViewById(R.id.second_image, inflate);
                                            if (secondImage != null) {
                                                i = R.id.fourth_image;
                                                if ((ImageView) ViewFinder.findChildViewById(R.id.fourth_image, inflate) != null) {
                                                    i = R.id.linear_layout;
                                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_layout, inflate);
                                                    if (linearLayout != null) {
                                                        i = R.id.lottie_view;
                                                        LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_view, inflate);
                                                        if (lottieView != null) {
                                                            i = R.id.recycler_view;
                                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view, inflate);
                                                            if (recyclerView != null) {
                                                                i = R.id.title_text;
                                                                TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title_text, inflate);
                                                                if (titleText != null) {
                                                                    i = R.id.subtitle_text;
                                                                    TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.subtitle_text, inflate);
                                                                    if (subtitleText != null) {
                                                                        i = R.id.divider;
                                                                        View divider = ViewFinder.findChildViewById(R.id.divider, inflate);
                                                                        if (divider != null) {
                                                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                                                            viewBinding = new MainContentBinding(root, answerPrintView, scannerView, cardView, firstLayout, secondLayout, thirdLayout, frameLayout, firstImage, secondImage, linearLayout, lottieView, recyclerView, titleText, subtitleText, divider);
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
        // Reached only when a lookup returned null; the resource name of i is used in the message.
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        pageFromHistory = intent.getBooleanExtra("KEY_PAGE_FROM", false);
        // A missing extra gives DEFAULT_ID, which onClick later resolves to the newest stored
        // record.
        dbId = intent.getLongExtra("KEY_DB_ID", DEFAULT_ID);
        // The result arrives asynchronously through CharactersV2Observer registered in initViews.
        viewModel.loadCharacters(KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY);
        if (pageFromHistory) {
            // History mode restores everything from the stored row, including the reply list
            // serialized as JSON, then shows the large result layout.
            ZenveTroDbEntityDao dao = getDao();
            ZenveTroDbEntity entity = dao.load(dbId);
            screenShotUrl = entity.getScreenShotUrl();
            screenShotFilePath = entity.getScreenShotFilePath();
            chatLocations = entity.getChatLocationList();
            answerPrintView.addRepliesFromJson(entity.getReplyListJson());
            showResultView();
        } else {
            AiAuditCheckEntity entity;
            // From API 33 the typed getSerializableExtra overload is used; older versions use the
            // untyped call plus a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                entity = intent.getSerializableExtra("KEY_BUNDLE_DATA", AiAuditCheckEntity.class);
            } else {
                entity = (AiAuditCheckEntity) intent.getSerializableExtra("KEY_BUNDLE_DATA");
            }
            // Without an entity there is no screenshot to show, so the page stays in its inflated
            // state.
            if (entity == null) return;
            screenShotUrl = entity.uploadedUrl;
            screenShotFilePath = entity.checkFilePath;
            showResultView();
        }
    }

    @Override
    public final void releaseResources() {
        // Drops any queued ChatHistorySaver so it cannot run after the page is torn down.
        mainHandler.removeCallbacks(pendingRunnable);  // 移除未执行的任务
        pendingRunnable = null;
    }

    @Override
    public final void initViews() {
        mainHandler = new Handler(Looper.getMainLooper());
        appConfig = FunnelReporter.getInstance();

        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, true);
        // The divider takes the status bar's height so content starts below the transparent status
        // bar set just above.
        viewBinding.divider.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);

        backButton = viewBinding.firstImage;
        cardView = viewBinding.cardView;
        scannerView = viewBinding.scannerView;
        previewButton = viewBinding.secondImage;
        answerPrintView = viewBinding.answerPrintView;
        characterList = viewBinding.recyclerView;
        bottomLayout = viewBinding.secondLayout;
        screenshotButton = viewBinding.subtitleText;

        // All four views share onClick, which tells them apart by reference.
        backButton.setOnClickListener(this);
        scannerView.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        screenshotButton.setOnClickListener(this);

        StartForResultContract contract = new StartForResultContract();
        // The launcher is registered in initViews because registerForActivityResult must be called
        // before the activity is started.
        pickImageLauncher = registerForActivityResult(contract, new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // A missing result intent or a missing media list both show the same retry
                    // toast and stop there.
                    if (data == null) {
                        Toast.makeText(AiKbBornZenveTroActivityV2.this, "相册开了个小差，请重新选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<LocalMedia> images;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        images = data.getParcelableArrayListExtra("extra_result_media", LocalMedia.class);
                    } else {
                        images = data.getParcelableArrayListExtra("extra_result_media");
                    }
                    if (images == null) {
                        Toast.makeText(AiKbBornZenveTroActivityV2.this, "相册开了个小差，请重新选择", Toast.LENGTH_SHORT).show();

                    } else {
                        // Only the first selected item is used; its content path is resolved to a
                        // real file path before decoding.
                        LocalMedia localMedia = images.get(0);
                        String realPath = FileUtils.getFilePathByUri(Uri.parse(localMedia.getPath()));
                        localMedia.setRealPath(realPath);
                        ErrorReporter.log("选中的图片路径 = " + realPath);
                        // The decoded image is scaled, then written as "compress_" plus the
                        // original name under the ai_keyboard cache dir. The callback recycles
                        // both bitmaps and submits the saved path.
                        Bitmap raw = BitmapFactory.decodeFile(realPath);
                        Bitmap compressed = BitmapResizer.scaleBitmap(raw);
                        String fileName = FileUtils.getFileName(realPath);
                        String saveFilename = FileUtils.getKeyboardCacheDir(AiKbBornZenveTroActivityV2.this, "ai_keyboard")
                                .concat(File.separator).concat("compress_" + fileName);

                        // The loading state is shown before the async save so it covers the
                        // compress and upload steps.
                        showLoading();
                        FileUtils.saveBitmapAsPng(compressed, saveFilename, new ZenveTroV2CompressCallback(AiKbBornZenveTroActivityV2.this, raw, compressed));
                    }
                }
            }
        });

        characterAdapter = new SelectableCharacterAdapter(this);
        characterAdapter.itemClickListener = this;
        characterList.setAdapter(characterAdapter);
        // Orientation 0 is horizontal, so the grid has three rows and scrolls sideways.
        characterList.setLayoutManager(new GridLayoutManager(this, 3, 0, false));
        characterList.addOnScrollListener(new ZenveTroV2ScrollListener(this));

        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelFactory());
        viewModel = provider.get(AiKbBornViewModelV2.class);
        // The three view models share one factory; each observer receives this activity so it can
        // act on its fields.
        viewModel.charactersData.observe(this, new CharactersV2Observer(this));
        replyViewModel = provider.get(ContextReplyViewModel.class);
        replyViewModel.auditResult.observe(this, new AuditV2Observer(this));
        chatViewModel = provider.get(AiKbBornViewModelV3.class);
        chatViewModel.scanResultLiveData.observe(this, new ScanResultObserver(this));

    }

    /**
     * Opens the shared greenDAO session lazily from the application context; later calls,
     * including the preview activity's, reuse DaoSessionHolder.session.
     */
    public final ZenveTroDbEntityDao getDao() {
        if (DaoSessionHolder.session == null) {
            ActivityStack instance = ActivityStack.getInstance();
            Application topActivity = instance.application;
            DaoMaster daoMaster = new DaoMaster(new DbOpenHelper(topActivity).getWritableDatabase());
            DaoSessionHolder.session = daoMaster.newSession();
        }
        return DaoSessionHolder.session.zenveTroDbEntityDao;
    }

    /**
     * Result mode hides the picker controls and character grid, enlarges the card, and resets
     * needsRefresh so the next successful chunk brings the grid back.
     */
    public final void showResultView() {
        screenshotButton.setVisibility(View.GONE);
        previewButton.setVisibility(View.GONE);
        viewBinding.linearLayout.setVisibility(View.VISIBLE);
        viewBinding.secondLayout.setVisibility(View.GONE);
        characterList.setVisibility(View.GONE);
        viewBinding.lottieView.setVisibility(View.GONE);
        resizeCard(true);
        needsRefresh = false;
    }

    /**
     * Character mode shows the grid under the reply, shrinks the card and stops the scanner
     * animation; the lottie view appears only when the adapter has more than 9 items.
     */
    public final void showCharacterView() {
        viewBinding.linearLayout.setVisibility(View.GONE);
        viewBinding.secondLayout.setVisibility(View.VISIBLE);
        characterList.setVisibility(View.VISIBLE);
        if (characterAdapter.getItemCount() > 9) viewBinding.lottieView.setVisibility(View.VISIBLE);
        resizeCard(false);
        scannerView.stopScan();
    }

    public final void requestReply() {
        // History pages only show stored replies and never request a new one.
        if (pageFromHistory) return;

        chatViewModel.setScreenshot(screenShotUrl);
        // The guest flag is the negation of AppConfig.isLoggedIn().
        boolean isGuest = !AppConfig.isLoggedIn();
        viewModel.generateReply(screenShotUrl, selectedCharacter.id, isGuest, this);
    }

    /**
     * isSupport true picks the large card (210 x 466 dp) for result mode, false the small one (110
     * x 246 dp).
     */
    public final void resizeCard(boolean isSupport) {
        Bitmap sourceBitmap = BitmapFactory.decodeFile(screenShotFilePath);
        int desiredWidthDp, desiredHeightDp;
        if (isSupport) {
            desiredWidthDp = 210;
            desiredHeightDp = 466;
        } else {
            desiredWidthDp = 110;
            desiredHeightDp = 246;
        }
        Bitmap bitmap = BitmapResizer.scaleBitmap(sourceBitmap);
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // Aspect ratio comes from the scaled bitmap, e.g. 1080 x 1920 gives 0.5625.
        float aspectRatio = (float) originalWidth / originalHeight;

        int maxWidthPx = ScreenUtils.dpToPx(264);
        int imgWidth, imgHeight;
        int maxHeightPx = ScreenUtils.dpToPx(desiredWidthDp);
        int desiredHeightPx = ScreenUtils.dpToPx(desiredHeightDp);

        String ratio = AppUtils.getImageRatio(screenShotFilePath);
        ErrorReporter.log("近似哪个尺寸比例 = " + ratio);
        // Tall ratios fix the height and derive the width: if dpToPx(466) were 1398, width =
        // (int)(1398 * 0.5625) = 786. Other ratios fix the width at 280 dp and divide by the
        // aspect ratio.
        if (ratio.equals("9:16") || ratio.equals("9:20") || ratio.equals("3:4")) {
            imgHeight = desiredHeightPx;
            imgWidth = (int) (imgHeight * aspectRatio);
        } else {
            imgWidth = ScreenUtils.dpToPx(280);
            imgHeight = (int) (imgWidth / aspectRatio);
        }

        // Animates the card's size change inside thirdLayout when the new layout params take
        // effect.
        TransitionManager.beginDelayedTransition(viewBinding.thirdLayout);
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        ErrorReporter.log("cardImg 宽高 = " + imgWidth + ":" + imgHeight);
        // The scanner gets the new width and the file path so its animation matches the resized
        // card.
        scannerView.setupScanAnimation(imgWidth, screenShotFilePath);
        scannerView.requestLayout();
        viewBinding.thirdLayout.requestLayout();
        // Saved chat locations are drawn only in history mode's small layout. They are reloaded
        // from the database and posted so they are applied after the layout requested above.
        if (pageFromHistory && !isSupport) {
            ZenveTroDbEntityDao dao = getDao();
            chatLocations = dao.load(dbId).getChatLocationList();
            viewBinding.thirdLayout.post(() -> scannerView.setLocations(chatLocations));
        }
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, View view, Object item, int position) {
        AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity) item;
        // A character is tapped on its row; the -1000 reset entry is tapped anywhere on the item
        // (SelectableCharacterAdapter binds its click to the item view).
        if (view == holder.getView(R.id.layout_friends) || view == holder.itemView){
            // Continues only when both checkNetworkAndToast and checkFuncUseLimit return false.
            if (!AppUtils.checkNetworkAndToast(this) && !FuncUsePermUtil.checkFuncUseLimit()) {
                // The -1000 entry with a character already chosen falls through, so the last
                // character is requested again.
                if (entity.id == -1000 && selectedCharacter == null) return;
                if (entity.id != -1000) {
                    selectedCharacter = entity;
                    // Both the old and new positions are rebound so only those two rows redraw
                    // their selection state.
                    if (characterAdapter.selectedPosition != position) {
                        int reset = characterAdapter.selectedPosition;
                        characterAdapter.selectedPosition = position;
                        characterAdapter.notifyItemChangedOnMain(reset);
                        characterAdapter.notifyItemChangedOnMain(position);
                    }
                }
                // 第一步：清空旧结果区
                answerPrintView.binding.container.removeAllViews();
                answerPrintView.printers.clear();
                // 第二步：重置标签区
                scannerView.clearLocations();
                // 第三步：切换视图状态
                showResultView();
                // 第四步：获取新的回复结果
                requestReply();
                // 第五步：重置标志位
                pageFromHistory = false;
                // 第六步：取消未执行的任务
                mainHandler.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
        }
    }

    /**
     * Empty callback; nothing is done on dismiss.
     */
    public final void onDismiss() {

    }

    @Override
    public final void onStreamAnswer(AiKbStreamAnswerEntity entity) {
        // A null chunk ends the page: the toast is posted to the UI thread and the activity
        // finishes.
        if (entity == null) {
            runOnUiThread(() -> Toast.makeText(this, "回复生成失败，请稍后重试", Toast.LENGTH_SHORT).show());
            finish();
        } else {
            int code = entity.code;
            // Codes 1 and RequestResult.Success.code are both treated as success; the work is
            // posted because chunks may arrive off the main thread.
            if (code == RequestResult.Success.code || code == 1) {
                mainHandler.post(() -> {
                    // The first chunk brings back the character list under the reply, so another
                    // character can be picked; needsRefresh keeps this to the first chunk.
                    if (!needsRefresh) {
                        showCharacterView();
                        needsRefresh = true;
                    }
                    answerPrintView.onStreamAnswer(entity);
                    // A single save task is reused; reposting it keeps only one pending, so it runs
                    // after the latest chunk.
                    if (pendingRunnable == null) {
                        pendingRunnable = new ChatHistorySaver(this);
                    }
                    mainHandler.removeCallbacks(pendingRunnable);
                    mainHandler.post(pendingRunnable);
                });
            } else {
                String result = entity.msg;
                // Failure codes show the server message; code 2 clears the context guide flag, and
                // any other code is ignored.
                if (code == RequestResult.Failure.code || code == 0) {
                    mainHandler.post(() -> Toast.makeText(this, result, Toast.LENGTH_SHORT).show());
                } else if (code == 2) {
                    AppConfig.clearContextGuide();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            finish();
        } else if (v == previewButton || v == scannerView) {
            // With no record id yet, the most recently loaded row is assumed to be the current
            // one; if the table is empty nothing is opened.
            if (dbId == DEFAULT_ID) {
                // The newest row is the last element returned by loadAll; its rid is kept in dbId
                // for later taps.
                ZenveTroDbEntityDao dao = getDao();
                List<ZenveTroDbEntity> list = dao.loadAll();
                if (list.isEmpty()) return;
                dbId = list.get(list.size() - 1).getRid();
            }
            // The preview is started from AppInitializer's current activity, not from this one.
            Activity topActivity = AppInitializer.getCurrentActivity();
            Intent intent = new Intent(topActivity, AiKbZenveTroPreviewActivity.class);
            intent.putExtra("KEY_DB_ID", dbId);
            topActivity.startActivity(intent);
        } else if (v == screenshotButton) {
            if (!AppUtils.checkNetworkAndToast(this) && !FuncUsePermUtil.checkFuncUseLimit()) {
                // The title is changed before the picker opens; the chosen image comes back
                // through pickImageLauncher's callback.
                viewBinding.titleText.setText("聊天截图扫描中");
                PictureSelectorLauncher.launchPictureSelector(this, pickImageLauncher);
            }
        }
    }
}
