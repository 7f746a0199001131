/*
 * A report popup where the user types a reason, attaches images through three slots and submits
 * them with reportId and videoId. Tapping a slot runs selectImageSource, which checks storage
 * access and, when it is granted, stores the slot index and notifies pickListener.
 * initPictureUploaded then takes the picked Intent, resolves a file path and starts an
 * ImageUploadTask. ImageUploadCallback fills the chosen slot and appends the returned URL to
 * imageUrls, which the submit click joins into the request.
 */
package com.fentedex.baselib.pop;

import android.util.Log;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import app.init.AppInitializer;
import app.init.EmptyTextWatcher;

import adapter.BaseView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.CommonPresenter;
import com.fentedex.baselib.presenters.EmptyResultCallback;
import com.fentedex.baselib.utils.DialogUtil;
import com.fentedex.baselib.utils.SpUtils;
import com.fentedex.baselib.utils.StoragePermissionHelper;

import com.fentedex.baselib.utils.AppConfig;
import app.core.PermissionRequest;

import upload.ImageUploadTask;

import util.JoinUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import razerdp.basepopup.BasePopupWindow;

public class PopIllegalReport extends BasePopupWindow implements View.OnClickListener, BaseView {
    public static final int NONE_TYPE = 0;
    /**
     * The Application passed in, used for colors, strings, toasts and the content resolver, so
     * none of these depend on a live activity.
     */
    public final Context appContext;
    public ImageView closeButton;
    public EditText inputReport;
    /**
     * URLs from successful uploads, appended by ImageUploadCallback; when null or empty, submit
     * sends an empty string in their place.
     */
    public ArrayList<String> imageUrls;
    public ArrayList<ImageView> imageViews;
    public ImagePickListener pickListener;
    public final CommonPresenter presenter;
    public String reportId;
    public int reportType;
    /**
     * Index 0 to 2 into imageViews for the slot that the next uploaded image is shown in; it is
     * set only when the permission check passes.
     */
    public int selectedType;
    public TextView submitButton;
    public ImageView uploadFirst;
    public ImageView uploadSecond;
    public ImageView uploadThird;
    public String videoId;

