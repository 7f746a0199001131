/*
 * Lets the user pick one picture from a four-column grid of local pictures and hands its path to a
 * shared static reply container. onResume first checks the media permission for the running
 * Android version. Without it, a permission dialog or a storage popup is shown and nothing loads;
 * with it, loadPictureList starts a background task on the PictureLoader singleton. Results come
 * back through messageHandler on the main thread, which fills the adapter from the loader's list.
 * A picture is chosen either by tapping its check area and then the confirm button, or by
 * confirming it on the preview screen through onActivityResult, and both paths end in
 * returnSelectedPicture.
 */
package com.fentedex.baselib.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ErrorReporter;
import androidx.appcompat.widget.IndexedRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.LocalPictureVideoResult;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.DialogUtil;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.StoragePermissionHelper;
import com.fentedex.baselib.widgets.AiKbStatusBarView;
import com.fentedex.keybordspeakerforlove.MainV2Activity;
import com.valmetia.imemodule.view.keyboard.container.AiKbZenveTroContainerV2;

import adapter.BaseViewHolder;

import callback.MediaPermissionAction;
import callback.PermissionResultCallback;
import callback.StoragePermissionAction;

import contract.RequestPermissionsContract;

import databinding.SelectPictureBinding;

import click.ClickDebouncer;

import app.init.AppInitializer;

import com.fentedex.baselib.utils.ActivityStack;
import manager.PermissionRequester;
import app.core.FragmentPermissionCallback;
import app.core.PictureLoader;

import picker.LocalPictureAdapter;

import reply.ReplyContainer;

import views.ViewFinder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executors;

public class SelectPictureActivity extends BaseBindActivity<BasePresenter> implements BaseViewHolder.ItemActionCallback, BaseViewHolder.ItemClickListener{

    public SelectPictureBinding binding;
    public LocalPictureAdapter adapter;
    /**
     * Holds the same list object as PictureLoader.instance.listeners once a load message arrives,
     * so it is null until then, and loadPictureList treats a non-empty list as already loaded.
     */
    public List<LocalPictureVideoResult> pictureList;
    /**
     * Set once a permission request is shown, and from then on onResume in this instance no longer
     * calls loadPictureList itself.
     */
    public boolean permissionRequested = false;
    /**
     * The KEY_BUNDLE_DATA extra; releaseResources calls equals on it, so it must be non-null by
     * then.
     */
    public String bundleData;

    /**
     * The picture returnSelectedPicture sends, set by a check-area tap or, after a confirmed
     * preview, from previewPicture.
     */
    public LocalPictureVideoResult selectedPicture;
    /**
     * Static, so it is shared by every instance; when it is null, returnSelectedPicture does
     * nothing and the screen stays open.
     */
    public static ReplyContainer replyContainer;

    public TextView confirmButton;

