/*
 * Shows a stored chat screenshot full screen with its saved chat locations drawn over it, for the
 * record id passed in the intent. initViews binds the scanner view and back button, and initData
 * then loads the record through the shared greenDAO session. If the local file is gone, the image
 * is downloaded to the cache dir and the new path is written back to the record. initViews must
 * run before initData, which uses screenShotView.
 */
package com.fentedex.keybordspeakerforlove.ui.zenvetro;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ScannerBinding;

import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.db.greendao.ZenveTroDbEntityDao;
import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;

import com.fentedex.baselib.utils.ActivityStack;
import base.DaoSessionHolder;
import app.core.DbOpenHelper;

import views.ViewFinder;

import java.io.File;
import java.util.List;

public class AiKbZenveTroPreviewActivity extends BaseBindVmActivity {
    public ImageView backButton;
    public AiKbScannerShowBackView screenShotView;

    public ScannerBinding previewBinding;

    @Override
    public final View createContentView() {
        LayoutInflater inflater = getLayoutInflater();
        View inflate = inflater.inflate(R.layout.layout_ai_kb_context_reply_preview, null, false);

        // i holds the id being looked up, so the exception below names the first missing view.
        int i = R.id.screen_shot_view;
        AiKbScannerShowBackView screenShotView = (AiKbScannerShowBackView) ViewFinder.findChildViewById(R.id.screen_shot_view, inflate);
        if (screenShotView != null) {
            i = R.id.first_image;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.first_image, inflate);
            if (imageView != null) {
                i = R.id.divider;
                View divider = ViewFinder.findChildViewById(R.id.divider, inflate);
                if (divider != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    previewBinding = new ScannerBinding(root, screenShotView, imageView, divider);
                    return root;
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData() {
        // A missing extra gives 0, which is looked up like any other id.
        long dbId = getIntent().getLongExtra("KEY_DB_ID", 0L);
        // Opens the same shared session as AiKbBornZenveTroActivityV2.getDao when no session
        // exists yet.
        if (DaoSessionHolder.session == null) {
            Application application = ActivityStack.getInstance().application;
            SQLiteDatabase writableDatabase = new DbOpenHelper(application).getWritableDatabase();
            DaoSessionHolder.session = new DaoMaster(writableDatabase).newSession();
        }
        // 获取保存的截图文件路径
        ZenveTroDbEntityDao dao = DaoSessionHolder.session.zenveTroDbEntityDao;
        ZenveTroDbEntity entity = dao.load(dbId);
        String filePath = entity.getScreenShotFilePath();
        String screenShotUrl = entity.getScreenShotUrl();
        List<AiKbChatLocationEntity> chatLocationList = entity.getChatLocationList();
        boolean downloaded;
        String keyBoardCacheDir;
        // Any exception while resolving the path counts as "not downloaded", so the code falls
        // back to downloading.
        try {
            File file = FileUtils.toFileOrNull(filePath);
            downloaded = file != null && file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            downloaded = false;
        }
        // The scan mode is set before locations are applied.
        screenShotView.imageView.scanMode = 1;
        screenShotView.setLocations(chatLocationList);
        if (downloaded) {
            // A width of 0 is passed and the scan is stopped at once, so the image is shown still
            // rather than animated.
            screenShotView.setupScanAnimation(0, filePath);
            screenShotView.stopScan();
        } else {
            // Continues only when checkNetworkAndToast returns false; otherwise the page stays
            // empty.
            if (AppUtils.checkNetworkAndToast(this)) return;
            keyBoardCacheDir = FileUtils.getKeyboardCacheDir(this, "ai_keyboard");
            FileUtils.downloadAsync(screenShotUrl, keyBoardCacheDir, new FileUtils.PathCallback() {
                @Override
                public final void onPath(String s) {
                    screenShotView.setupScanAnimation(0, s);
                    screenShotView.stopScan();
                    // The downloaded path is saved on the record so the next preview finds the
                    // file locally.
                    entity.setScreenShotFilePath(s);
                    dao.update(entity);
                }
            });
        }

    }

    @Override
    public final void initViews() {
        // The divider takes the status bar's height so content sits below the transparent status
        // bar.
        previewBinding.view.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, true);
        backButton = previewBinding.imageView;
        screenShotView = previewBinding.scannerView;
        backButton.setOnClickListener(this);
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            finish();
        }
    }

}
