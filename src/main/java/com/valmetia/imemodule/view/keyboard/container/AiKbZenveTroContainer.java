/*
 * Context reply container that coordinates screenshot capture, screenshot upload, streamed
 * answers, retries and orientation changes for the keyboard. Capture outcomes arrive in
 * onScreenshotResult, which toggles AppConfig's screenshot flag and resets inputView state. When a
 * file path comes back, it also posts a DeferredTask and shows the reply panel. onAnswerReceived
 * stops loading first and then branches on the answer code. For the success codes and for code 2
 * it marks an answer as received in AppConfig.
 */
package com.valmetia.imemodule.view.keyboard.container;

import androidx.appcompat.app.ErrorReporter;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import adapter.BaseViewHolder;


import app.payment.RequestResult;

import com.fentedex.keybordspeakerforlove.DeferredTask;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;
import com.valmetia.imemodule.screenshot.AiKbMediaProjectionService;
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;

import upload.UploadCallback;
import com.fentedex.baselib.utils.AppConfig;
import click.ClickDebouncer;
import callbacks.ScreenshotCallback;
import capture.CaptureCallback;

/**
 * 上下文回复容器
 */
@SuppressLint("ViewConstructor")
public class AiKbZenveTroContainer extends BaseContainer implements View.OnClickListener, BaseViewHolder.ItemClickListener, AiKbCharactersDataRetryView.DataRetryListener, ScreenshotCallback, UploadCallback, CaptureCallback {


    public static final int DEFAULT_STATE = 0;


    private ViewGroup.MarginLayoutParams getGuideViewLayoutParams() {
        // getHeight is the laid-out height and is 0 before the root has been laid out. For
        // example, a 900 px root gives params with MATCH_PARENT (-1) width and 900 px height.
        int rootHeight = inputView.keyboardRoot.getHeight();
        ErrorReporter.log("键盘root 高度 = " + rootHeight);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, rootHeight);
        return layoutParams;
    }

    private boolean getIsCurrentAppPkg() {
        // The packageName of the current EditorInfo identifies the app whose field the keyboard is
        // editing.
        String packageName = inputView.getService().getCurrentInputEditorInfo().packageName;
        throw null;
    }


    private boolean getIsReplyScrollable() {
        throw null;
    }


    @Override
    public final void onScreenshotRequested() {
        throw null;
    }

    @Override
    public final void onRetry2() {
        inputView.stopLoading();
        throw null;
    }

    @Override
    public final void onScreenshotUploaded(String result) {
        ErrorReporter.log("截图上传成功 url = " + result);
        throw null;
    }

    /**
     * 截屏回调
     */
    @Override
    public final void onScreenshotResult(int requestCode, String resultCode) {
        AiKbMediaProjectionService.CaptureHelper helper = AiKbMediaProjectionService.helper;
        // requestCode 1000 only enables screenshots and returns before resetState, so inputView
        // state is left unchanged.
        if (requestCode == 1000) {
            AppConfig.setScreenshotEnabled(true);
            return;
        }
        //重置状态
        inputView.resetState();
        // 4000 stops loading, after the reset above.
        if (requestCode == 4000) {
            inputView.stopLoading();
            throw null;
        }
        // resultCode carries the captured file's path. Null or empty falls through to the cancel
        // path below, which shows a tip and disables screenshots.
        if (!TextUtils.isEmpty(resultCode)) {
            // 表示截取出来文件了
            ErrorReporter.log("截图返回的文件路径 = " + resultCode);
            // View.post queues the DeferredTask on the UI thread, so it runs on a later pass and
            // not inside this call, after the reply panel below is shown.
            inputView.post(new DeferredTask(3, this));
            inputView.showReplyPanel();
            throw null;
        }
        inputView.showTip("您已取消截屏");
        AppConfig.setScreenshotEnabled(false);
    }


    @Override
    public final void onRetry() {
        // The reply panel is shown before the retry does anything else.
        inputView.showReplyPanel();
        KeyboardPanelHost.KeyboardPanelType panelType = KeyboardPanelHost.KeyboardPanelType.CONTEXT_REPLY;
        throw null;
    }

    @Override
    public final void onAnswerReceived(AiKbStreamAnswerEntity obj) {
        // Loading stops before the null check, so it also ends when the answer is null.
        inputView.stopLoading();
        // A null answer turns screenshots off in AppConfig.
        if (obj == null) {
            AppConfig.setScreenshotEnabled(false);
            throw null;
        }
        int code = obj.code;
        // Both RequestResult.Success.code and the literal 1 count as success.
        if (code == RequestResult.Success.code || code == 1) {
            // 成功回复
            AppConfig.markAnswerReceived();
            throw null;
        }
        if (code == RequestResult.Failure.code || code == 0) {
            // 失败回复
            throw null;
        }
        // Code 2 marks an answer as received, as success does. A code matched by none of these
        // branches returns with only loading stopped.
        if (code == 2) {
            AppConfig.markAnswerReceived();
            throw null;
        }
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, View v, Object item, int position) {
        // The adapter's items must be AiKbUserCharactersEntity, or this cast throws
        // ClassCastException.
        AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity) item;
        throw null;
    }


    @Override
    public final void onClick(View v) {
        // Plain clicks only pass through ClickDebouncer.check.
        ClickDebouncer.check(v);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // The superclass handles the change first, then the orientation is logged: 1 is
        // ORIENTATION_PORTRAIT and 2 is ORIENTATION_LANDSCAPE.
        super.onConfigurationChanged(configuration);
        ErrorReporter.log("键盘内部-屏幕方向 = " + configuration.orientation);
        throw null;
    }

    protected AiKbZenveTroContainer() {
        super(null, null);
    }
}