    /**
     * 消息接收器
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Loading is hidden for every message before what is checked, so any message ends the
            // loading state that loadPictureList showed.
            hideLoading();
            if (msg.what == 1) {
                try {
                    SelectPictureActivity activity = SelectPictureActivity.this;
                    // Same double-checked creation as in loadPictureList, so both places end up
                    // with one PictureLoader instance.
                    if (PictureLoader.instance == null) {
                        synchronized (PictureLoader.class) {
                            if (PictureLoader.instance == null) {
                                PictureLoader.instance = new PictureLoader(activity);
                            }
                        }
                    }
                    PictureLoader loader = PictureLoader.instance;
                    // Takes the loader's list by reference; a later loadPictureList clears this
                    // same list object.
                    pictureList = loader.listeners;
                    ErrorReporter.debug("devmeng pic list size = > " + pictureList.size());
                    adapter.setItems(pictureList);
                    // Scrolls to the last index, size minus one: with 40 pictures that is position
                    // 39.
                    binding.recyclerViewPicture.scrollToPosition(pictureList.size() - 1);
                } catch (Exception e) {
                    // A failure while filling the grid is only printed, and the grid keeps its
                    // previous items.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_select_picture, null, false);
        // Each lookup stores its ID in id first, so when a view is missing the exception at the
        // end names exactly that one; for example, a missing recycler view gives a message ending
        // in its resource name.
        int id = R.id.img_page_close;
        ImageView imgPageClose = (ImageView) ViewFinder.findChildView(id, view);
        if (imgPageClose != null) {
            id = R.id.recycler_view_picture;
            RecyclerView recyclerViewPicture = (RecyclerView) ViewFinder.findChildView(id, view);
            if (recyclerViewPicture != null) {
                id = R.id.tv_correct_select;
                TextView tvCorrectSelect = (TextView) ViewFinder.findChildView(id, view);
                if (tvCorrectSelect != null) {
                    id = R.id.view_bottom_bg;
                    View viewBottomBg = ViewFinder.findChildView(id, view);
                    if (viewBottomBg != null) {
                        id = R.id.view_status;
                        // The status bar view must exist, but it is not passed to the binding.
                        if ((AiKbStatusBarView) ViewFinder.findChildView(id, view) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new SelectPictureBinding(root, imgPageClose, recyclerViewPicture, tvCorrectSelect, viewBottomBg);
                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        bundleData = getIntent().getStringExtra("KEY_BUNDLE_DATA");
    }

    @Override
    public final void releaseResources() {
        // When the extra equals the package name the main screen is left open; otherwise the last
        // MainV2Activity on the stack is finished.
        if (bundleData.equals(getPackageName()))return;
        ActivityStack activityStack = ActivityStack.getInstance();
        String name = MainV2Activity.class.getName();
        // The main screen pushes itself on the shared activity stack; the last entry of its class
        // is the one still open.
        Activity activity = null;
        for (Activity stacked : ActivityStack.activities) {
            if (stacked.getClass().getName().equals(name)) {
                activity = stacked;
            }
        }
        if (activity != null) {
            ErrorReporter.info("========== 历史记录页面 Finish ==========");
            activity.finish();
        }
    }

    @Override
    public final void initViews() {
        getIntent().getStringExtra("param_key");
        getIntent().getIntExtra("fun_key", 0);

        // 初始化 RecyclerView 和适配器
        adapter = new LocalPictureAdapter(this);
        binding.recyclerViewPicture.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewPicture.setAdapter(adapter);
        adapter.itemActionListener = this;
        adapter.itemClickListener = this;

        // 返回按钮
        binding.imgPageClose.setOnClickListener(this);

        // 确认按钮
        confirmButton = binding.tvCorrectSelect;
        // Stays disabled, with no click listener, until onItemClick selects a picture.
        confirmButton.setEnabled(false);

        // Bottom background clicks reach onClick but match neither branch there, so only the base
        // onClick and the debounce check run.
        binding.viewBottomBg.setOnClickListener(this);

        // Registered in initViews because launchers must be registered before the activity is
        // started. onResume later hands this launcher to the permission dialog.
        permissionLauncher = (ActivityResultLauncher) this.registerForActivityResult(
                new RequestPermissionsContract(),
                new PermissionResultCallback(this)
        );
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, View childView, Object data, int position) {
        LocalPictureVideoResult result = (LocalPictureVideoResult) data;
        // Only the check area selects an item. A tap anywhere else on the item goes to onItemAction
        // and opens the preview.
        if (childView == holder.getView(R.id.view_click_check)) {
            // The first check tap enables confirm and attaches the listener; later taps set the
            // same state again.
            confirmButton.setText("确定选择");
            confirmButton.setEnabled(true);
            confirmButton.setOnClickListener(this);

            selectedPicture = result;

            ErrorReporter.debug("devmeng 选中文件路径：" + result.filePath);
            long bytes = result.size;
            String formatSize = Formatter.formatFileSize(this, bytes);
            ErrorReporter.debug("devmeng 选中文件大小：" + formatSize);

            // 处理选中状态更新
            adapter.notifyItemChangedOnMain(adapter.selectedPosition);
            adapter.selectedPosition = position;
            adapter.notifyItemChangedOnMain(position);
        }
    }

    @Override
    public final void onItemAction(BaseViewHolder holder, Object data, int position) {
        LocalPictureVideoResult result = (LocalPictureVideoResult) data;
        // Remembered so that onActivityResult can return this picture if the preview is confirmed.
        previewPicture = result;
        String filePath = result.filePath;
        Activity activity = AppInitializer.getCurrentActivity();
        // Built and started from AppInitializer's current activity rather than this, so the result
        // goes to whichever activity that is.
        Intent intent = new Intent(activity, SelectPreviewActivity.class);
        intent.putExtra("KEY_BUNDLE_DATA", filePath);
        activity.startActivityForResult(intent, SELECT_PREVIEW_RESULT);
    }

    /**
     * Request code for the preview screen. A RESULT_OK with this code delivers the picture that
     * was saved in previewPicture.
     */
    private static final int SELECT_PREVIEW_RESULT = 10301450;
    private LocalPictureVideoResult previewPicture;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel and any other non-OK result are ignored, and the previous selection is kept.
        if (resultCode != RESULT_OK)return;
        if (requestCode == SELECT_PREVIEW_RESULT){
            // The preview returns only RESULT_OK and no data, so the picture comes from the saved
            // previewPicture; this path does not make the network check that onClick makes for the
            // confirm button.
            selectedPicture = previewPicture;
            returnSelectedPicture();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ErrorReporter.debug("正常执行");
        // The debounce runs after super.onClick, so the base class still sees rapid repeat clicks.
        if (ClickDebouncer.isFastClick(v)) {
            ErrorReporter.debug("点的太快了!!");
            return;
        }

        if (v == confirmButton){
            // Confirm needs a network connection; without one a toast is shown and the selection
            // stays as it is.
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }

            returnSelectedPicture();
        }