    public interface ImagePickListener {
        void onImagePicked();
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_video_illegal_report);
    }

    public PopIllegalReport(Application application) {
        super(application);
        this.appContext = new WeakReference<>(application).get();
        this.presenter = new CommonPresenter(this);
        setBackPressEnable(false);
        setOutSideDismiss(false);
    }

    @Override
    public final void onViewCreated(View view) {
        this.inputReport = (EditText) view.findViewById(R.id.et_input_report);
        this.uploadFirst = (ImageView) view.findViewById(R.id.img_upload_first);
        this.uploadSecond = (ImageView) view.findViewById(R.id.img_upload_second);
        this.uploadThird = (ImageView) view.findViewById(R.id.img_upload_third);
        this.submitButton = (TextView) view.findViewById(R.id.tv_report_submit);
        this.closeButton = (ImageView) view.findViewById(R.id.img_pop_close);
        this.uploadFirst.setOnClickListener(this);
        this.uploadSecond.setOnClickListener(this);
        this.uploadThird.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        ArrayList<ImageView> arrayList = new ArrayList<>();
        this.imageViews = arrayList;
        arrayList.add(this.uploadFirst);
        this.imageViews.add(this.uploadSecond);
        this.imageViews.add(this.uploadThird);
        this.inputReport.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                String obj = editable.toString();
                // Any text makes the button color_gray_F6F6F6 and clickable, while clearing the
                // field switches it to color_B2B2B2 and disables it.
                if (obj.length() > 0) {
                    PopIllegalReport.this.submitButton.setTextColor(PopIllegalReport.this.appContext.getColor(R.color.color_gray_F6F6F6));
                } else {
                    PopIllegalReport.this.submitButton.setTextColor(PopIllegalReport.this.appContext.getColor(R.color.color_B2B2B2));
                }
                PopIllegalReport.this.submitButton.setEnabled(obj.length() > 0);
            }
        });
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeButton) {
            dismiss();
        } else if (view == this.submitButton) {
            // The popup closes first, then the request is sent through the presenter with an
            // EmptyResultCallback bound to the presenter's view.
            dismiss();
            CommonPresenter commonPresenter = this.presenter;
            String str = this.reportId;
            String str2 = this.videoId;
            String obj = this.inputReport.getText().toString();
            String valueOf = String.valueOf(this.reportType);
            ArrayList<String> arrayList = this.imageUrls;
            commonPresenter.getClass();
            // Two URLs in imageUrls become one string through JoinUtils.join, while null or no
            // URLs send "" for this field.
            String uploadImages = (arrayList == null || arrayList.size() <= 0) ? "" : JoinUtils.join(arrayList);
            // The request is signed for the resultIllegalReport call name, and reportType is sent
            // as its decimal string, so 2 becomes "2".
            String t = AppConfig.getRequestSign("resultIllegalReport");
            commonPresenter.subscribe(DataService.getInstance().reportIllegalResult(str, str2, obj, uploadImages, valueOf, t), new EmptyResultCallback(commonPresenter.getView()));
            Toast.makeText(this.appContext, "提交成功", 0).show();
        } else if (view == this.uploadFirst) {
            // Slots map to indices 0, 1 and 2, the same order in which they were added to
            // imageViews.
            selectImageSource(0);
        } else if (view == this.uploadSecond) {
            selectImageSource(1);
        } else if (view == this.uploadThird) {
            selectImageSource(2);
        }
    }

    /**
     * The report is sent without a loading state.
     */
    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }

    /**
     * Checks image-read access for the running SDK and records slot i and notifies pickListener
     * only when access is already granted. From API 33 it checks READ_MEDIA_IMAGES, and before
     * that WRITE_EXTERNAL_STORAGE. When the permission is missing, it shows a confirm dialog that
     * requests it, or the storage permission popup if SpUtils records an earlier denial. A call
     * that asks for permission never picks an image.
     */
    public final void selectImageSource(int i) {
        boolean hasPermission;
        boolean z;
        boolean z2;
        if (Build.VERSION.SDK_INT >= 33) {
            int checkSelfPermission = AppInitializer.getCurrentActivity().checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
            // -1 is PackageManager.PERMISSION_DENIED; any other result counts as granted.
            if (checkSelfPermission == -1) {
                z2 = false;
            } else {
                z2 = true;
            }
            if (!z2) {
                if (!SpUtils.isStorePermissionDenied()) {
                    Activity currentActivity = AppInitializer.getCurrentActivity();
                    String string = this.appContext.getString(R.string.string_request_album_read_permission);
                    String[] strArr = {"android.permission.READ_MEDIA_IMAGES"};
                    int requestCode = AppConfig.requestCode;
                    Activity activity = new WeakReference<>(currentActivity).get();
                    PermissionRequest permissionRequest = new PermissionRequest(activity, strArr);
                    DialogUtil.showConfirmDialog(new WeakReference<>(activity).get(), string, "开始授权", "取消", false, permissionRequest);
                } else {
                    StoragePermissionHelper.showStoragePermissionPopup(AppInitializer.getCurrentActivity(), null);
                }
            }
            hasPermission = z2;
        } else {
            int checkSelfPermission2 = AppInitializer.getCurrentActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if (checkSelfPermission2 == -1) {
                z = false;
            } else {
                z = true;
            }
            if (!z) {
                if (!SpUtils.isStorePermissionDenied()) {
                    Activity currentActivity2 = AppInitializer.getCurrentActivity();
                    String string2 = this.appContext.getString(R.string.string_request_album_read_permission);
                    // Below API 33 the dialog requests read and write storage permissions
                    // together.
                    String[] strArr2 = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    int requestCode = AppConfig.requestCode;
                    Activity activity2 = new WeakReference<>(currentActivity2).get();
                    PermissionRequest permissionRequest2 = new PermissionRequest(activity2, strArr2);
                    DialogUtil.showConfirmDialog(new WeakReference<>(activity2).get(), string2, "开始授权", "取消", false, permissionRequest2);
                } else {
                    StoragePermissionHelper.showStoragePermissionPopup(AppInitializer.getCurrentActivity(), null);
                }
            }
            hasPermission = z;
        }
        if (hasPermission) {
            this.selectedType = i;
            ImagePickListener imagePickListener = this.pickListener;
            if (imagePickListener != null) {
                imagePickListener.onImagePicked();
            }
        }
    }

    /**
     * Turns the picked image URI in the intent into a file path through the _data column, then
     * uploads that path on a new cached thread pool. It returns without uploading when the intent
     * has no data, the query throws or finds no row, or the path is empty, so no callback follows
     * in those cases.
     */
    public final void initPictureUploaded(Intent intent) {
        Log.d("PopIllegalReport", "wdc initPictureUploaded");
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        Context context = this.appContext;
        String str = "";
        try {
            // Only the _data column is requested; an exception is printed and leaves str empty,
            // which ends the method at the check below.
            Cursor query = context.getContentResolver().query(data, new String[]{"_data"}, null, null, null);
            if (query != null) {
                if (query.moveToFirst()) {
                    str = query.getString(query.getColumnIndexOrThrow("_data"));
                }
                query.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Log.d("PopIllegalReport", "wdc filePath=" + str);
        // The task receives the popup, the path and the original URI; the URI is what
        // ImageUploadCallback shows in the selected slot.
        Executors.newCachedThreadPool().execute(new ImageUploadTask(this, str, data));
    }
}