        if (v == binding.imgPageClose){
            finish();
        }
    }

    public final void returnSelectedPicture(){
        // Hands the path to the container: marks a screenshot as pending with shot mode 1, loads
        // the file into the scanner back view, reports a screenshot result with 3000 and the path,
        // records an upload funnel event, then closes this screen.
        if (replyContainer != null) {
            LocalPictureVideoResult result = selectedPicture;
            AiKbZenveTroContainerV2 container = (AiKbZenveTroContainerV2) replyContainer;
            container.setScreenShotPending(true);
            container.setShotMode(1);
            String filePath = result.filePath;
            container.getScannerShowBackView().loadScreenshot(filePath);
            container.onScreenShotResult(3000, filePath);
            container.getUtils().reportFunnelEvent(3, FunnelReporter.UPLOAD_SHOT);
            finish();
        }
    }

    public ActivityResultLauncher permissionLauncher;

    /**
     * The check runs on AppInitializer's current activity rather than on this, and which
     * permission is checked depends on the API level.
     */
    private boolean checkMediaPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            return AppInitializer.getCurrentActivity()
                    .checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Android 12 及以下
            return AppInitializer.getCurrentActivity()
                    .checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }
    @Override
    public final void onResume() {
        super.onResume();

        boolean shouldWait = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // ================= Android 13+ =================
            boolean granted = checkMediaPermission();
            if (!granted) {
                // A request dialog is shown only while the stored denial flag is false, with a
                // FragmentPermissionCallback that holds permissionLauncher and the permission
                // array; once the flag is set, the storage popup with a MediaPermissionAction is
                // shown instead and permissionRequested is left unchanged.
                if (!AppConfig.isStorePermissionDenied()){
                    permissionRequested = true;
                    Activity activity = AppInitializer.getCurrentActivity();
                    ActivityResultLauncher launcher = permissionLauncher;
                    String message = getString(R.string.string_request_album_read_permission);
                    String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES};
                    int flag = PermissionRequester.flag;
                    // Both WeakReference wrappers are dereferenced at once, so the dialog receives
                    // the current activity as its context.
                    Activity weakActivity = (Activity) new WeakReference<>(activity).get();
                    FragmentPermissionCallback dialogCallback = new FragmentPermissionCallback(launcher, permissions);
                    DialogUtil.showPermissionDialog((Context) new WeakReference<>(weakActivity).get(), message, "开始授权",
                            "取消", false, dialogCallback);
                }else{
                    StoragePermissionHelper.showStoragePermissionPopup(this, new MediaPermissionAction(this, 0));
                }
                shouldWait = true;
            }

        } else {
            // ================= Android 12 及以下 =================
            boolean hasReadSD = checkMediaPermission();
            if (!hasReadSD) {
                if (!AppConfig.isStorePermissionDenied()){
                    // Before Android 13 the dialog asks for both read and write storage, while
                    // checkMediaPermission tests only write.
                    permissionRequested = true;
                    Activity activity = AppInitializer.getCurrentActivity();
                    ActivityResultLauncher launcher = permissionLauncher;
                    String message = getString(R.string.string_request_album_read_permission);
                    String[] permissions = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    int flag = PermissionRequester.flag;
                    Activity weakActivity = (Activity) new WeakReference<>(activity).get();
                    FragmentPermissionCallback dialogCallback = new FragmentPermissionCallback(launcher, permissions);
                    DialogUtil.showPermissionDialog((Context) new WeakReference<>(weakActivity).get(), message, "开始授权",
                            "取消", false, dialogCallback);
                }else {
                    StoragePermissionHelper.showStoragePermissionPopup(this, new StoragePermissionAction(this, 0));
                }
                shouldWait = true;
            }
        }

        // Returns here after either branch found the permission missing, so no load starts while a
        // dialog or popup is up.
        if (shouldWait) {
            // 权限未获取到 → 不加载图片
            return;
        }

        // 权限已存在 → 首次加载
        if (!permissionRequested) {
            loadPictureList();
        }
    }

    public final void loadPictureList(){
        // A non-empty list means a load already finished, so returning here avoids clearing and
        // refetching on every resume.
        if (pictureList != null && pictureList.size() > 0)return;

        showLoading();
        if (PictureLoader.instance == null) {
            synchronized (PictureLoader.class) {
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = new PictureLoader(this);
                }
            }
        }
        PictureLoader loader = PictureLoader.instance;
        // Results go to this instance's handler, replacing any handler an earlier instance set on
        // the singleton.
        loader.handler = messageHandler;
        // Clears the shared list before the new task fills it; pictureList may refer to this same
        // list, and then it empties too.
        loader.listeners.clear();
        // 旧任务仍在运行时关闭并换一个新的线程池
        if (!loader.executor.isShutdown()) {
            // shutdown lets tasks already submitted finish but rejects new ones, so the next task
            // goes to a fresh cached pool.
            loader.executor.shutdown();
            loader.executor = Executors.newCachedThreadPool();
        }
        // messageHandler reads the result when a message with what equal to 1 arrives.
        loader.executor.submit(new IndexedRunnable(2, loader));
    }
}
